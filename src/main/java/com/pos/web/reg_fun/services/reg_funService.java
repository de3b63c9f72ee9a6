/*
 * Empty service interface with no methods declared.
 */
package com.pos.web.reg_fun.services;

public interface reg_funService {
}
