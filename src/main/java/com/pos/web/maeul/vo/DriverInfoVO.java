/*
 * Carries a driver's identifiers as the parameter object for the call-list queries; per the DAO's
 * comment, maeulcd is what the maeulrc queries filter on.
 */
package com.pos.web.maeul.vo;

public class DriverInfoVO {
	
	private int drvseq;
	private int userno;
	private int maeulcd;
	private String company;

	public int getMaeulcd() {
		return maeulcd;
	}

	public void setMaeulcd(int maeulcd) {
		this.maeulcd = maeulcd;
	}

	public int getDrvseq() {
		return drvseq;
	}

	public void setDrvseq(int drvseq) {
		this.drvseq = drvseq;
	}

	public int getUserno() {
		return userno;
	}

	public void setUserno(int userno) {
		this.userno = userno;
	}
	
	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	} 

	/**
	 * This is the only constructor, so every instance needs all three numbers, and company stays
	 * null until setCompany is called.
	 */
	public DriverInfoVO(int drvseq, int userno, int maeulcd) {
		this.drvseq = drvseq;			  // 오더테이블 기사번호
		this.userno = userno;			  // 회원테이블 기사번호
		this.maeulcd = maeulcd;			  // 기사회사코드 
	}	
}
