/*
 * Declares the login lookup; a result above zero means the credentials matched.
 */
package com.pos.web.login.Dao;

public interface LoginDao {
	public int getLoginCheck( String company, String pwd) throws Exception ;
	
}
