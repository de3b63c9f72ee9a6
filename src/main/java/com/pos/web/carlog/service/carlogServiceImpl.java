/*
 * Implements the car log service interface, which has no methods.
 */
package com.pos.web.carlog.service;

public class carlogServiceImpl implements carlogService {
}
