/*
 * Builds a call reception record in one constructor call from an allocation id, a group code, a
 * phone number, two map positions and a comment. Numbers are turned into text when the object is
 * built, and there are no setters afterwards.
 */
package com.pos.web.center.domain;

import com.pos.web.map.mapDomain;

public class CallReceptDomain {
	private String allocid;
	private String groupcode;
	private String phone;
	private String poi0;
	private String poi1;
	private String x0;
	private String y0;
	private String x1;
	private String y1;
	private String comment;
	
	/**
	 * Both positions must be non-null, because their name and coordinates are read here. Numbers
	 * become decimal text, so group code 7 is stored as "7".
	 */
	public CallReceptDomain(String _allocid, int _groupcode, String _phone,
			mapDomain.Position _pos0, mapDomain.Position _pos1, String _comment) {
		this.allocid = _allocid;
		this.comment = _comment;
		this.groupcode = _groupcode + "";
		this.phone = _phone;
		
		this.poi0 = _pos0.getName();
		this.poi1 = _pos1.getName();
		
		this.x0 = _pos0.getXpos() + "";
		this.x1 = _pos1.getXpos() + "";
		
		this.y0 = _pos0.getYpos() + "";
		this.y1 = _pos1.getYpos() + "";
	}
	
	/**
	 * Appending "" makes a null allocid come back as the text "null". getComment and the poi
	 * getters return the stored value as it is, including null.
	 */
	public String getAllocid() {
		return allocid + "";
	}
	
	public String getX0() {
		return x0 + "";
	}
	
	public String getY0() {
		return y0 + "";
	}
	
	public String getX1() {
		return x1 + "";
	}
	
	public String getY1() {
		return y1 + "";
	}
	
	public String getComment() {
		return comment;
	}
	
	public String getPoi0() {
		return poi0;
	}
	
	public String getPoi1() {
		return poi1;
	}
}
