/*
 * Declares data access for sms records: listing by post number, searching, and counting matches.
 */
package com.pos.web.sms.dao;

import com.pos.web.sms.vo.smsVO;

import java.util.List;

public interface smsDao
{
	public List<smsVO> listAll(int postNum) throws Exception;
	public List<smsVO> listSearch(smsVO smsvo)  throws Exception;
	public int count(smsVO svo) throws Exception;
}
