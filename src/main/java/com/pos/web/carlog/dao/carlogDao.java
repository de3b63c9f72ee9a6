/*
 * Declares a car log DAO interface that has no methods.
 */
package com.pos.web.carlog.dao;

public interface carlogDao {
	
}
