/*
 * Passes general log records to the DAO inside a Spring transaction; insert failures surface as
 * exceptions, because the DAO itself only returns true.
 */
package com.pos.web.log.services;

import com.pos.web.log.dao.logDao;
import com.pos.web.log.domain.logDomain;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class logServiceImpl implements logService {
	@Autowired
	private logDao dao;
	
	@Override
	public boolean setLog(logDomain logdomain) {
		return dao.setLog(logdomain);
	}
	
}
