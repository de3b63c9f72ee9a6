/*
 * Declares showView, which takes a use-list index, a work-log key and a record, and returns a
 * model map.
 */
package com.pos.web.trace_gpsviewlist.services;

import com.pos.web.trace_gpsviewlist.domain.trace_gpsviewlistDomain;

import org.springframework.ui.ModelMap;

public interface trace_gpsviewlistService {
	public ModelMap showView(String uselistidx, String worklog_key,trace_gpsviewlistDomain domain);
	
}
