/*
 * Bean-style login/logout record with four text fields.
 */
package com.pos.web.log.vo;

/**
 * One login/logout record sent to /setLogData (loginlog.query1); also the row of the /logList page.
 */
public class LoginLogDataVO {
	private String id;
	private String username;
	private String ip;
	private String isLogin;
	
	/**
	 * Needed explicitly because the four-argument constructor exists; logVO declares no
	 * constructor, so its implicit super() call relies on this one.
	 */
	public LoginLogDataVO() {
	}
	
	/**
	 * All four parameters are strings, so swapped arguments compile unnoticed; keep the order id,
	 * username, ip, isLogin.
	 */
	public LoginLogDataVO(String id, String username, String ip, String isLogin) {
		this.id = id;
		this.username = username;
		this.ip = ip;
		this.isLogin = isLogin;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getIsLogin() {
		return isLogin;
	}
	public void setIsLogin(String isLogin) {
		this.isLogin = isLogin;
	}
}
