/*
 * Service-level entry point for storing one api key request log record.
 */
package com.pos.web.apikey_log.services;

import com.pos.web.apikey_log.domain.apikey_logDomain;

public interface apikey_logService
{
	public boolean setLog(apikey_logDomain log);
}
