/*
 * Writes a GPS view record with the iBATIS statement TgvlSet.query1 through Spring's
 * SqlMapClientTemplate.
 */
package com.pos.web.trace_gpsviewlist.dao;

import com.pos.web.trace_gpsviewlist.domain.trace_gpsviewlistDomain;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class trace_gpsviewlistDaoImpl implements trace_gpsviewlistDao {

	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;
	

	
	public boolean setDomain(trace_gpsviewlistDomain indomain) {
		
		// The value returned by insert is ignored, and any failure reaches the caller as an
		// exception, so the method only ever returns true.
		this.sqlMapClientTemplate.insert("TgvlSet.query1",indomain);
			return true;
		}
	

	
	
	}
