/*
 * Serves GET /android/version by reading the phonenumber and apk request parameters and rendering
 * the center/version view. The model is built by versionService.getVersion(phone, apk).
 */
package com.pos.web.version.controller;

import com.pos.web.version.services.versionService;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class versionController {
	
	private static final Logger logger = LoggerFactory.getLogger(versionController.class);
	@Autowired private versionService versionService;
	
	@RequestMapping(value = "/android/version", method = RequestMethod.GET)
	public ModelAndView home(HttpServletRequest request) {
		 
		logger.info("Welcome reg list!");
		int page =  request.getParameter("Page")!=null?(Integer.parseInt(request.getParameter("Page"))):(0);
		// Missing parameters become empty strings, so the service is never given null for them.
		String phonenumber= request.getParameter("phonenumber")!=null?(request.getParameter("phonenumber")):("");
		String apk=  request.getParameter("apk")!=null?(request.getParameter("apk")):("");
		// An empty or missing apk falls back to the file name "pos_app_android.apk"; both branches
		// place the service's ModelMap under the key "model".
		if(apk.equals("")) {
			return new ModelAndView("center/version", "model", versionService.getVersion(phonenumber,"pos_app_android.apk"));
		}else {
		return new ModelAndView("center/version", "model", versionService.getVersion(phonenumber,apk));
		}
	}
}
