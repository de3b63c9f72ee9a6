/*
 * Mutable bean for one customer image entry of a center, covering its version, image file and
 * type, memo and creation time, with plain getters and setters.
 */
package com.pos.web.customer_image.domain;

public class customer_imageDomain 
{
	/**
	 * Every field, including the creation time, is a String, and nothing here parses or validates
	 * values, so any format comes from whoever fills the bean.
	 */
	private String idx;
	private String centercode;
	private String version;
	private String imgfile;
	private String imgtype;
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
	public String getImgtype() {
		return imgtype;
	}
	public void setImgtype(String imgtype) {
		this.imgtype = imgtype;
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
