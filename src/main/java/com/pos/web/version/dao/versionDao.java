/*
 * Reads a phone's registration record and app version rows.
 */
package com.pos.web.version.dao;

import com.pos.web.version.domain.cipDomain;
import com.pos.web.version.domain.versionDomain;

import java.util.List;

public interface versionDao {
	public List<cipDomain> getreg(String phone);
	public List<versionDomain> getVersion();
	public List<versionDomain> getVersion(String apk);
}
