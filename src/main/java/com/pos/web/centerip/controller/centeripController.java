/*
 * Spring MVC controller for listing, editing and adding centerip records. The GET handlers render
 * the list and form views. The POST handlers bind the form fields into a centeripDomain, write it
 * through centeripService, and then render the list again from page 0. Every ModelAndView passes
 * its data under the model name "model", and all the views live under the centip/ prefix.
 */
package com.pos.web.centerip.controller;

import com.pos.web.centerip.domain.centeripDomain;
import com.pos.web.centerip.services.centeripService;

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
public class centeripController {
	private static final Logger logger = LoggerFactory.getLogger(centeripController.class);
	
	@Autowired
	private centeripService centeripService;
	
	@RequestMapping(value = "/centerip/list", method = RequestMethod.GET)
	public ModelAndView list(HttpServletRequest request) {
		logger.info("Welcome home!");
		// A missing Page parameter means page 0. A non-numeric value makes Integer.parseInt throw
		// NumberFormatException, which this method does not catch.
		int page = request.getParameter("Page") != null ? Integer.parseInt(request.getParameter("Page")) : 0;
		return new ModelAndView("centip/list", "model", centeripService.getAll(page));
	}
	
	@RequestMapping(value = "/centerip/update", method = RequestMethod.GET)
	public ModelAndView update(HttpServletRequest request) {
		// A missing Uid falls back to the empty string, which is then looked up as the centre
		// code.
		String centercode = request.getParameter("Uid") != null ? request.getParameter("Uid") : "";
		centeripDomain centeripdomain = new centeripDomain();
		centeripdomain.setCentercode(centercode);
		System.out.println(centercode);
		logger.info("Welcome u/centerip/update!");
		return new ModelAndView("centip/update_form", "model", centeripService.getCenterip(centeripdomain));
	}
	
	@RequestMapping(value = "centerip/update_access", method = RequestMethod.POST)
	public ModelAndView update_access(@ModelAttribute("centeripdomain") centeripDomain centeripdomain) {
		// Spring binds request parameters onto centeripDomain properties by name. The update runs
		// before getAll, so the list rendered afterwards already includes the change.
		centeripService.setUpdate(centeripdomain);
		logger.info("Welcome centerip/update_access!");
		return new ModelAndView("centip/list", "model", centeripService.getAll(0));
	}
	
	@RequestMapping(value = "/centerip/insert", method = RequestMethod.GET)
	public String insert() {
		logger.info("Welcome user_insert_form!");
		return "centip/insert_form";
	}
	
	@RequestMapping(value = "centerip/insert_access", method = RequestMethod.POST)
	public ModelAndView insert_access(@ModelAttribute("centeripdomain") centeripDomain centeripdomain) {
		logger.info("Welcome /centerip/insert!");
		// Same insert-then-list order as update_access, so the new record is present in the page-0
		// list returned.
		centeripService.setCenterip(centeripdomain);
		return new ModelAndView("centip/list", "model", centeripService.getAll(0));
	}
	
}
