/*
 * Serves the map page for one trace usage entry's work log. show reads the idx and key request
 * parameters and passes them to the work log service. The ModelMap the service returns becomes the
 * "model" object of the /trace/show/map view. showleft renders the /trace/show/showleft view with
 * an empty model.
 */
package com.pos.web.work_log.controller;

import com.pos.web.trace_gpsuselist.domain.trace_gpsuselistDomain;
import com.pos.web.work_log.services.work_logService;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class work_logController {

	private static final Logger logger = LoggerFactory.getLogger(work_logController.class);
	@Autowired
	private work_logService work_logService; 
	
	@RequestMapping(value = "/trace/show/show.do", method = {RequestMethod.POST, RequestMethod.GET})	 
	public ModelAndView show(@ModelAttribute("tracemakegpschange") trace_gpsuselistDomain trace_gpsuselistDomain, HttpServletRequest request) {
		 
		logger.info("Welcome /tracemake/show/show!");
		// A missing parameter becomes an empty string, so the service never gets null for idx or
		// key; the service compares key with equals against the entry's stored key.
		String idx = request.getParameter("idx") != null ? request.getParameter("idx") : "";
		String key = request.getParameter("key") != null ? request.getParameter("key") : "";
		return new ModelAndView("/trace/show/map", "model", work_logService.getWork_logAll(idx, key));
	}
	
	/**
	 * Does no lookup and needs no parameters; the left panel view gets an empty string as its
	 * model.
	 */
	@RequestMapping(value = "/trace/show/showleft.do", method = {RequestMethod.POST, RequestMethod.GET})	 
	public ModelAndView showleft(HttpServletRequest request) {
		System.out.println("showleft.do");
		return new ModelAndView("/trace/show/showleft", "model", "");
	}
 	
}
