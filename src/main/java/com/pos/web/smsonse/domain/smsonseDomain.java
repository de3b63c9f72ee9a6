/*
 * Carries one outgoing SMS as five unchecked strings; the request date and status are stored as
 * given, so their format and allowed values are set by whatever fills and reads them, not by this
 * class.
 */
package com.pos.web.smsonse.domain;

/**
 * One SMS queued for the SMS agent (sms.insert): recipient, sender, text, request date, status.
 */
public class smsonseDomain {
	private String phone;
	private String callback;
	private String msg;
	private String reqdate;
	private String status;
	
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getCallback() {
		return callback;
	}
	public void setCallback(String callback) {
		this.callback = callback;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getReqdate() {
		return reqdate;
	}
	public void setReqdate(String reqdate) {
		this.reqdate = reqdate;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
