/*
 * Registers a Spring controller with a logger and an injected center_funService. It maps no
 * request handlers, so it serves no URLs itself.
 */
package com.pos.web.center_fun.controller;

import com.pos.web.center_fun.services.center_funService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

@Controller
public class center_funController {

	private static final Logger logger = LoggerFactory.getLogger(center_funController.class);
	@Autowired
	private center_funService center_funService;
}
