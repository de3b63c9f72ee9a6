/*
 * Holds one app version row with every column as text, idx included; update_flag is stored
 * unchecked, so what its values mean is decided by the code that reads the row.
 */
package com.pos.web.version.domain;

/**
 * One app version row (idx, filename, version, update_flag).
 */
public class versionDomain {
	private String idx;
	private String filename;
	private String version;
	private String update_flag;
	
	public String getIdx() {
		return idx;
	}
	public void setIdx(String idx) {
		this.idx = idx;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getUpdate_flag() {
		return update_flag;
	}
	public void setUpdate_flag(String update_flag) {
		this.update_flag = update_flag;
	}
}
