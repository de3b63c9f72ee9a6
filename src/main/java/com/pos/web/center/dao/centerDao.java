/*
 * Declares center listing in two forms: one takes a paging object that receives the total count,
 * the other is unpaged.
 */
package com.pos.web.center.dao;

import com.pos.web.center.domain.centerDomain;

import java.util.List;

import system.util.pagingpage.domin.PagingPage;

public interface centerDao {
	public List<centerDomain> getcenterAll(PagingPage pp);
	public List<centerDomain> getcenterAll();
}
