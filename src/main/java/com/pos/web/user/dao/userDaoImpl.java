/*
 * Carries out the user data-access contract through iBatis statements run by an injected
 * SqlMapClientTemplate. getuserAll runs two queries: a count that it writes into the caller's
 * PagingPage, then a page-limited list. The other methods pass their argument straight to one
 * named statement.
 */
package com.pos.web.user.dao;

import com.pos.web.user.domain.userDomain;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

import system.util.pagingpage.domin.PagingPage;

@Repository
public class userDaoImpl implements userDao {

	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;

	@Override
	public List<userDomain> getuserAll(PagingPage pagingpage) {
		System.out.println("userDomain getAll start");
		List countRows = sqlMapClientTemplate.queryForList("usercut.query1");
		// The count statement's first row is parsed as an int and stored on the paging object,
		// where the service reads the total after this call returns.
		pagingpage.setTotelcount(Integer.parseInt(countRows.get(0).toString()));
		
		// Skips pagecount*itemcount rows and returns at most itemcount rows; for example, page 2
		// with 5 items skips 10 rows and returns rows 11 to 15.
		return sqlMapClientTemplate.queryForList("userAll.query1",
				pagingpage.getPagecount() * pagingpage.getItemcount(), pagingpage.getItemcount());
	}

	@Override
	public List<userDomain> getUser(String id) {
		
		System.out.println("user getUser start getUser id : "+id);
		return sqlMapClientTemplate.queryForList("userget.query1",id);
	}

	@Override
	public boolean setUser(userDomain domain) {
		
		System.out.println("user setUser start");
		sqlMapClientTemplate.insert("userset.query1",domain);
		return true;
	}

	@Override
	public boolean setUpdate(userDomain domain) {
		System.out.println("user setUser start");
		sqlMapClientTemplate.update("userupdate.query1",domain);
		return false;
	}
	
	@Override
	public boolean setIpdateJoin(String id)
	{
		
		sqlMapClientTemplate.update("userjoin.query1",id);
		return false;
	}
}
