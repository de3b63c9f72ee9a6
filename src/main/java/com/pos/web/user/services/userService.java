/*
 * Service contract for listing, logging in, registering, reading and updating users.
 */
package com.pos.web.user.services;

import com.pos.web.user.domain.userDomain;

import org.springframework.ui.ModelMap;

public interface userService {
	public ModelMap getAll(int pages);
	public int getCheckid(String id,String psw,String ip);
	public boolean setUser(userDomain domain);
	public userDomain getuser(userDomain domain);
	public boolean setUpdate(userDomain domain);
}
