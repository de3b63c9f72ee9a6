/*
 * Spring MVC controller holding a logger and an injected center image service; it declares no
 * request handlers, so it maps no URLs.
 */
package com.pos.web.customer_image.controller;

import com.pos.web.center_image.services.center_imageService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

@Controller
public class customer_imageController 
{
	private static final Logger logger = LoggerFactory.getLogger(customer_imageController.class);
	
	@Autowired
	private center_imageService center_imageService;
}
