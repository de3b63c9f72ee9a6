/*
 * Declares the single write operation for a GPS view record.
 */
package com.pos.web.trace_gpsviewlist.dao;

import com.pos.web.trace_gpsviewlist.domain.trace_gpsviewlistDomain;

public interface trace_gpsviewlistDao {
	
	public boolean setDomain(trace_gpsviewlistDomain indomain);


	
}
