/*
 * Spring MVC controller bean that holds only a class logger and has no handler methods.
 */
package com.pos.web.reg_fun.controller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;

@Controller
public class reg_funController {
	private static final Logger logger = LoggerFactory.getLogger(reg_funController.class);
}
