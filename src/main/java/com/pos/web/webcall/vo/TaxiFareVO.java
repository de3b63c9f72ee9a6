package com.pos.web.webcall.vo;

/**
 * Expected taxi fare from a start point to an end point.
 */
public class TaxiFareVO
{
	private String start_point;
	private String end_point;
	/**
	 * fare is a string with no unit or format enforced; callers parse it before any arithmetic.
	 */
	private String fare;
	
	public String getStart_point() {
		return start_point;
	}
	public void setStart_point(String start_point) {
		this.start_point = start_point;
	}
	public String getEnd_point() {
		return end_point;
	}
	public void setEnd_point(String end_point) {
		this.end_point = end_point;
	}
	public String getFare() {
		return fare;
	}
	public void setFare(String fare) {
		this.fare = fare;
	}
}
