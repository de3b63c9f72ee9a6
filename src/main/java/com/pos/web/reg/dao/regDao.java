/*
 * Declares data access for registration records keyed by phone number: paged listings, lookup,
 * insert, update, delete, a count by statement name, and version and flag updates.
 */
package com.pos.web.reg.dao;

import com.pos.web.reg.domain.regDomain;

import java.util.List;

import system.util.pagingpage.domin.PagingPage;

public interface regDao {
	List<regDomain> getAll(PagingPage pagingpage);
	List<regDomain> getReg(String phoneno);
	boolean setReg(regDomain domain);
	boolean setUpdate(regDomain domain);
	List<regDomain> getAll(PagingPage pagingpage,int centercode);
	
	List<regDomain> getAll(PagingPage pagingpage,regDomain domain);
	void setDelete(String idx);
	int itemcount(regDomain domain,String query);
	int setVersion(regDomain domain);
	int setUpdateflag(regDomain domain);
}
