/*
 * Holds the values for approving or cancelling an automatic payment: the DAO uses it for the
 * approval insert and the cancellation update, and it is read and filled through its getters and
 * setters.
 */
package com.pos.web.autopay.vo;

public class SvApprovalPayVO {
	/**
	 * Unset int fields such as allocid, transaction_no and paytype keep the Java default of 0,
	 * never null.
	 */
	private int allocid;
	private String paykey;
	private String approval_no;
	private int transaction_no;
	private int paytype;
	private String goodsname;
	/**
	 * Kept as plain text, so its format is whatever the caller supplies.
	 */
	private String request_date;
	
	public String getRequest_date() {
		return request_date;
	}
	public void setRequest_date(String request_date) {
		this.request_date = request_date;
	}
	public int getAllocid() {
		return allocid;
	}
	public void setAllocid(int allocid) {
		this.allocid = allocid;
	}
	public String getPaykey() {
		return paykey;
	}
	public int getTransaction_no() {
		return transaction_no;
	}
	public void setTransaction_no(int transaction_no) {
		this.transaction_no = transaction_no;
	}
	public void setPaykey(String paykey) {
		this.paykey = paykey;
	}
	public String getApproval_no() {
		return approval_no;
	}
	public void setApproval_no(String approval_no) {
		this.approval_no = approval_no;
	}
	public int getPaytype() {
		return paytype;
	}
	public void setPaytype(int paytype) {
		this.paytype = paytype;
	}
	public String getGoodsname() {
		return goodsname;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
}
