/*
 * Forwards login log entries to the DAO inside a Spring transaction and returns the DAO's flag
 * unchanged.
 */
package com.pos.web.log.service;

import com.pos.web.log.dao.LoginLogDataDao;
import com.pos.web.log.vo.LoginLogDataVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LoginLogDataServiceImpl implements LoginLogDataService {

	@Autowired
	private LoginLogDataDao loginLogDataDao;

	@Override
	public boolean setLogData(LoginLogDataVO param) {
		
		// Insert failures come back from the DAO as false rather than as an exception.
		return loginLogDataDao.setLogData(param);
	}

}
