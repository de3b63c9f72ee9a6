/*
 * Holds a phone number, three address parts and an x and y position. The phone and address setters
 * store text unchanged, while the position setters parse text into ints.
 */
package com.pos.web.center.domain;

public class ListCurrentDomain {
	private String sPhone;
	private String sAddress1;
	private String sAddress2;
	private String sAddress3;
	/**
	 * Both positions stay 0 until their setters succeed.
	 */
	private int xpos;
	private int ypos;
	
	public void setPhone(String phone) {
		this.sPhone = phone;
	}

	public void setAddress1(String address1) {
		this.sAddress1 = address1;
	}
	
	public void setAddress2(String address2) {
		this.sAddress2 = address2;
	}
	
	public void setAddress3(String address3) {
		this.sAddress3 = address3;
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException on null, empty or non-integer text such as
	 * "12.5", and xpos then keeps its old value. "-30" gives -30.
	 */
	public void setXpos(String x) {
		xpos = Integer.parseInt(x);
	}
	
	public void setYpos(String y) {
		ypos = Integer.parseInt(y);
	}
	
	public String getPhone () {
		return this.sPhone;
	}
	
	public String getAddress1() {
		return this.sAddress1;
	}
	
	public String getAddress2() {
		return this.sAddress2;
	}
	
	public String getAddress3() {
		return this.sAddress3;
	}
	
	public int getXpos() {
		return this.xpos;
	}
	
	public int getYpos() {
		return this.ypos;
	}
}
