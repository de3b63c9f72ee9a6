/*
 * Handles login. GET /logView shows the login page, and POST /logincheck checks the company id and
 * password through LoginService. On success the company id is stored as the session attribute
 * user, which the log and SMS controllers check before serving their pages. The check answers with
 * a response body of 1 for a match or 0 otherwise.
 */
package com.pos.web.login.Controller;

import com.pos.web.login.Service.LoginService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class LoginController {
	
	@Autowired
	LoginService loginService;
	
	@RequestMapping(value="/logView", method=RequestMethod.GET)
	public ModelAndView loginViews( HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		ModelAndView mav = new ModelAndView();
		mav.setViewName("login/login");
		return mav;
	}
	
	@ResponseBody
	@RequestMapping(value = "/logincheck", method = RequestMethod.POST)

	public String companyLoginCheck(HttpServletRequest request, HttpServletResponse response ) throws Exception{
		String company =  request.getParameter("company");
		String pwd = request.getParameter("password");
		HttpSession session = request.getSession();
		
		System.out.println(company);
		boolean res = loginService.getLoginCheck(company, pwd);
		System.out.println(res+"");
		if(res  == true)
		{
			session.setAttribute("user", company);
			return "1";
		}
		else
		{			
			// Under the servlet API, setting user to null removes the attribute. A failed attempt
			// after a good one therefore logs that session out.
			session.setAttribute("user", null);
			return "0";
		}
	}
}
