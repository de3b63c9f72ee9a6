/*
 * Writes a log record with an iBatis insert through SqlMapClientTemplate.
 */
package com.pos.web.log.dao;

import com.pos.web.log.domain.logDomain;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class logDaoImpl implements logDao 
{
	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;
	
	@Override
	public boolean setLog(logDomain logdomain) 
	{
		// Exceptions from the insert propagate to the caller, and true is returned whenever the
		// insert returns normally.
		sqlMapClientTemplate.insert("log.insert", logdomain);
		return true;
	}
	
}
