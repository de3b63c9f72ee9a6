/*
 * Declares service operations for sms records: listing by post number, searching, and counting
 * matches.
 */
package com.pos.web.sms.service;

import com.pos.web.sms.vo.smsVO;

import java.util.List;

public interface smsService
{
	public List<smsVO> listAll(int postNum) throws Exception;
	public List<smsVO> listSearch(smsVO smsVO) throws Exception;
	public int count(smsVO smsVO) throws Exception;
}
