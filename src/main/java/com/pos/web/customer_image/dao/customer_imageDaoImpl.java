/*
 * Runs the two customer image lookups as iBatis list queries through Spring's
 * SqlMapClientTemplate, passing the string key as the only parameter.
 */
package com.pos.web.customer_image.dao;

import com.pos.web.android.domain.androidDomain;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class customer_imageDaoImpl implements customer_imageDao 
{
	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;
	
	@Override
	@SuppressWarnings("unchecked")
	public List<androidDomain> getCustomerImageVersion(String phoneno) 
	{
		return sqlMapClientTemplate.queryForList("customer_image.query1",phoneno);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<androidDomain> getCustomerImageList(String centercode)
	{
		// The element type is unchecked: the statement's result mapping decides what each row
		// really is, and callers cast the rows to Map.
		return sqlMapClientTemplate.queryForList("customer_image.query2",centercode);
	}
}
