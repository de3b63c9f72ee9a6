/*
 * A bean of seven String fields, each with a plain getter and setter. The setters store the value
 * as given, with no checks, so null and empty strings pass through.
 */
package com.pos.web.center_image.domain;

public class center_imageDomain{
	private String idx;
	private String centercode;
	/**
	 * version is held as text, so String comparison orders it character by character; for example,
	 * "10" sorts before "9".
	 */
	private String version;
	private String imgfile;
	private String memo;
	private String createtm;
	private String keytest;
	
	
	
	
	
	public String getIdx() {
		return idx;
	}
	public void setIdx(String idx) {
		this.idx = idx;
	}
	public String getCentercode() {
		return centercode;
	}
	public void setCentercode(String centercode) {
		this.centercode = centercode;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getImgfile() {
		return imgfile;
	}
	public void setImgfile(String imgfile) {
		this.imgfile = imgfile;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getCreatetm() {
		return createtm;
	}
	public void setCreatetm(String createtm) {
		this.createtm = createtm;
	}
	public String getKeytest() {
		return keytest;
	}
	public void setKeytest(String keytest) {
		this.keytest = keytest;
	}	

}
