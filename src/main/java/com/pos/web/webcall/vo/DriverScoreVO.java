/*
 * Carries one driver rating: allocation id, driver number, score and complaint, all filled at once
 * by the only constructor and changeable through setters.
 */
package com.pos.web.webcall.vo;

public class DriverScoreVO
{
	private String allocid;
	private String drvno;
	private String score;
	private String complain;
	
	public String getComplain() {
		return complain;
	}
	public void setComplain(String complain) {
		this.complain = complain;
	}
	public String getAllocid() {
		return allocid;
	}
	public void setAllocid(String allocid) {
		this.allocid = allocid;
	}
	public String getDrvno() {
		return drvno;
	}
	public void setDrvno(String drvno) {
		this.drvno = drvno;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * Score stays a String, so a non-numeric value is kept as given and no range check happens
	 * here.
	 */
	public DriverScoreVO(String allocid_, String drvno_, String score_, String complain_)
	{
		super();
		allocid = allocid_;
		drvno = drvno_;
		score = score_;
		complain = complain_;
	}
}
