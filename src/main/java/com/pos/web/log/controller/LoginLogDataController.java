/*
 * Accepts login log entries over GET /setLogData by copying four request parameters into a
 * LoginLogDataVO and passing it to the service.
 */
package com.pos.web.log.controller;

import com.pos.web.log.service.LoginLogDataService;
import com.pos.web.log.vo.LoginLogDataVO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class LoginLogDataController {

	@Autowired
	LoginLogDataService loginLogDataService;

	
	@ResponseBody
	@RequestMapping(value = "/setLogData", method = RequestMethod.GET)
	public void setLoginLogData(HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// Missing parameters arrive as null and are passed on unchecked, and isLogin stays a
		// string because it is not parsed here.
		String id = request.getParameter("id");
		String username = request.getParameter("username");
		String ip = request.getParameter("ip");
		String isLogin = request.getParameter("isLogin");

		LoginLogDataVO logData = new LoginLogDataVO(id, username, ip, isLogin);
		// The boolean result is ignored, so a failed insert still produces a normal, empty
		// response.
		loginLogDataService.setLogData(logData);
	}
}
