/*
 * Service contract that returns ModelMaps for the view. In the implementation, delete, trace and
 * GPS-change compare a caller key with the record's stored worklog key.
 */
package com.pos.web.trace_gpsuselist.services;

import com.pos.web.trace_gpsuselist.domain.trace_gpsuselistDomain;

import org.springframework.ui.ModelMap;

public interface trace_gpsuselistService 
{
	public boolean setDomain(trace_gpsuselistDomain DOMAIN);
    public boolean setDelete(String IDX,String SECURITY);
    public ModelMap getDomain(String IDX);
    public ModelMap getAll(int PAGE,trace_gpsuselistDomain PARAMDOMAIN);
    public ModelMap setTracemake(String IDX,String WORKLOGKEY);
    public ModelMap setGpsChange(String IDX,String WORKLOGKEY);
}
