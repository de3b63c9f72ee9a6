/*
 * Holds a card registration request as plain strings: card number, expiry, the two auth values and
 * the terminal IP are each stored exactly as the caller sets them, null included, with no format
 * or length check, so any validation must happen before the object is filled or after it is read.
 */
package com.pos.web.autopay.vo;

/**
 * Card registration request for PayUtils.RegisterEasyPay.
 */
public class RegistPayVO {
	private String param1; // 카드번호
	private String param2; // 유효기간 YY/MM
	private String param3; // auth_value1
	private String param4; // auth_value2
	private String param7; // 단말 IP
	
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
	public String getParam7() {
		return param7;
	}
	public void setParam7(String param7) {
		this.param7 = param7;
	}
}
