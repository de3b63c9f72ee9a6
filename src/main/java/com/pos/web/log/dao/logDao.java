/*
 * Contract for writing one general log record and returning a success flag.
 */
package com.pos.web.log.dao;

import com.pos.web.log.domain.logDomain;

public interface logDao 
{
	public boolean setLog(logDomain log);
}
