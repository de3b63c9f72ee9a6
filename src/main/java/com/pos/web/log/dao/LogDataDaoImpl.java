/*
 * Runs log queries through Spring's iBATIS SqlMapClientTemplate, passing either the page size or
 * the search value object as the statement parameter.
 */
package com.pos.web.log.dao;

import com.pos.web.log.vo.logVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class LogDataDaoImpl implements LogDataDao {

	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;

	@Override
	public List<logVO> listAll(int postNum) throws Exception {

		return sqlMapClientTemplate.queryForList("getlog.query1",postNum);
	}

	@Override
	public List<logVO> listSearch(logVO vo) throws Exception { // 검색 필드로 가져오는 리스트.
			return sqlMapClientTemplate.queryForList("getlog.query2", vo);
	}

	@Override
	public int count(logVO vo) throws Exception {
		// The count statement sits in the logVO namespace, not getlog like the list queries. Its
		// result is cast to Integer and unboxed to int.
		return (Integer) sqlMapClientTemplate.queryForObject("logVO.count1", vo);
	}
}
