package com.pos.web.version.dao;

import compos.web.version.domain.cipDomain;
import compos.web.version.domain.versionDomain;

import java.util.List;

public interface versionDao {
	public List<cipDomain> getreg(String phone);
	public List<versionDomain> getVersion();
	public List<versionDomain> getVersion(String apk);
}
