/*
 * Declares the login check as a yes-or-no answer for a company and password.
 */
package com.pos.web.login.Service;

public interface LoginService {
	public boolean getLoginCheck( String company, String pwd) throws Exception ;
}
