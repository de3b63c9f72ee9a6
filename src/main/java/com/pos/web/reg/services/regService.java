/*
 * Declares the registration operations the web layer calls: ModelMap listings, registration with
 * notification, lookup by phone, update, delete, version update, and a key-checked flag update
 * returning an XML document.
 */
package com.pos.web.reg.services;

import com.pos.web.reg.domain.regDomain;

import org.jdom.Document;
import org.springframework.ui.ModelMap;

public interface regService {
	public ModelMap getAll(int page);

	public boolean setReg(regDomain regDomain);
	public boolean setReg(regDomain regDomain,String centername);

	public regDomain getReg(regDomain regDomain);

	public boolean setRegUpdate(regDomain regdomain);

	public ModelMap getAll(int page, int centercode);

	public ModelMap getAll(int page, regDomain domain);
	public void setDelete(String idx);

	public int setVersion(regDomain domain);

	Document setUpdateflag(regDomain regdomain);
}
