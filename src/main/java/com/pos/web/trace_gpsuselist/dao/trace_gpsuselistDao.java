/*
 * Persistence contract for GPS-use records keyed by a string id, covering writes, lookups,
 * filtered paging and counts. itemcount takes the id of the statement to run, so callers choose
 * the count query.
 */
package com.pos.web.trace_gpsuselist.dao;

import com.pos.web.trace_gpsuselist.domain.trace_gpsuselistDomain;

import java.util.List;

import system.util.pagingpage.domin.PagingPage;

public interface trace_gpsuselistDao 
{
	public boolean setDomain(trace_gpsuselistDomain DOMAIN);
    public boolean setDelete(String IDX);
    public List<trace_gpsuselistDomain> getDomain(String IDX);
    public List<trace_gpsuselistDomain> getAll(PagingPage PAGINGPAGE,trace_gpsuselistDomain PARAMDOMAIN);
    public int itemcount(trace_gpsuselistDomain DOMAIN,String STATEMENTID);
}
