/*
 * Serves the log list page in two roles at once: as query input it carries the search key and
 * value, date range, log division, ordering and paging values; as a result row it adds createtm to
 * the inherited login fields.
 */
package com.pos.web.log.vo;

/**
 * /logList: the search conditions of the page and, as a row, one login log record
 * (LoginLogDataVO + createtm). logDivision picks isLogin.
 */
public class logVO extends LoginLogDataVO {
	private String createtm;
	
	private String searchKey;
	private String searchValue;
	private String startDate;
	private String endDate;
	private String logDivision;
	private String newest;
	/**
	 * The int paging fields default to 0 until they are set.
	 */
	private int displayPost;
	private int postNum;
	
	// 검색필드, 검색어
	public void setSearchVO(String searchKey, String searchValue) {
		// searchKey and searchValue have no separate setters, so this pair call is the only way
		// the class fills them; both are overwritten together, null included.
		this.searchKey = searchKey;
		this.searchValue = searchValue;
	}
	
	public String getCreatetm() {
		return createtm;
	}
	public void setCreatetm(String createtm) {
		this.createtm = createtm;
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
	public String getLogDivision() {
		return logDivision;
	}
	public void setLogDivision(String logDivision) {
		this.logDivision = logDivision;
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
}
