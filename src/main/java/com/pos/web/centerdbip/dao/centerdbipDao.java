package com.pos.web.centerdbip.dao;

import com.pos.web.centerdbip.domain.centerdbipDomain;

import java.util.List;

public interface centerdbipDao {
	/**
	 * Returns rows for the given service code.
	 */
	public List<centerdbipDomain> getcenterdbip(String services);
	
	
}
