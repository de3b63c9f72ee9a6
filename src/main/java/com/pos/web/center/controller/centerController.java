/*
 * Serves two GET pages that list centers. /center/list reads a phone number from the data request
 * parameter and always requests page 0. It renders center/list with the paged center list and that
 * phone's registrations. /center/listweb renders center/poplist with the unpaged center list.
 */
package com.pos.web.center.controller;

import com.pos.web.center.services.centerService;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class centerController {
	private static final Logger logger = LoggerFactory
			.getLogger(centerController.class);
	@Autowired
	private centerService centerService;

	/**
	 * 센터 리스트
	 * 
	 * @param request
	 */
	@RequestMapping(value = "/center/list", method = RequestMethod.GET)
	public ModelAndView centlist(HttpServletRequest request) {
		// A missing data parameter gives null, which is passed unchanged to the registration
		// lookup.
		String phonenumber =request.getParameter("data");
		return new ModelAndView("center/list", "model", centerService
				.centergetAll(0,phonenumber));
	}
	
	@RequestMapping(value = "/center/listweb", method = RequestMethod.GET)
	public ModelAndView centlistweb(HttpServletRequest request) {
	
		return new ModelAndView("center/poplist", "model", centerService
				.getwebAll());
	}
}
