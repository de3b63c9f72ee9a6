/*
 * Serves the car_current page: a GET handler that returns a ModelAndView naming the carlog/carlog
 * view, with no session check.
 */
package com.pos.web.carlog.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class carlogController {	

	@RequestMapping(value = "/car_current", method = RequestMethod.GET)
	public ModelAndView car_current(HttpServletRequest request, HttpServletResponse response) {
		ModelAndView mav = new ModelAndView();
		// The handler adds no model attributes, so the page receives no data from this request.
		mav.setViewName("carlog/carlog");
		return mav;
	}
}
