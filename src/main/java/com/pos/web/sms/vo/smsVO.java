/*
 * Used both as the SMS result page's query input (search key and value, date range, send type,
 * ordering, paging, and YM choosing the monthly table) and as one result row holding recipient,
 * callback, text, request time and result.
 */
package com.pos.web.sms.vo;

/**
 * /sms_check: the search conditions of the page and, as a row, one record of the SMS agent's
 * monthly result table msg_result_YYYYMM (YM).
 */
public class smsVO {
	private String dstaddr; // 수신번호
	private String callback; // 회신번호
	private String text; // 내용
	private String request_time; // 요청시간
	private String result; // 전송결과
	
	private String searchKey;
	private String searchValue;
	private String startDate;
	private String endDate;
	private String send; // 전송 구분
	private String newest;
	/**
	 * displayPost and postNum default to 0 until they are set.
	 */
	private int displayPost;
	private int postNum;
	/**
	 * Held as a StringBuilder, not a String: the object is mutable, so whoever holds a reference
	 * can change the month that everyone sharing it sees.
	 */
	private StringBuilder YM;
	
	// 검색필드, 검색어
	public void setSearchVO(String searchKey, String searchValue) {
		// The only way this class fills searchKey and searchValue; both are replaced together.
		this.searchKey = searchKey;
		this.searchValue = searchValue;
	}
	
	public String getDstaddr() {
		return dstaddr;
	}
	public void setDstaddr(String dstaddr) {
		this.dstaddr = dstaddr;
	}
	public String getCallback() {
		return callback;
	}
	public void setCallback(String callback) {
		this.callback = callback;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getRequest_time() {
		return request_time;
	}
	public void setRequest_time(String request_time) {
		this.request_time = request_time;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getSearchKey() {
		return searchKey;
	}
	public String getSearchValue() {
		return searchValue;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getSend() {
		return send;
	}
	public void setSend(String send) {
		this.send = send;
	}
	public String getNewest() {
		return newest;
	}
	public void setNewest(String newest) {
		this.newest = newest;
	}
	public int getDisplayPost() {
		return displayPost;
	}
	public void setDisplayPost(int displayPost) {
		this.displayPost = displayPost;
	}
	public int getPostNum() {
		return postNum;
	}
	public void setPostNum(int postNum) {
		this.postNum = postNum;
	}
	public StringBuilder getYM() {
		return YM;
	}
	/**
	 * Keeps the given builder itself, so later appends by the caller show up here too, and getYM
	 * hands out that same instance.
	 */
	public void setYM(StringBuilder YM) {
		this.YM = YM;
	}
}
