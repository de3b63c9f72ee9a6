/*
 * Runs named iBatis statements through Spring's SqlMapClientTemplate to fetch sms record lists and
 * counts. Each method catches any query exception itself, so callers get null or zero rather than
 * an exception.
 */
package com.pos.web.sms.dao;

import com.pos.web.sms.vo.smsVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class smsDaoImpl implements smsDao
{
	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;
	
	@Override
	public List<smsVO> listAll(int postNum)  throws Exception
	{
		List<smsVO> params = null;
		try
		{
			params = sqlMapClientTemplate.queryForList( "getsms.query1", postNum );
		}
		catch(Exception ex)
		{
			// Any query failure becomes null, so callers must null-check the list.
			return null;
		}		
		return params;
	}
	
	@Override
	public List<smsVO> listSearch(smsVO smsvo) throws Exception
	{
		List<smsVO> params = null;
		try
		{
			params = sqlMapClientTemplate.queryForList( "getsms.query2", smsvo );
		}
		catch(Exception ex)
		{
			return null;
		}		
		return params;
	}
	
	@Override
	public int count(smsVO smsVO) throws Exception
	{
		int count = 0;
		try {
			// This statement is in the smsVO namespace, not getsms. A null result would fail when
			// unboxed to int, and the catch would then yield 0.
			count =	(Integer) sqlMapClientTemplate.queryForObject("smsVO.count1", smsVO);
		}
		catch(Exception ex)
		{
			return 0;
		}
		
		return count;
	}
}
