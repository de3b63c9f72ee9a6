/*
 * Data-access contract for storing one SMS record described by a smsonseDomain.
 */
package com.pos.web.smsonse.dao;

import com.pos.web.smsonse.domain.smsonseDomain;

public interface smsonseDao {
	public int setsmsonse(smsonseDomain param);
	

}
