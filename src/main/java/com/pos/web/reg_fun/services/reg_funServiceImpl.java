/*
 * Service bean that gets a reg_funDao injected but defines no methods; the class-level
 * @Transactional would apply to any public method added here.
 */
package com.pos.web.reg_fun.services;

import com.pos.web.reg_fun.dao.reg_funDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class reg_funServiceImpl implements reg_funService {
	@Autowired
	private reg_funDao dao;
}
