/*
 * Spring MVC controller with a class logger and an autowired centeripService from the centerip
 * package. It maps no request handlers.
 */
package com.pos.web.centerdbip.controller;

import com.pos.web.centerip.services.centeripService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

@Controller
public class centerdbipController {
	private static final Logger logger = LoggerFactory.getLogger(centerdbipController.class);
	
	@Autowired
	private centeripService centeripService;
	
}
