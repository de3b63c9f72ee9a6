/*
 * Defines log data access: a full listing by page size, a filtered search, and a count of matching
 * rows.
 */
package com.pos.web.log.dao;

import com.pos.web.log.vo.logVO;

import java.util.List;

public interface LogDataDao {
	
	// 전체 리스트
	public List<logVO> listAll(int postNum) throws Exception;
	
	//검색 기능
	public List<logVO> listSearch(logVO vo) throws Exception;
	
	public int count(logVO vo) throws Exception;
}
