/*
 * Writes one api key request log row through the iBatis statement apikey_log.insert.
 */
package com.pos.web.apikey_log.dao;

import com.pos.web.apikey_log.domain.apikey_logDomain;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class apikey_logDaoImpl implements apikey_logDao 
{
	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;
	
	@Override
	public boolean setLog(apikey_logDomain logdomain) 
	{
		// Always true: a failing insert throws from the template instead of returning false.
		sqlMapClientTemplate.insert("apikey_log.insert", logdomain);
		return true;
	}
}
