/*
 * Carries one record's values between the web layer, the DAO and iBatis statements as string
 * properties plus an uploaded file. Each property has a getter and a setter that store and return
 * the value with no checks or conversion, so nulls and any text pass through unchanged.
 */
package com.pos.web.trace_gpsuselist.domain;

import org.springframework.web.multipart.commons.CommonsMultipartFile;

public class trace_gpsuselistDomain 
{
	private  CommonsMultipartFile FILE;
	private String IDX;// 작업ID
	private String DRVNO;	// 기사ID
	private String PHONENUMBER;	// 폰ID
	private String SERVICES;	// 고객서비스코드
	/**
	 * The service parses this text with the pattern yyyy-MM-dd hh:mm:ss, so stored values must
	 * begin in that form or trace building fails.
	 */
	private String DATE_START;	// 작업시작시간
	private String DATE_END;	// 작업종료시간
	private String CREATETM;	// 작업작성시간
	private String OS;	// 모바일OS
	
	/**
	 * On insert the service overwrites this with a random decimal from 0 to 9999999. Delete, trace
	 * and GPS-change calls later compare it with the key the caller passes.
	 */
	private String WORKLOG_KEY;	//작업키
	private String USE_FLOG;	//사용유무?
	private String WRITE_USER;	
	private String FILEIMG;
	
	public CommonsMultipartFile getFILE() {
		return FILE;
	}
	public void setFILE(CommonsMultipartFile fILE) {
		FILE = fILE;
	}
	public String getFILEIMG() {
		return FILEIMG;
	}
	public void setFILEIMG(String fILEIMG) {
		FILEIMG = fILEIMG;
	}
	public String getWRITE_USER() {
		return WRITE_USER;
	}
	public void setWRITE_USER(String wRITE_USER) {
		WRITE_USER = wRITE_USER;
	}
	public String getIDX() {
		return IDX;
	}
	public void setIDX(String iDX) {
		IDX = iDX;
	}
	public String getDRVNO() {
		return DRVNO;
	}
	public void setDRVNO(String dRVNO) {
		DRVNO = dRVNO;
	}
	public String getPHONENUMBER() {
		return PHONENUMBER;
	}
	public void setPHONENUMBER(String pHONENUMBER) {
		PHONENUMBER = pHONENUMBER;
	}
	public String getSERVICES() {
		return SERVICES;
	}
	public void setSERVICES(String sERVICES) {
		SERVICES = sERVICES;
	}
	public String getDATE_START() {
		return DATE_START;
	}
	public void setDATE_START(String dATE_START) {
		DATE_START = dATE_START;
	}
	public String getDATE_END() {
		return DATE_END;
	}
	public void setDATE_END(String dATE_END) {
		DATE_END = dATE_END;
	}
	public String getCREATETM() {
		return CREATETM;
	}
	public void setCREATETM(String cREATETM) {
		CREATETM = cREATETM;
	}
	public String getOS() {
		return OS;
	}
	public void setOS(String oS) {
		OS = oS;
	}
	public String getWORKLOG_KEY() {
		return WORKLOG_KEY;
	}
	public void setWORKLOG_KEY(String wORKLOG_KEY) {
		WORKLOG_KEY = wORKLOG_KEY;
	}
	public String getUSE_FLOG() {
		return USE_FLOG;
	}
	public void setUSE_FLOG(String uSE_FLOG) {
		USE_FLOG = uSE_FLOG;
	}
	
	
}
