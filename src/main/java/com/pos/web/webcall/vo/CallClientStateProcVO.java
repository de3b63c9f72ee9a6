package com.pos.web.webcall.vo;

public class CallClientStateProcVO {

	/**
	 * TP is the state of the phone's latest call, worked out in clientInfo.query3: 1 waiting (or
	 * taken by the dispatch program), 2 car allocated, 3 on board, 9 ended (cancelled or done).
	 */
	private String TP ; //1:waiting, 2:allocated, 3:on board, 9:ended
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
