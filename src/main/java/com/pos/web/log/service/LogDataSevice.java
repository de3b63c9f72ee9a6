/*
 * Lists the log operations the controller uses: listing by page size, filtered search, and
 * counting matches.
 */
package com.pos.web.log.service;

import com.pos.web.log.vo.logVO;

import java.util.List;

public interface LogDataSevice {
	
	public List<logVO> listAll(int postNum) throws Exception;  // 리스트
	//검색 기능
	public List<logVO> listSearch(logVO vo) throws Exception;

	public int count(logVO vo) throws Exception;
}
