package com.pos.web.webcall.vo;

/**
 * Current position of one driver's car (xpos, ypos as text; Katech x10 from the database,
 * WGS84 after the controller converts them).
 */
public class CarCurrentVO
{
	/**
	 * Both coordinates are text and are stored as given, null included.
	 */
	private String xpos;
	private String ypos;
	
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
