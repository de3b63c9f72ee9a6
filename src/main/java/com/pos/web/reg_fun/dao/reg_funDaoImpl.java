/*
 * Implements the lookup by running the iBATIS statement "reg_fun.select.query2" through Spring's
 * SqlMapClientTemplate, with the regDomain as the statement parameter.
 */
package com.pos.web.reg_fun.dao;

import com.pos.web.android.domain.androidDomain;
import com.pos.web.reg.domain.regDomain;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class reg_funDaoImpl implements reg_funDao {
	
	@Autowired
	private SqlMapClientTemplate  sqlMapClientTemplate;

	@Override
	public List<androidDomain> getCheckidxlist(regDomain reg_domain) {
		// queryForList returns a raw List, so the element type depends on the SQL map's result
		// mapping; a query that matches no rows gives an empty list.
		return sqlMapClientTemplate.queryForList("reg_fun.select.query2",reg_domain);
	}         
}
