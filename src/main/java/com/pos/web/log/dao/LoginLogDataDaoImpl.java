/*
 * Inserts a login log entry with an iBatis statement through SqlMapClientTemplate.
 */
package com.pos.web.log.dao;

import com.pos.web.log.vo.LoginLogDataVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class LoginLogDataDaoImpl implements LoginLogDataDao {
	
	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;
		
	@Override
	public boolean setLogData(LoginLogDataVO param) {

		// Any exception from the insert is printed and turned into false, so callers get a flag
		// instead of an exception.
		try {
			sqlMapClientTemplate.insert("loginlog.query1", param);
			
		} catch (Exception e) {

			e.printStackTrace();
			return false;
		}
		
		return true;

	}	
	
}
