/*
 * Holds one row of a call list: allocation id, call date, three address parts, state, process and
 * spcid, all as strings with plain accessors.
 */
package com.pos.web.webcall.vo;

public class CallListInfoVO {
	/**
	 * No constructor is declared, so the default one leaves every field null until a setter fills
	 * it.
	 */
	private String allocid;
	private String call_date;	
	private String call_address1;
	private String call_address2;
	private String call_address3;
	private String call_state;
	private String call_process;
	private String spcid;
	public String getAllocid() {
		return allocid;
	}
	public void setAllocid(String allocid) {
		this.allocid = allocid;
	}
	/**
	 * The underscore stays in the accessor names, so the bean property is call_date, matching the
	 * field. The address, state and process fields work the same way.
	 */
	public String getCall_date() {
		return call_date;
	}
	public void setCall_date(String call_date) {
		this.call_date = call_date;
	}	
	public String getCall_address1() {
		return call_address1;
	}
	public void setCall_address1(String call_address1) {
		this.call_address1 = call_address1;
	}
	public String getCall_address2() {
		return call_address2;
	}
	public void setCall_address2(String call_address2) {
		this.call_address2 = call_address2;
	}
	public String getCall_address3() {
		return call_address3;
	}
	public void setCall_address3(String call_address3) {
		this.call_address3 = call_address3;
	}
	public String getCall_state() {
		return call_state;
	}
	public void setCall_state(String call_state) {
		this.call_state = call_state;
	}
	public String getCall_process() {
		return call_process;
	}
	public void setCall_process(String call_process) {
		this.call_process = call_process;
	}
	public String getSpcid() {
		return spcid;
	}
	public void setSpcid(String spcid) {
		this.spcid = spcid;
	}
	
}
