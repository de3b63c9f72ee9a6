/*
 * Contract for paged listing, inserting, looking up and updating center IP records; reads return a
 * ModelMap and writes return a boolean.
 */
package com.pos.web.centerip.services;

import com.pos.web.centerip.domain.centeripDomain;

import org.springframework.ui.ModelMap;

public interface centeripService {
	public ModelMap getAll(int page);
	public boolean setCenterip(centeripDomain domain);
	public ModelMap getCenterip(centeripDomain domain);
	public boolean setUpdate(centeripDomain domain);
}
