/*
 * Exposes the sms data access operations as a Spring service, passing each call unchanged to the
 * injected smsDao. The class-level @Transactional runs every public method in a transaction.
 */
package com.pos.web.sms.service;

import com.pos.web.sms.dao.smsDao;
import com.pos.web.sms.vo.smsVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class smsServiceImpl implements smsService
{
	/**
	 * Spring injects this by type.
	 */
	@Autowired
	private smsDao smsDao;
	
	@Override
	public List<smsVO> listAll(int postNum) throws Exception 
	{
		return this.smsDao.listAll(postNum);
	}
		
	@Override
	public List<smsVO> listSearch(smsVO smsVO) throws Exception
	{
		return this.smsDao.listSearch(smsVO);
	}
	
	@Override
	public int count(smsVO smsVO) throws Exception 
	{
		return this.smsDao.count(smsVO);
	}
}
