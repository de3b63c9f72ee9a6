package com.pos.web.webcall.vo;

/**
 * Holds one row of call state and driver details returned by getCallState.query1 or query2. Every
 * field is a String, including coordinates, sequence numbers and state codes, so callers must
 * parse any numeric values themselves. These fields are set through the setters by property name,
 * so renaming a property or changing its setter can leave the value unset without raising an
 * error. No field has a default value, and any column missing from a row stays null.
 */
public class CallStateVO {

	/**
	 * call_state and call_process keep the code as text. Leading zeros or a blank value are kept
	 * as they arrive and are never converted.
	 */
	private String call_state;
	private String call_process;
	private String call_address2;
	private String call_address3;
	/**
	 * call_xpos and call_ypos hold the call position, while xpos and ypos below are separate
	 * fields with their own setters. The two pairs are never derived from each other.
	 */
	private String call_xpos;
	private String call_ypos;

	/**
	 * drvno and driverno are separate properties, and each is filled only through its own setter.
	 */
	private String drvno;
	private String drvseq;
	private String termip;
	private String carno;

	private String driverno;
	private String driverinfo;
	private String driverphone;
	private String xpos;
	private String ypos;
	private String drvname;
	private String userno;
	private String groupid;
	private String compdrv_number;
	private String cellular;

	public String getCall_state() {
		return call_state;
	}

	public String getCellular() {
		return cellular;
	}

	public void setCellular(String cellular) {
		this.cellular = cellular;
	}

	public String getDrvno() {
		return drvno;
	}

	public void setDrvno(String drvno) {
		this.drvno = drvno;
	}

	public String getDrvseq() {
		return drvseq;
	}

	public void setDrvseq(String drvseq) {
		this.drvseq = drvseq;
	}

	public String getTermip() {
		return termip;
	}

	public void setTermip(String termip) {
		this.termip = termip;
	}

	public String getCarno() {
		return carno;
	}

	public void setCarno(String carno) {
		this.carno = carno;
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

	public String getCall_xpos() {
		return call_xpos;
	}

	public void setCall_xpos(String call_xpos) {
		this.call_xpos = call_xpos;
	}

	public String getCall_ypos() {
		return call_ypos;
	}

	public void setCall_ypos(String call_ypos) {
		this.call_ypos = call_ypos;
	}

	public String getDriverno() {
		return driverno;
	}

	public void setDriverno(String driverno) {
		this.driverno = driverno;
	}

	public String getDriverinfo() {
		return driverinfo;
	}

	public void setDriverinfo(String driverinfo) {
		this.driverinfo = driverinfo;
	}

	public String getDriverphone() {
		return driverphone;
	}

	public void setDriverphone(String driverphone) {
		this.driverphone = driverphone;
	}

	public String getXpos() {
		return xpos;
	}

	public void setXpos(String xpos) {
		this.xpos = xpos;
	}

	public String getYpos() {
		return ypos;
	}

	public void setYpos(String ypos) {
		this.ypos = ypos;
	}

	public String getDrvname() {
		return drvname;
	}

	public void setDrvname(String drvname) {
		this.drvname = drvname;
	}

	public String getUserno() {
		return userno;
	}

	public void setUserno(String userno) {
		this.userno = userno;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getCompdrv_number() {
		return compdrv_number;
	}

	public void setCompdrv_number(String compdrv_number) {
		this.compdrv_number = compdrv_number;
	}

}
