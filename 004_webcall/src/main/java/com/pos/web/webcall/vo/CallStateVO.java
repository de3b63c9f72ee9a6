package com.pos.web.webcall.vo;

/**
 * Mutable holder of call status, destination and driver fields, all kept as strings and copied
 * without any checks or conversion.
 */
public class CallStateVO {
	private String call_state;			// 콜상태
	private String call_process;		// 콜진행상태
	/**
	 * The destination fields call_address2, call_address3, call_xpos and call_ypos go together;
	 * xpos and ypos below are separate fields and are never filled from these.
	 */
	private String call_address2;		// 목적지
	private String call_address3;		// 목적지 세부
	private String call_xpos;			// 목적지 X좌표
	private String call_ypos;			// 목적지 Y좌표
	private String drvno;
	private String drvseq;
	private String termip;
	private String carno;
	private String driverno;
	private String driverinfo;
	private String driverphone;
	/**
	 * Positions are plain strings, so callers must parse them before doing any numeric comparison
	 * and must handle null or empty values themselves.
	 */
	private String xpos;
	private String ypos;
	private String drvname;
	private String userno;
	private String groupid;
	private String compdrv_number;
	/**
	 * Customer number, kept apart from driverphone; no setter changes one when the other is set.
	 */
	private String cellular;			// 고객번호
	/**
	 * Plain copy of the allocation id; the two classes share the name allocId but are never linked
	 * by any code here.
	 */
	private String allocId;
	
	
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
	public String getAllocId() {
		return allocId;
	}
	public void setAllocId(String allocId) {
		this.allocId = allocId;
	}
}
