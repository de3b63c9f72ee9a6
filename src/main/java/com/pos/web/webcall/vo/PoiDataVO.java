/*
 * Holds one place found by name; the coordinates stay strings, so any arithmetic or conversion
 * needs an explicit parse by the caller, which fails on null or non-numeric text.
 */
package com.pos.web.webcall.vo;

/**
 * One POI found by name: its name, address and position (Katech x10).
 */
public class PoiDataVO
{
	private String poiname;
	private String address;
	private String xpos;
	private String ypos;
	
	public String getPoiname() {
		return poiname;
	}
	public void setPoiname(String poiname) {
		this.poiname = poiname;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getXpos() {
		return xpos;
	}
	public void setXpos(String xpos) {
		this.xpos = xpos;
	}
	public String getYpos() {
		return ypos;
	}
	public void setYpos(String ypos) {
		this.ypos = ypos;
	}
}
