/*
 * Holds one nearby car's key, status, distance and position in two coordinate forms, integer X/Y
 * and double X/Y, with plain getters and setters that do no checking or conversion.
 */
package com.pos.web.webcall.vo;

public class ArroundCarVO {
	private	String	drvSeq;		//차량
	/**
	 * Status and distance are kept as strings, so the status codes are not enforced and distance
	 * must be parsed before any numeric comparison.
	 */
	private	String	carStatus;		//차량상태 0:정지,1:움직임,2:통화중
	private	String	distance;		//거리
	private int kaXpos;		//카카오X
	private int kaYpos;		//카카오Y
	private double wXpos;		//웨이버스X
	private double wYpos;		//웨이버스Y	 
	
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
