/*
 * Spring service bean, transactional at class level, that holds an autowired center_funDao and
 * adds no methods of its own.
 */
package com.pos.web.center_fun.services;

import com.pos.web.center_fun.dao.center_funDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class center_funServiceImpl implements center_funService {
	@Autowired
	private center_funDao fundao;
}
