/*
 * Data-access contract with a single lookup that takes a regDomain filter and returns a list of
 * androidDomain rows.
 */
package com.pos.web.reg_fun.dao;

import com.pos.web.android.domain.androidDomain;
import com.pos.web.reg.domain.regDomain;

import java.util.List;

public interface reg_funDao {
	public List<androidDomain>getCheckidxlist(regDomain reg_domain);
}
