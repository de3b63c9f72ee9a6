/*
 * Builds version and connection models for a phone.
 */
package com.pos.web.version.services;

import org.springframework.ui.ModelMap;

public interface versionService {
	public ModelMap getVersion(String phone);
	public ModelMap getVersion(String phone,String apk);
}
