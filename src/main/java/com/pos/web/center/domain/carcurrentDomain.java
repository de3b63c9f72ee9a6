/*
 * Holds a driver's sequence number, position and car status, each parsed from text into an int. It
 * also computes and keeps a scaled distance from a call point to the stored position.
 */
package com.pos.web.center.domain;

public class carcurrentDomain {
	private int drvseq;
	private int xpos;
	private int ypos;
	private int carstatus;
	private int distance;
	
	/**
	 * Integer.parseInt throws on null or non-integer text, and the field then keeps its previous
	 * value.
	 */
	public void setDrvSeq(String drvseq) {
		this.drvseq = Integer.parseInt(drvseq);
	}
	
	public void setXpos(String xpos) {
		this.xpos = Integer.parseInt(xpos);
	}
	
	public void setYpos(String ypos) {
		this.ypos = Integer.parseInt(ypos);
	}
	
	public void setCarstatus(String carstatus) {
		this.carstatus = Integer.parseInt(carstatus);
	}
	
	/**
	 * This reads the stored xpos and ypos, so set them first. The result is the straight-line
	 * distance divided by 10 and truncated toward zero. Offsets 30 and 40 give 50 / 10 = 5, while
	 * offsets 3 and 4 give 0.5, which becomes 0.
	 */
	public int setDistance(int callxpos, int callypos) {
		int distx;
		int disty;
		double distance;
		distx = Math.abs(callxpos - this.xpos);
		disty = Math.abs(callypos - this.ypos);
				
		distance = Math.sqrt(
						Math.pow(distx, 2.0) + Math.pow(disty, 2.0)) / 10.0;
		
		this.distance = (int) distance;
		
		return this.distance;
	}
	
	public int getDrvseq() {
		return this.drvseq;
	}
	
	public int getXpos() {
		return this.xpos;
	}
	
	public int getYpos() {
		return this.ypos;
	}

	public int getCarstatus() {
		return this.carstatus;
	}
	
	/**
	 * Returns 0 until setDistance has run, and after that the last distance it computed.
	 */
	public int getDistance() {
		return this.distance;
	}
}
