/*
 * Empty service interface that declares no operations for callers.
 */
package com.pos.web.centerdbip.services;

public interface centerdbipService {
	
}
