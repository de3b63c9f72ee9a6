/*
 * Holds an allocation id, a driver number and a score as strings, through paired getters and
 * setters. The score is never parsed here, so any numeric handling is left to callers.
 */
package com.pos.web.center.domain;

public class DriverScoreDomain {
	private String ALLOCID;
	private String DRVNO;
	private String SCORE;
	
	public String getALLOCID() {
		return ALLOCID;
	}
	public void setALLOCID(String aLLOCID) {
		ALLOCID = aLLOCID;
	}
	public String getDRVNO() {
		return DRVNO;
	}
	public void setDRVNO(String dRVNO) {
		DRVNO = dRVNO;
	}
	public String getSCORE() {
		return SCORE;
	}
	public void setSCORE(String sCORE) {
		SCORE = sCORE;
	}
}
