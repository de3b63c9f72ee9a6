/*
 * Implements the work log DAO over Spring's iBATIS SqlMapClientTemplate. Each method runs one
 * named SQL map statement, so the SQL itself is defined in the SQL map configuration.
 */
package com.pos.web.work_log.dao;

import com.pos.web.work_log.domain.work_logDomain;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class work_logDaoImpl implements work_logDao{
	
	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;
	
	@SuppressWarnings("unchecked")
	public List<work_logDomain> getAll(String tgul_idx) {
		System.out.println(" List<regDomain> getAll start0");
		// The trace usage index is the only query parameter, and the list holds every row the
		// statement returns for it.
		return sqlMapClientTemplate.queryForList("WrokLogAll.select", tgul_idx);
	}
	/**
	 * The result is true on every path; a failed update comes out as the template's unchecked data
	 * access exception.
	 */
	public boolean setUpdate(work_logDomain work_logDomain) {
		sqlMapClientTemplate.update("WorkLogGps.update", work_logDomain);
		return true;
	}
	@SuppressWarnings("unchecked")
	public List<work_logDomain> getDrvnoList(String tgul_idx) {
		// The grouped driver numbers of one trace usage entry's rows.
		return sqlMapClientTemplate.queryForList("WrokLogGroup_Drvno.select", tgul_idx);
	}

}
