/*
 * Holds the four text inputs of a payment approval without any checks: installment months and
 * amount stay strings, so any number parsing or format rule belongs to the code that reads them.
 */
package com.pos.web.autopay.vo;

/**
 * Payment approval request for PayUtils.approvePayment.
 */
public class ApprovalPayVO {
	private String param1; // pay_key
	private String param2; // 상품명
	private String param3; // 할부개월
	private String param4; // 금액
	
	public String getParam1() {
		return param1;
	}
	public void setParam1(String param1) {
		this.param1 = param1;
	}
	public String getParam2() {
		return param2;
	}
	public void setParam2(String param2) {
		this.param2 = param2;
	}
	public String getParam3() {
		return param3;
	}
	public void setParam3(String param3) {
		this.param3 = param3;
	}
	public String getParam4() {
		return param4;
	}
	public void setParam4(String param4) {
		this.param4 = param4;
	}
}
