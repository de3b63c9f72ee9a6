/*
 * Plain bean of String fields with getters and setters and no validation, so any field stays null
 * until it is set.
 */
package com.pos.web.reg_fun.domain;

public class reg_funDomain {
	private String index;
	private String reg_idx;
	private String listcode_idx;
	/**
	 * createtm holds the year-month-day as text, and usetm holds the start of use.
	 */
	private String createtm;//년월일
	private String flag;;
	private String usetm;//사용시작
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getUsetm() {
		return usetm;
	}
	public void setUsetm(String usetm) {
		this.usetm = usetm;
	}
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public String getReg_idx() {
		return reg_idx;
	}
	public void setReg_idx(String reg_idx) {
		this.reg_idx = reg_idx;
	}
	public String getListcode_idx() {
		return listcode_idx;
	}
	public void setListcode_idx(String listcode_idx) {
		this.listcode_idx = listcode_idx;
	}
	public String getCreatetm() {
		return createtm;
	}
	public void setCreatetm(String createtm) {
		this.createtm = createtm;
	}
	
}
