/*
 * Controller bean with a class logger and an injected smsonseService but no request mappings, so
 * on its own it serves no URLs.
 */
package com.pos.web.smsonse.controller;

import com.pos.web.smsonse.services.smsonseService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

@Controller
public class smsonseController {
	
	private static final Logger logger = LoggerFactory.getLogger(smsonseController.class);
	@Autowired
	private smsonseService smsonseService;
}
