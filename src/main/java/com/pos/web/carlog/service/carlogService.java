/*
 * Declares a car log service interface that has no methods.
 */
package com.pos.web.carlog.service;

public interface carlogService {
	
}
