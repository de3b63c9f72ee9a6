/*
 * Holds one named place in the area list with its position stored twice, as integer X/Y and as
 * double X/Y. Each field has a plain getter and setter, and unset ints and doubles read as 0.
 */
package com.pos.web.webcall.vo;

public class ArroundListVO {
	private	String	arrName;		//이름
	private	int	arXpos;		//X좌표
	private	int	arYpos;		//Y좌표
	private	double		arWXpos;		//웨이버스X
	private	double 	arWYpos;		//웨이버스Y
	public String getArrName() {
		return arrName;
	}
	public void setArrName(String arrName) {
		this.arrName = arrName;
	}
	public int getArXpos() {
		return arXpos;
	}
	public void setArXpos(int arXpos) {
		this.arXpos = arXpos;
	}
	public int getArYpos() {
		return arYpos;
	}
	public void setArYpos(int arYpos) {
		this.arYpos = arYpos;
	}
	public double getArWXpos() {
		return arWXpos;
	}
	public void setArWXpos(double arWXpos) {
		this.arWXpos = arWXpos;
	}
	public double getArWYpos() {
		return arWYpos;
	}
	public void setArWYpos(double arWYpos) {
		this.arWYpos = arWYpos;
	}
	 
		
}
