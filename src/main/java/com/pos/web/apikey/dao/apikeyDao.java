/*
 * Reads API key rows that match a flag value.
 */
package com.pos.web.apikey.dao;

import com.pos.web.apikey.domain.apikeyDomain;

import java.util.List;

public interface apikeyDao {
	
	public List<apikeyDomain> getApikey(String flag);
}
