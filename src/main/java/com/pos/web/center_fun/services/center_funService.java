/*
 * Empty service interface that declares no operations for callers.
 */
package com.pos.web.center_fun.services;

public interface center_funService {
	
}
