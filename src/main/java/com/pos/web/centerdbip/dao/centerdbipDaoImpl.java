/*
 * Prints the service code to standard output, then runs centerdbipGet.query1 with that code as its
 * only parameter. The list is returned unchecked as centerdbipDomain rows.
 */
package com.pos.web.centerdbip.dao;

import com.pos.web.centerdbip.domain.centerdbipDomain;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class centerdbipDaoImpl  implements centerdbipDao{
	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;
	
	@SuppressWarnings("unchecked")
	public List<centerdbipDomain> getcenterdbip(String services){
		System.out.println("List<centerdbipDomain> getcenteripDomain start : "+ services);		
		return sqlMapClientTemplate.queryForList("centerdbipGet.query1",services);
	}

}
