/*
 * Carries one card registration for a client. AutoPayDaoImpl.registAutoPay fills in idx before
 * inserting when the client already has entries.
 */
package com.pos.web.autopay.vo;

public class SvRegistPayVO {

	private int clientid;
	private String cardnick;
	private String paykey;
	private String display_no;
	private String issuser;
	/**
	 * Stays 0 for a client's first registration, because only the existing-client branch of
	 * registAutoPay sets it.
	 */
	private int idx;
	
	public int getIdx() {
		return idx;
	}
	public void setIdx(int idx) {
		this.idx = idx;
	}
	public int getClientid() {
		return clientid;
	}
	public void setClientid(int clientid) {
		this.clientid = clientid;
	}
	public String getCardnick() {
		return cardnick;
	}
	public void setCardnick(String cardnick) {
		this.cardnick = cardnick;
	}
	public String getPaykey() {
		return paykey;
	}
	public void setPaykey(String paykey) {
		this.paykey = paykey;
	}
	public String getDisplay_no() {
		return display_no;
	}
	public void setDisplay_no(String display_no) {
		this.display_no = display_no;
	}
	public String getIssuser() {
		return issuser;
	}
	public void setIssuser(String issuser) {
		this.issuser = issuser;
	}
}
