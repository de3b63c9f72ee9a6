/*
 * Holds one stored message template as four strings, seq included; nothing here trims, limits or
 * checks them, so any length rule for the SMS text must be applied by the sender.
 */
package com.pos.web.webcall.vo;

/**
 * One stored SMS template: its number, division, title and body.
 */
public class SendSMSFormVO
{
	private String seq;
	private String division;
	private String title;
	private String contents;
	
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getDivision() {
		return division;
	}
	public void setDivision(String division) {
		this.division = division;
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
}
