/*
 * Inserts an SMS record through the iBATIS statement "sms.insert", passing the domain object as
 * the parameter.
 */
package com.pos.web.smsonse.dao;

import com.pos.web.smsonse.domain.smsonseDomain;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class smsonseDaoImpl implements smsonseDao {
	
	@Autowired
	private SqlMapClientTemplate  sqlMapClientTemplate;

	@Override
	public int setsmsonse(smsonseDomain smsonseDomain) {
		System.out.println("setUser(smsonseDomain smsonseDomain) start");
		sqlMapClientTemplate.insert("sms.insert", smsonseDomain);
		// The return value is always 0, whatever the insert produced, so callers cannot read a row
		// count or key from it.
		return 0;
	}
}
