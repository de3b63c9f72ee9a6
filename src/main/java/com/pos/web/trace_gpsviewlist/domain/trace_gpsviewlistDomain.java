/*
 * Bean carrying one GPS view row as six String fields. It serves as the form-binding object in the
 * controller and as the parameter of the insert statement.
 */
package com.pos.web.trace_gpsviewlist.domain;

public class trace_gpsviewlistDomain {

	
	private String IDX; 
	private String  GPSUSELIST_IDX; 
	private String  MANAGER_ID; 
	private String  USE_ID; 
	private String  USERMEMO; 
	/**
	 * The controller fills this field with the request's key parameter, and the service compares
	 * it with the stored work-log key.
	 */
	private String  CREATETM; 
	public String getIDX() {
		return IDX;
	}
	public void setIDX(String iDX) {
		IDX = iDX;
	}
	public String getGPSUSELIST_IDX() {
		return GPSUSELIST_IDX;
	}
	public void setGPSUSELIST_IDX(String gPSUSELIST_IDX) {
		GPSUSELIST_IDX = gPSUSELIST_IDX;
	}
	public String getMANAGER_ID() {
		return MANAGER_ID;
	}
	public void setMANAGER_ID(String mANAGER_ID) {
		MANAGER_ID = mANAGER_ID;
	}
	public String getUSE_ID() {
		return USE_ID;
	}
	public void setUSE_ID(String uSE_ID) {
		USE_ID = uSE_ID;
	}
	public String getUSERMEMO() {
		return USERMEMO;
	}
	public void setUSERMEMO(String uSERMEMO) {
		USERMEMO = uSERMEMO;
	}
	public String getCREATETM() {
		return CREATETM;
	}
	public void setCREATETM(String cREATETM) {
		CREATETM = cREATETM;
	}
}
