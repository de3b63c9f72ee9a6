/*
 * Handles login, user registration and the paged user list, and records registration and login
 * attempts through logService. login_access asks userService.getCheckid for a level. Level 0 leads
 * to login/user_list with level "1", a positive level leads to reg/movelist with level "2" and
 * that number as centercode, and any negative level returns to the login form. user_insert_access
 * stores a submitted user and writes an INSERT log entry whether or not setUser succeeds, taking
 * the acting ID from the session attribute ssion_id.
 */
package com.pos.web.user.controller;

import com.pos.web.log.domain.logDomain;
import com.pos.web.log.services.logService;
import com.pos.web.reg.services.regService;
import com.pos.web.user.domain.userDomain;
import com.pos.web.user.services.userService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

/**
 * Handles requests for the application home page.
 */
@Controller
public class userController {

	private static final Logger logger = LoggerFactory
			.getLogger(userController.class);

	
	@Autowired
	private userService userService;
	
	@Autowired
	private regService regservice;
	
	@Autowired
	private logService logservice;

	@RequestMapping(value = "/login/list", method = RequestMethod.GET)
	public ModelAndView home(HttpServletRequest request) {
		logger.info("Welcome home!");
		// Page defaults to 0, and a non-numeric value makes Integer.parseInt throw
		// NumberFormatException, which fails the request.
		int page = 0; 
		if(request.getParameter("Page")!= null)
		page = Integer.parseInt(request.getParameter("Page"));

		return new ModelAndView("login/user_list", "model",
				this.userService.getAll(page));

	}

	
	/**
	 * The site root shows the login form.
	 */
	@RequestMapping(value = "/", method = RequestMethod.GET)
	public String login() {
		logger.info("Welcome login!");
		return "login/login_form";
	}

	@RequestMapping(value = "login/user_insert_access", method = RequestMethod.POST)
	public String user_insert_access(
			@ModelAttribute("userdomin") userDomain userdomin,
			HttpServletRequest request) {
		logger.info("Welcome user_insert_access!");
		System.out.println("user_insert_access start : " + request.getRemoteAddr());
		//유저 입력한값 등록
		boolean rtn = this.userService.setUser(userdomin);
		//등록이 실패이면
		if (rtn == false) {
			System.out.println("user_insert_access done : " + request.getRemoteAddr());
			//로그인정보 가져옴
			HttpSession session = request.getSession();
			System.out.println(session.getAttribute("ssion_id"));
			//로그추가
			logDomain logdomain = new logDomain();
			logdomain.setFLAG("INSERT");	
			// Concatenating with "" turns a missing session attribute into the text "null" instead
			// of throwing.
			logdomain.setID(session.getAttribute("ssion_id")+"");
			// A false result from setUser is logged as a failed addition, with a memo blaming a
			// phone number that already exists.
			logdomain.setMEMO("[" + userdomin.getID() + "]USER 추가 실패 이미 폰번호 존재 함");
			logdomain.setIP(request.getRemoteAddr());
			logservice.setLog(logdomain);

		} else {
			System.out.println("user_inseelsert_access done : " + request.getRemoteAddr());
			
			HttpSession session = request.getSession();
			System.out.println(session.getAttribute("ssion_id"));
			logDomain logdomain = new logDomain();
			logdomain.setFLAG("INSERT");	
			logdomain.setID(session.getAttribute("ssion_id")+"");
			logdomain.setMEMO("[" + userdomin.getID() + "]USER 추가");
			logdomain.setIP(request.getRemoteAddr());
			logservice.setLog(logdomain);
		}

		// Both outcomes return to the login form, and they differ only in the log memo.
		return "login/login_form";
	}

	@RequestMapping(value = "login/user_insert_form", method = RequestMethod.GET)
	public String user_insert(Model model) {
		logger.info("Welcome user_insert_form!");
		userDomain userdomin = new userDomain();
		// An empty userDomain is added so the form has an object to bind to.
		model.addAttribute(userdomin);
		return "login/user_insert_form";
	}

	/**
	 * Accepts GET as well as POST, so the credentials can also arrive as query parameters.
	 */
	@RequestMapping(value = "login/login_access", method = { RequestMethod.POST,RequestMethod.GET})
	public ModelAndView login_access(
			@ModelAttribute("userdomin") userDomain userdomin,
			HttpServletRequest request) {
		System.out.println(userdomin.getID());
		System.out.println("login_access start : " + request.getRemoteAddr());
		
		//사용자와 페스워드 일치 여부 확인   0이면 마스터 -1은 일치하지 않음
		int level = userService.getCheckid(userdomin.getID(), userdomin.getPWD(), request.getRemoteAddr());
		
		System.out.println("level : " + level);
		HttpSession session = request.getSession();
		System.out.println(session.getAttribute("ssion_id" ));
		logDomain logdomain = new logDomain();
		logdomain.setFLAG("LOGIN");
		// Unlike user_insert_access, the log ID here is the submitted login ID rather than the
		// session attribute.
		logdomain.setID(userdomin.getID() +"");
		logdomain.setIP(request.getRemoteAddr());
		if (level == 0) {
			//전체 센터목록 불러옴
			ModelMap model = this.userService.getAll(0);
			//레벨 정보 넣는다.
			model.put("level", "1");
			// In the master branch centercode is the String "0", while the other branch stores the
			// int level itself.
			model.put("id", userdomin.getID());
			model.put("login", "yes");
			model.put("centercode", "0");
			logdomain.setMEMO("센터 코드 [마스터] 로그인 시도");			
			logservice.setLog(logdomain);
			return new ModelAndView("login/user_list", "model", model);

		} else if (level > 0) {
			//센터코드 정보 불러옴
			ModelMap model = this.userService.getAll(0);
			//레벨정보 넣는다.
			model.put("level", "2");
			model.put("id", userdomin.getID());
			model.put("login", "yes");
			// For example, if getCheckid returns 7, the model gets level "2" and centercode 7, and
			// reg/movelist is shown.
			model.put("centercode", level);
			logdomain.setMEMO("센터코드 [" + level + "]로그인 시도");
			logservice.setLog(logdomain);
			return new ModelAndView("reg/movelist", "model", model);
		}

		System.out.println("login_access done : " + request.getRemoteAddr());
		// Any negative level lands here, and no log entry is written for this failed attempt.
		return new ModelAndView("login/login_form", "", "");
	}

}
