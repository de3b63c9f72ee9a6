/*
 * Passes each log record straight to apikey_logDao inside a Spring transaction; apikeyServiceImpl
 * writes its own log through the DAO directly instead.
 */
package com.pos.web.apikey_log.services;

import com.pos.web.apikey_log.dao.apikey_logDao;
import com.pos.web.apikey_log.domain.apikey_logDomain;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class apikey_logServiceImpl implements apikey_logService {
	@Autowired
	private apikey_logDao dao;
	
	@Override
	public boolean setLog(apikey_logDomain logdomain) {
		// Returns the DAO's result, which is always true.
		return dao.setLog(logdomain);
	}
}
