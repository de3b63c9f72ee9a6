package com.pos.web.center.domain;

/**
 * One centre of centerAll.query1, listed for the driver to pick (center/list, center/poplist).
 */
public class centerDomain {
	/**
	 * Both values come straight from the query row, with no checks.
	 */
	private String centercode;
	private String centername;
	
	public String getCentercode() {
		return centercode;
	}
	public void setCentercode(String centercode) {
		this.centercode = centercode;
	}
	public String getCentername() {
		return centername;
	}
	public void setCentername(String centername) {
		this.centername = centername;
	}
}
