/*
 * Mutable bean for one general log record, holding its id, flag, memo, creation time and IP in
 * upper-case String fields with matching accessors.
 */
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
	/**
	 * The setters use lower-case parameter names, so they can assign the upper-case fields without
	 * needing "this".
	 */
	public void setIP(String ip) {
		IP = ip;
	}
	public String getINDEX() {
		return INDEX;
	}
	public void setINDEX(String index) {
		INDEX = index;
	}
	public String getID() {
		return ID;
	}
	public void setID(String id) {
		ID = id;
	}
	public String getFLAG() {
		return FLAG;
	}
	public void setFLAG(String flag) {
		FLAG = flag;
	}
	public String getMEMO() {
		return MEMO;
	}
	public void setMEMO(String memo) {
		MEMO = memo;
	}
	public String getCREATETM() {
		return CREATETM;
	}
	public void setCREATETM(String createtm) {
		CREATETM = createtm;
	}
}
