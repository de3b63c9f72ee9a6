/*
 * Spring service bean, transactional at class level, that holds an autowired centerdbipDao and
 * adds no methods of its own.
 */
package com.pos.web.centerdbip.services;

import com.pos.web.centerdbip.dao.centerdbipDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class centerdbipServiceImpl implements centerdbipService {
	@Autowired
	private centerdbipDao dao;
	
}
