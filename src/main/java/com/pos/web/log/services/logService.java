/*
 * Service contract for saving one general log record and returning a success flag.
 */
package com.pos.web.log.services;

import com.pos.web.log.domain.logDomain;

public interface logService
{
	public boolean setLog(logDomain log);
}
