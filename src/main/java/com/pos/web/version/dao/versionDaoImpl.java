/*
 * Runs iBatis statements for version lookups. The phone lookup and the apk-specific version query
 * each bind a single string parameter.
 */
package com.pos.web.version.dao;

import com.pos.web.version.domain.cipDomain;
import com.pos.web.version.domain.versionDomain;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class versionDaoImpl implements versionDao {

	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;

	@Override
	public  List<cipDomain> getreg(String phone) {
		System.out.println("getVersion start");

		return sqlMapClientTemplate.queryForList("cipget.query1",phone);
	}

	@Override
	public List<versionDomain> getVersion() {
		// Takes no parameter; the service uses only the first row returned.
		return sqlMapClientTemplate.queryForList("versionget.query1");
	}

	@Override
	public List<versionDomain> getVersion(String apk) {
		// Same row shape as the no-argument query, but bound to the given apk file name.
		return sqlMapClientTemplate.queryForList("versionget.query2",apk);
	}
}
