/*
 * A plain bean of six String fields, each with its own getter and setter. Even the index and the
 * time-like createtm and usetm fields are kept as text. The setters store whatever they are given,
 * so null and empty strings pass through unchanged.
 */
package com.pos.web.center_fun.domain;

public class center_funDomain{
	private String index;
	private String  center_idx;
	private String listcode_idx;
	private String createtm;
	private String flag;
	private String usetm;
	
	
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
	public String getCenter_idx() {
		return center_idx;
	}
	public void setCenter_idx(String center_idx) {
		this.center_idx = center_idx;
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
