/*
 * Declares one lookup that returns androidDomain rows for a regDomain argument.
 */
package com.pos.web.center_fun.dao;

import com.pos.web.android.domain.androidDomain;
import com.pos.web.reg.domain.regDomain;

import java.util.List;

public interface center_funDao {
	public  List<androidDomain> getCheckidxlist(regDomain reg); 
	
}
