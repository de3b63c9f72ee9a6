/*
 * Mutable holder that carries a call's state, process, address parts and coordinates together with
 * driver details, all as strings. Each field has its own setter and getter that store and return
 * the value unchanged. Nothing parses, validates or links the fields, so coordinates stay in
 * whatever text form they were set in. Fields that are never set read as null.
 */
package com.pos.web.center.domain;

public class CallStateDomain {
	private String call_state;
	private String call_process;
	private String call_address2;
	private String call_address3;
	/**
	 * These are the call's coordinates. They are kept apart from xpos and ypos below, and no
	 * method here converts or compares the two pairs.
	 */
	private String call_xpos;
	private String call_ypos;
	private String driverno;
	private String driverinfo;
	private String driverphone;
	/**
	 * This is a second coordinate pair, separate from call_xpos and call_ypos. getXpos and getYpos
	 * return these values, not the call's coordinates.
	 */
	private String xpos;
	private String ypos;
	
	/**
	 * These fields are set and read one at a time, like the ones above. No method fills several of
	 * them together, so callers must set each one they need.
	 */
	private String drvname;
	private String userno;
	private String groupid;
	
	public void setCall_state(String call_state) {
		this.call_state = call_state;
	}
	
	public void setCall_process(String call_process) {
		this.call_process = call_process;
	}
	
	public void setCall_address2(String call_address2) {
		this.call_address2 = call_address2;
	}
	
	public void setCall_address3(String call_address3) {
		this.call_address3 = call_address3;
	}
	
	public void setCall_xpos(String call_xpos) {
		this.call_xpos = call_xpos;
	}
	
	public void setCall_ypos(String call_ypos) {
		this.call_ypos = call_ypos;
	}
	
	public void setDriverno(String driverno) {
		this.driverno = driverno;
	}

	public void setDriverinfo(String driverinfo) {
		this.driverinfo = driverinfo;
	}
	
	public void setDriverphone(String driverphone) {
		this.driverphone = driverphone;
	}
	
	public void setXpos(String xpos) {
		this.xpos = xpos;
	}
	
	public void setYpos(String ypos) {
		this.ypos = ypos;
	}
	
	public void setDrvname(String drvname) {
		this.drvname = drvname;
	}
	
	public void setUserno(String userno) {
		this.userno = userno;
	}
	
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	
	public String getCall_state() {
		return this.call_state;
	}
	
	public String getCall_process() {
		return this.call_process;
	}
	
	public String getCall_address2() {
		return this.call_address2;
	}
	
	public String getCall_address3() {
		return this.call_address3;
	}
	
	public String getCall_xpos() {
		return this.call_xpos;
	}
	
	public String getCall_ypos() {
		return this.call_ypos;
	}
	
	public String getDriverno() {
		return this.driverno;
	}
	
	public String getDriverinfo() {
		return this.driverinfo;
	}
	
	public String getDriverphone() {
		return this.driverphone;
	}
	
	public String getXpos() {
		return this.xpos;
	}
	
	public String getYpos() {
		return this.ypos;
	}

	public String getDrvname() {
		return this.drvname;
	}
	
	public String getUserno() {
		return this.userno;
	}
	
	public String getGroupid() {
		return this.groupid;
	}
}
