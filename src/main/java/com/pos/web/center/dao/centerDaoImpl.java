/*
 * Reads center rows through iBATIS. The paged variant first runs a count statement and stores its
 * first value as the total on the PagingPage.
 */
package com.pos.web.center.dao;

import com.pos.web.center.domain.centerDomain;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

import system.util.pagingpage.domin.PagingPage;

@Repository
public class centerDaoImpl implements centerDao {
	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;

	@SuppressWarnings("unchecked")
	public List<centerDomain> getcenterAll(PagingPage pp) {
		List countRows = sqlMapClientTemplate.queryForList("centercut.query1");
		// get(0) throws if the count statement returns no rows, and the value's text must parse as
		// an int.
		pp.setTotelcount(Integer.parseInt(countRows.get(0).toString()));
		// Runs the same statement as the unpaged overload; the only difference is the total set on
		// pp.
		return sqlMapClientTemplate.queryForList("centerAll.query1");
	}
	
	@SuppressWarnings("unchecked")
	public List<centerDomain> getcenterAll() {
		return sqlMapClientTemplate.queryForList("centerAll.query1");
	}
}
