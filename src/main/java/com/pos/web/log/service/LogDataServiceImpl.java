/*
 * Passes each log call straight to the injected LogDataDao and adds no filtering or paging of its
 * own. @Transactional runs each call in a Spring transaction.
 */
package com.pos.web.log.service;

import com.pos.web.log.dao.LogDataDao;
import com.pos.web.log.vo.logVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LogDataServiceImpl implements LogDataSevice {

	@Autowired
	private LogDataDao logDataDao;

	@Override
	public List<logVO> listAll(int postNum) throws Exception {

		return logDataDao.listAll(postNum);
	}

	@Override
	public List<logVO> listSearch(logVO vo) throws Exception { 
		return logDataDao.listSearch(vo);
	}
	@Override
	public int count(logVO vo) throws Exception {
		return logDataDao.count(vo);
	}


}
