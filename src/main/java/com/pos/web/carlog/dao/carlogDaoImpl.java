/*
 * Implements the car log DAO interface, which has no methods.
 */
package com.pos.web.carlog.dao;

public class carlogDaoImpl implements carlogDao {
}
