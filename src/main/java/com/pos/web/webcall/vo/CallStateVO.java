/*
 * Carries the state of one call together with its assigned driver and car. It holds the call's
 * state, process, address parts and position, then driver numbers, terminal, car, phone and
 * position, plus routes and two vns values. Every field is a String with a plain getter and
 * setter, and there is no constructor, so each field stays null until set and numeric values such
 * as positions arrive as text.
 */
package com.pos.web.webcall.vo;

public class CallStateVO
{
	//CALL
	private String call_state;
	private String call_process;
	private String call_address2;
	private String call_address3;
	/**
	 * call_xpos and call_ypos hold the call's own position, separate from the xpos/ypos pair kept
	 * in the driver block.
	 */
	private String call_xpos;
	private String call_ypos;
	//DRV
	private String drvno;
	/**
	 * drvno and driverno both hold the driver's number (driver.drvno); drvseq is the driver key the
	 * call row carries (callorder.drvseq).
	 */
	private String drvseq;
	private String termip;
	private String carno;
	private String driverno;
	private String driverinfo;
	private String driverphone;
	/**
	 * The driver-block position is text like the call position, so it must be parsed before any
	 * distance arithmetic.
	 */
	private String xpos;
	private String ypos;
	//USER
	private String drvname;
	/**
	 * The fields of this block also come from the assigned driver's row, and cellular holds the same
	 * driver.cellular as driverphone.
	 */
	private String userno;
	private String groupid;
	private String compdrv_number;
	private String cellular;

	/**
	 * routes is a single String. Any structure inside it is whatever the producer wrote, and this
	 * class does not parse or check it.
	 */
	private String routes;

	private String driver_vns;
	private String client_vns;
	/**
	 * The call's allocation id (callorder.allocid).
	 */
	private String allocId;


	/**
	 * The accessor names keep the underscores, so the bean properties are exactly driver_vns and
	 * client_vns. The same holds for call_state, call_xpos, compdrv_number and the other
	 * underscored fields.
	 */
	public String getDriver_vns() {
		return driver_vns;
	}
	public void setDriver_vns(String driver_vns) {
		this.driver_vns = driver_vns;
	}
	public String getClient_vns() {
		return client_vns;
	}
	public void setClient_vns(String client_vns) {
		this.client_vns = client_vns;
	}





	public String getCall_state() {
		return call_state;
	}
	public String getRoutes() {
		return routes;
	}
	public void setRoutes(String routes) {
		this.routes = routes;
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
	/**
	 * allocId has a capital I, unlike allocid in CallListInfoVO and DriverScoreVO, so its bean
	 * property is allocId and any mapping by exact name must use this spelling.
	 */
	public String getAllocId() {
		return allocId;
	}
	public void setAllocId(String allocId) {
		this.allocId = allocId;
	}






}
