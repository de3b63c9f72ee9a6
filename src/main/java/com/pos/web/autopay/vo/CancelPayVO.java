/*
 * Holds the approval number and date that identify a payment to cancel, both as unchecked strings.
 */
package com.pos.web.autopay.vo;

/**
 * Payment cancel request for PayUtils.cancelPayment.
 */
public class CancelPayVO {
	private String param1; // 승인번호
	private String param2; // 승인일자
	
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
}
