/*
 * Holds one centre's server address split into four address parts and a port, each kept as text,
 * plus its use flag; nothing here joins the parts into a host string or validates them, and what
 * the use_flag values mean is left to the code that reads the object, so a non-numeric part or
 * port passes through unnoticed.
 */
package com.pos.web.centerip.domain;

/**
 * A centre's call server address: ip1.ip2.ip3.ip4:portnum, with its use flag.
 */
public class centeripDomain {
	private String centercode;
	private String ip1;
	private String ip2;
	private String ip3;
	private String ip4;
	private String portnum;
	private String use_flag;
	
	public String getCentercode() {
		return centercode;
	}
	public void setCentercode(String centercode) {
		this.centercode = centercode;
	}
	public String getIp1() {
		return ip1;
	}
	public void setIp1(String ip1) {
		this.ip1 = ip1;
	}
	public String getIp2() {
		return ip2;
	}
	public void setIp2(String ip2) {
		this.ip2 = ip2;
	}
	public String getIp3() {
		return ip3;
	}
	public void setIp3(String ip3) {
		this.ip3 = ip3;
	}
	public String getIp4() {
		return ip4;
	}
	public void setIp4(String ip4) {
		this.ip4 = ip4;
	}
	public String getPortnum() {
		return portnum;
	}
	public void setPortnum(String portnum) {
		this.portnum = portnum;
	}
	public String getUse_flag() {
		return use_flag;
	}
	public void setUse_flag(String use_flag) {
		this.use_flag = use_flag;
	}
}
