/*
 * Runs the iBATIS statement center_fun.select.query1 through the autowired SqlMapClientTemplate.
 * The whole regDomain object is passed as the statement parameter, and the result list is returned
 * as androidDomain rows.
 */
package com.pos.web.center_fun.dao;

import com.pos.web.android.domain.androidDomain;
import com.pos.web.reg.domain.regDomain;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class center_funDaoImpl  implements center_funDao{
	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;
	
	public List<androidDomain> getCheckidxlist(regDomain reg){
		return sqlMapClientTemplate.queryForList("center_fun.select.query1" , reg);
	}
}
