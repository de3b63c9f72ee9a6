/*
 * Holds one nearby car's record for a position search: car key, status and distance as strings,
 * one location in two coordinate forms (integer X/Y and double X/Y), and the driver's name, phone
 * and car number. It has ArroundCarVO's fields plus those three driver fields, each with a plain
 * getter and setter and no checks.
 */
package com.pos.web.webcall.vo;

public class ArroundCarPSVO {
	private	String	drvSeq;		//차량
	private	String	carStatus;		//차량상태 0:정지,1:움직임,2:통화중
	private	String	distance;		//거리
	private int kaXpos;		//카카오X
	private int kaYpos;		//카카오Y
	private double wXpos;		//웨이버스X
	private double wYpos;		//웨이버스Y	
	
	private String	drvname;		//기사 이름	
	private String cellular;		//기사 전화번호
	private String	carno; 		//차량번호
	
	public String getDrvname() {
		return drvname;
	}
	public void setDrvname(String drvname) {
		this.drvname = drvname;
	}
	public String getCellular() {
		return cellular;
	}
	public void setCellular(String cellular) {
		this.cellular = cellular;
	}
	public String getCarno() {
		return carno;
	}
	public void setCarno(String carno) {
		this.carno = carno;
	}
	public String getDrvSeq() {
		return drvSeq;
	}
	public void setDrvSeq(String drvSeq) {
		this.drvSeq = drvSeq;
	}
	public String getCarStatus() {
		return carStatus;
	}
	public void setCarStatus(String carStatus) {
		this.carStatus = carStatus;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public int getKaXpos() {
		return kaXpos;
	}
	public void setKaXpos(int kaXpos) {
		this.kaXpos = kaXpos;
	}
	public int getKaYpos() {
		return kaYpos;
	}
	public void setKaYpos(int kaYpos) {
		this.kaYpos = kaYpos;
	}
	/**
	 * The lowercase w keeps the bean property name as wXpos. A getter named getWXpos would expose
	 * it as WXpos instead, because JavaBeans leaves a name unchanged when its first two letters
	 * are capitals.
	 */
	public double getwXpos() {
		return wXpos;
	}
	public void setwXpos(double wXpos) {
		this.wXpos = wXpos;
	}
	public double getwYpos() {
		return wYpos;
	}
	public void setwYpos(double wYpos) {
		this.wYpos = wYpos;
	}

}
