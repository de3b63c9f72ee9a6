package com.pos.web.login.VO;

/**
 * Admin login check (loginChek.query1): agent id and password.
 */
public class LoginVO {
	/**
	 * Plain holder; values are stored as given, without trimming or checking.
	 */
	private String agtid;
	private String passwd;
	
	public String getAgtid() {
		return agtid;
	}
	public void setAgtid(String agtid) {
		this.agtid = agtid;
	}
	public String getPasswd() {
		return passwd;
	}
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
}
