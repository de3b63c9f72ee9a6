/*
 * Spring MVC controller that holds a class logger and an autowired center_imageService, and
 * declares no request-mapped handlers.
 */
package com.pos.web.center_image.controller;

import com.pos.web.center_image.services.center_imageService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

@Controller
public class center_imageController {
	private static final Logger logger = LoggerFactory.getLogger(center_imageController.class);
	
	@Autowired
	private center_imageService center_imageService;
	
}
