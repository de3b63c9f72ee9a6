/*
 * Data-access contract for user accounts: a paged list of all users, lookup by ID, insert, update,
 * and a join-time update by ID.
 */
package com.pos.web.user.dao;

import com.pos.web.user.domain.userDomain;

import java.util.List;

import system.util.pagingpage.domin.PagingPage;

public interface userDao{
	public List<userDomain> getuserAll(PagingPage pagingpage);
	public List<userDomain> getUser(String id);
	public boolean setUser(userDomain domain);
	public boolean setUpdate(userDomain domain);
	public boolean setIpdateJoin(String id);
}
