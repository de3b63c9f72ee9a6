/*
 * Holds string values behind plain setters and getters that store and return them unchanged, with
 * no validation or conversion.
 */
package com.pos.web.center.domain;

public class CallClientStateProcDomain {
	private String TP;
	private String nAllocID;
	private String agent;
	private String nSPCID;
	private String nElapse;
	
	public void setTP(String tp) {
		this.TP = tp;
	}
	
	public void setNAllocID(String n_allocid) {
		this.nAllocID = n_allocid;
	}
	
	public void setAgent(String agent) {
		this.agent = agent;
	}
	
	/**
	 * setSPCID and getSPCID work on the nSPCID field, so these accessor names drop the field's n
	 * prefix.
	 */
	public void setSPCID(String n_spcid) {
		this.nSPCID = n_spcid;
	}
	
	public String getTP() {
		return this.TP;
	}
	
	public String getNAllocID() {
		return this.nAllocID;
	}
	
	public String getAgent() {
		return this.agent;
	}
	
	public String getSPCID() {
		return this.nSPCID;
	}
}
