/*
 * Repository for centerip rows that maps each operation to one iBATIS statement on the injected
 * SqlMapClientTemplate.
 */
package com.pos.web.centerip.dao;

import com.pos.web.centerip.domain.centeripDomain;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

import system.util.pagingpage.domin.PagingPage;

@Repository
public class centeripDaoImpl  implements centeripDao{
	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;
	
	@SuppressWarnings("unchecked")
	public List<centeripDomain> getAll(PagingPage pp) {
		System.out.println(" List<centeripDomain> getAll start");
		// get(0) needs the count query to return at least one row. That row's text, for example
		// "42", is parsed to 42 and stored as pp's total count.
		List countRows = sqlMapClientTemplate.queryForList("centeripcut.query1");
		
		
		pp.setTotelcount(Integer.parseInt(countRows.get(0).toString()));
		
		
		// pp is only filled with the count; it is not passed to this row query.
		return sqlMapClientTemplate.queryForList("centeripAll.query1");
	}

	@SuppressWarnings("unchecked")
	public List<centeripDomain> getcenterip(String centercode) {
		System.out.println("List<centeripDomain> getcenteripDomain start : "+ centercode);		
		return sqlMapClientTemplate.queryForList("centeripGet.query1",centercode);
	}

	@Override
	public boolean setUpdate(centeripDomain cp) {
		System.out.println("setUpdate(centeripDomain centeripdomain) start");	
		sqlMapClientTemplate.update("centeripUpdate.query1",cp);
		// The update's row count is not checked, so true comes back whenever the call does not
		// throw.
		return true;
	}


	
	@Override
	public boolean setcenterip(centeripDomain cp) {
		System.out.println("setUser(centeripDomain centeripdomain) start");	
		// As with setUpdate, true comes back after any insert that does not throw. Database errors
		// propagate as Spring DataAccessException.
		sqlMapClientTemplate.insert("centeripSet.query1",cp);
		return true;
	}


}
