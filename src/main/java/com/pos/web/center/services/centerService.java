/*
 * Declares the two center list views, each returned as a model map.
 */
package com.pos.web.center.services;

import org.springframework.ui.ModelMap;

public interface centerService {
	
	public ModelMap centergetAll(int page,String phonenumber);
	public ModelMap getwebAll();
}
