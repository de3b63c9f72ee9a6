/*
 * Carries one registration record between the service, the iBATIS statements and the views, with
 * every column held as a String, numeric-looking ones included. Listing filters compare use_flag
 * and centercode to the strings "-1" and "0", and a failed lookup fills several fields with "-1".
 */
package com.pos.web.reg.domain;

public class regDomain {
	private String phoneno;
	private String listtm;
	private String centercode;

	private String sp1_int;
	private String createtm;
	private String app_version;

	private String drvname;
	private String use_flag;
	/**
	 * Random hex key set at registration; a flag update runs only when the submitted value equals
	 * the stored one.
	 */
	private String updatekey;

	
	public String getListtm() {
		return listtm;
	}
	public void setListtm(String listtm) {
		this.listtm = listtm;
	}
	public String getDrvname() {
		return drvname;
	}
	public void setDrvname(String drvname) {
		this.drvname = drvname;
	}
	public String getApp_version() {
		return app_version;
	}
	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}
	public String getUpdatekey() {
		return updatekey;
	}
	public void setUpdatekey(String updatekey) {
		this.updatekey = updatekey;
	}		
	
	public String getPhoneno() {
		return phoneno;
	}
	public void setPhoneno(String phoneno) {
		this.phoneno = phoneno;
	}
	public String getUse_flag() {
		return use_flag;
	}
	public void setUse_flag(String use_flag) {
		this.use_flag = use_flag;
	}
	public String getCentercode() {
		return centercode;
	}
	public void setCentercode(String centercode) {
		this.centercode = centercode;
	}
	public String getSp1_int() {
		return sp1_int;
	}
	public void setSp1_int(String sp1_int) {
		this.sp1_int = sp1_int;
	}	
	public String getCreatetm() {
		return createtm;
	}
	public void setCreatetm(String createtm) {
		this.createtm = createtm;
	}
}
