/*
 * Holds one work log row as plain String fields, with no parsing or validation, so positions,
 * times and speeds stay in the text form the query delivers. TRACE_GPSUSELIST_IDX links a row to
 * the trace usage entry that the DAO reads filter on, and DRVNO is the value behind the grouped
 * driver number list.
 */
package com.pos.web.work_log.domain;

/**
 * Each field name starts with two capitals, so JavaBeans introspection keeps the property names as
 * written (setXPOS gives property XPOS, setIDX gives IDX). Result maps and views must use these
 * upper-case names.
 */
public class work_logDomain {
	
	private String IDX;
	private String TRACE_GPSUSELIST_IDX;
	private String LOGID;
	private String DRVSEQ;
	private String DRVNO;
	/**
	 * The position is kept as text, so any numeric use has to parse it first.
	 */
	private String XPOS;
	private String YPOS;
	private String LOGTIME;
	private String GPSSTATE;
	private String SPEED;
	private String DIRECTION;
	private String HEALTH;
	private String CARSTATUS;

	public String getIDX() {
		return IDX;
	}
	public void setIDX(String iDX) {
		IDX = iDX;
	}
	public String getTRACE_GPSUSELIST_IDX() {
		return TRACE_GPSUSELIST_IDX;
	}
	public void setTRACE_GPSUSELIST_IDX(String tRACE_GPSUSELIST_IDX) {
		TRACE_GPSUSELIST_IDX = tRACE_GPSUSELIST_IDX;
	}
	public String getLOGID() {
		return LOGID;
	}
	public void setLOGID(String lOGID) {
		LOGID = lOGID;
	}
	public String getDRVSEQ() {
		return DRVSEQ;
	}
	public void setDRVSEQ(String dRVSEQ) {
		DRVSEQ = dRVSEQ;
	}
	public String getDRVNO() {
		return DRVNO;
	}
	public void setDRVNO(String dRVNO) {
		DRVNO = dRVNO;
	}
	public String getXPOS() {
		return XPOS;
	}
	public void setXPOS(String xPOS) {
		XPOS = xPOS;
	}
	public String getYPOS() {
		return YPOS;
	}
	public void setYPOS(String yPOS) {
		YPOS = yPOS;
	}
	public String getLOGTIME() {
		return LOGTIME;
	}
	public void setLOGTIME(String lOGTIME) {
		LOGTIME = lOGTIME;
	}
	public String getGPSSTATE() {
		return GPSSTATE;
	}
	public void setGPSSTATE(String gPSSTATE) {
		GPSSTATE = gPSSTATE;
	}
	public String getSPEED() {
		return SPEED;
	}
	public void setSPEED(String sPEED) {
		SPEED = sPEED;
	}
	public String getDIRECTION() {
		return DIRECTION;
	}
	public void setDIRECTION(String dIRECTION) {
		DIRECTION = dIRECTION;
	}
	public String getHEALTH() {
		return HEALTH;
	}
	public void setHEALTH(String hEALTH) {
		HEALTH = hEALTH;
	}
	public String getCARSTATUS() {
		return CARSTATUS;
	}
	public void setCARSTATUS(String cARSTATUS) {
		CARSTATUS = cARSTATUS;
	}
	
}
