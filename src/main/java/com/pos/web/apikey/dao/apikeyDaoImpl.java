/*
 * Looks up API key rows through iBATIS by running the mapped statement apikey.Select.query with
 * the flag as its only parameter.
 */
package com.pos.web.apikey.dao;

import com.pos.web.apikey.domain.apikeyDomain;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class apikeyDaoImpl implements apikeyDao {

	 @Autowired
     private SqlMapClientTemplate sqlMapClientTemplate;
	
	@Override
	@SuppressWarnings("unchecked")
	public List<apikeyDomain> getApikey(String flag) {
		// The unchecked cast relies on the statement's result mapping producing apikeyDomain rows.
		return this.sqlMapClientTemplate.queryForList("apikey.Select.query",flag);
	}
}
