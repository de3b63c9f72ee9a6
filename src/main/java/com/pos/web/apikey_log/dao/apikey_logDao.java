/*
 * Write side of the api key request log: one call stores one record.
 */
package com.pos.web.apikey_log.dao;

import com.pos.web.apikey_log.domain.apikey_logDomain;

public interface apikey_logDao 
{
	public boolean setLog(apikey_logDomain log);
}
