package com.pos.web.webcall.vo;

public class CallClientStateProcVO {

	/**
	 * TP picks which client state the other fields report: 1 call complete, 2 rack, 3 on board, 4
	 * arrived, 5 no-show.
	 */
	private String TP ; //1:bCallComplete , 2:bRack, 3:bOnBoard, 4:bArrived, 5:bNoShow Driving
	private String nAllocID;
	private String agent;
	private String nSPCID;
	private String nElapse;
	private String calldate;
	
	/**
	 * The getter keeps the upper-case name, so bean-style mapping sees the property as TP.
	 */
	public String getTP() {
		return TP;
	}
	public void setTP(String tP) {
		TP = tP;
	}
	public String getnAllocID() {
		return nAllocID;
	}
	public void setnAllocID(String nAllocID) {
		this.nAllocID = nAllocID;
	}
	public String getAgent() {
		return agent;
	}
	public void setAgent(String agent) {
		this.agent = agent;
	}
	public String getnSPCID() {
		return nSPCID;
	}
	public void setnSPCID(String nSPCID) {
		this.nSPCID = nSPCID;
	}
	public String getnElapse() {
		return nElapse;
	}
	public void setnElapse(String nElapse) {
		this.nElapse = nElapse;
	}
	public String getCalldate() {
		return calldate;
	}
	public void setCalldate(String calldate) {
		this.calldate = calldate;
	}


}
