/*
 * Bundles one text message: customer phone, driver phone, title and contents, set together by the
 * only constructor and read through getters.
 */
package com.pos.web.webcall.vo;

public class SendSMSVO
{
	private String custHp;
	private String drvHp;
	private String title;
	private String	contents;
	
	public String getCustHp() {
		return custHp;
	}
	public void setCustHp(String custHp) {
		this.custHp = custHp;
	}
	public String getDrvHp() {
		return drvHp;
	}
	public void setDrvHp(String drvHp) {
		this.drvHp = drvHp;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContents() {
		return contents;
	}
	public void setContents(String contents) {
		this.contents = contents;
	}
	
	
	/**
	 * Arguments are stored as given, with no null or length check.
	 */
	public SendSMSVO(String custHp_, String drvHp_, String title_, String contents_) {
		super();
		custHp = custHp_;
		drvHp = drvHp_;
		title = title_;
		contents = contents_;
	}
		
	
}
