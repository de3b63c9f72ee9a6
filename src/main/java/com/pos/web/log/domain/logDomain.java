package com.pos.web.log.domain;

public class logDomain 
{
	private String INDEX;
	private String ID;
	private String FLAG;
	private String MEMO;
	private String CREATETM;
	private String IP;
	
	public String getIP() {
		return IP;
	}
	public void setIP(String iP) {
		IP = iP;
	}
	public String getINDEX() {
		return INDEX;
	}
	public void setINDEX(String iNDEX) {
		INDEX = iNDEX;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getFLAG() {
		return FLAG;
	}
	public void setFLAG(String fLAG) {
		FLAG = fLAG;
	}
	public String getMEMO() {
		return MEMO;
	}
	public void setMEMO(String mEMO) {
		MEMO = mEMO;
	}
	public String getCREATETM() {
		return CREATETM;
	}
	public void setCREATETM(String cREATETM) {
		CREATETM = cREATETM;
	}
}
