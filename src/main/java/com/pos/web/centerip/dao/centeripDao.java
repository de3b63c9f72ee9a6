/*
 * Declares listing, insert, update and centre-code lookup for centerip rows. The PagingPage passed
 * to getAll receives the total row count.
 */
package com.pos.web.centerip.dao;

import com.pos.web.centerip.domain.centeripDomain;

import java.util.List;

import system.util.pagingpage.domin.PagingPage;

public interface centeripDao {
	
	public List<centeripDomain> getAll(PagingPage pp) ;
	public boolean setcenterip(centeripDomain cp);
	public boolean setUpdate(centeripDomain cp);
	public List<centeripDomain> getcenterip(String centercode);
}
