/*
 * Serves the driver registration screens and plain endpoints: it lists, looks up, inserts, updates
 * and deletes records through regService, and most handlers that change or open a record also
 * write an audit entry through logService. Each handler reads request parameters, with defaults
 * when they are missing, into a regDomain. It passes that object to the service and returns a
 * ModelAndView holding either the service result or copies of session attributes. Those session
 * attributes (ssion_id, ssion_level, ssion_centercode, ssion_login) are set outside this class.
 * The list handler needs ssion_level to be present in the session.
 */
package com.pos.web.reg.controller;

import com.pos.web.log.domain.logDomain;
import com.pos.web.log.services.logService;
import com.pos.web.reg.domain.regDomain;
import com.pos.web.reg.services.regService;

import java.io.IOException;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.jdom.Document;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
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

@Controller
public class regController {
	private static final Logger logger = LoggerFactory
			.getLogger(regController.class);

	/**
	 * Performs all reads and writes of registration records; the controller itself holds no
	 * request state, so the same instance serves every request.
	 */
	@Autowired
	private regService regService; 
	@Autowired
	private logService logservice;
	
	/**
	 * Builds one page of the driver list, filtered by center, flag, phone number and name taken
	 * from the query string.
	 */
	@RequestMapping(value = "/reg/list", method = RequestMethod.GET)
	public ModelAndView home(HttpServletRequest httpRequest) {
		logger.info("Welcome reg list!");
		int page = 0;
		System.out.println("/reg/list start : " + httpRequest.getRemoteAddr());
		try {
			// A missing or non-numeric Page falls back to 0, for example Page=abc throws
			// NumberFormatException and the catch sets 0.
			page = (httpRequest.getParameter("Page") != null)? Integer.parseInt(httpRequest.getParameter("Page")): 0;
		} catch (NumberFormatException e) {
			page = 0;
		}		
		// These defaults are passed to the service unchanged: centercode "0", findflag "-1" and
		// empty strings for the phone and name filters.
		String centercode = (httpRequest.getParameter("centercode") != null)? httpRequest.getParameter("centercode"): "0";
		String findflag = (httpRequest.getParameter("findflag") != null)? httpRequest.getParameter("findflag"): "-1";
		String findnum = (httpRequest.getParameter("findnum")	!= null)? httpRequest.getParameter("findnum"): "";
		String findname = (httpRequest.getParameter("findname") != null)? httpRequest.getParameter("findname"): "";
		
		regDomain domain = new regDomain();
		
		domain.setCentercode(centercode);
		domain.setDrvname(findname);
		domain.setPhoneno(findnum);
		domain.setUse_flag(findflag);
		System.out.println("findflag : " + findflag);
		System.out.println("centercode : " + centercode);
		System.out.println("findnum : " + findnum);
		System.out.println("findname : " + findname);
		
		//세션      센터관리자일 경우 
		HttpSession session = httpRequest.getSession();
		System.out.println(session.getAttribute("ssion_level"));
		// Any level other than "1" overwrites the requested centercode with the session's center,
		// so such users cannot query another center. If the session attribute is missing, the +""
		// concatenation yields "null" rather than an empty string, and equals on a missing
		// ssion_level throws.
		if (!session.getAttribute("ssion_level").equals("1"))	domain.setCentercode(session.getAttribute("ssion_centercode") + "");
		
		System.out.println("/reg/list done : " + httpRequest.getRemoteAddr());
		// Only an empty centercode takes the unfiltered getAll(page); the default "0" and any
		// session center go to the filtered overload, so a level "1" user with no centercode
		// parameter is filtered by "0".
		if (domain.getCentercode().equals("")) return new ModelAndView("reg/list", "model", regService.getAll(page));
		else 				return new ModelAndView("reg/list", "model", regService.getAll(page, domain));
	}
	
	/**
	 * Loads one record by the phone number in Uid for the edit form, and writes an UPDATE audit
	 * entry as soon as the form is opened, before any change is submitted.
	 */
	@RequestMapping(value = "/reg/update", method = RequestMethod.GET)
	public ModelAndView user_update(Model model,	HttpServletRequest httpRequest) {
		String phoneno = (httpRequest.getParameter("Uid") != null)? httpRequest.getParameter("Uid"): "";
		regDomain regdomain = new regDomain();
		// In a query string a '+' decodes to a space, so " 82X" is turned back into "+82X" before
		// the lookup.
		if (phoneno.startsWith(" 82")) phoneno = "+" + phoneno.substring(1);
		System.out.println(phoneno);
		regdomain.setPhoneno(phoneno);
		regdomain = regService.getReg(regdomain);
		// Added without an explicit name, so Spring stores it under the class-derived name
		// "regDomain"; the returned ModelMap carries only use_flag.
		model.addAttribute(regdomain);
		
		ModelMap modelMap = new ModelMap();
		modelMap.put("use_flag",regdomain.getUse_flag());
		System.out.println("user_fog : " + regdomain.getUse_flag());
		
		logger.info("Welcome /reg/update!");
		
		HttpSession session = httpRequest.getSession();
		System.out.println(session.getAttribute("ssion_id"));
		
		  //로그남기기 
		logDomain logdomain = new logDomain();
		logdomain.setFLAG("UPDATE");
		// A missing session id becomes the text "null" through the string concatenation, and it is
		// still logged.
		logdomain.setID(session.getAttribute("ssion_id")+"");
		logdomain.setMEMO("[" + phoneno+ "]" + "회원기사 정보 수정");
		logdomain.setIP(httpRequest.getRemoteAddr());
		logservice.setLog(logdomain);
		//로그남기기 
		
		return new ModelAndView("reg/update_form", "model", modelMap);
	}
	
	/**
	 * Deletes the record whose key arrives in the idx parameter (an empty string if absent). It
	 * then sends the session's login details to the movelist view and logs the deletion by idx.
	 */
	@RequestMapping(value = "/reg/delete_access", method = {RequestMethod.POST, RequestMethod.GET})
	public ModelAndView user_delete_access(@ModelAttribute("regdomain") regDomain regdomain,
								 HttpServletRequest request, 
								 HttpServletRequest httpRequest
								 ) {
		System.out.println("/reg/delete_access start : " + httpRequest.getRemoteAddr());
		String idx = (httpRequest.getParameter("idx") != null)? httpRequest.getParameter("idx"): "";
		regService.setDelete(idx);
		//세션      
		HttpSession session = httpRequest.getSession();
		// The movelist view receives only the session values, not any data about the deleted
		// record.
		ModelMap model = new ModelMap();
    	model.put("login", session.getAttribute("ssion_login"));
    	model.put("id", session.getAttribute("ssion_id"));
    	model.put("level", session.getAttribute("ssion_level"));
    	model.put("centercode", session.getAttribute("ssion_centercode"));
		System.out.println("/reg/delete_access done : " + httpRequest.getRemoteAddr());
		System.out.println(session.getAttribute("ssion_id"));
		
		//로그남기기 
		logDomain logdomain = new logDomain();
		logdomain.setFLAG("DELETE");
		logdomain.setID(session.getAttribute("ssion_id")+"");
		logdomain.setMEMO("[" + idx + "]" + "회원기사 정보 삭제");
		logdomain.setIP(httpRequest.getRemoteAddr());
		logservice.setLog(logdomain);
		//로그남기기 
	
		return new ModelAndView("reg/movelist", "model", model);
	}
	
	/**
	 * Saves the form fields that Spring bound into regdomain, then logs the submitted values and
	 * redirects through movelist with the session details.
	 */
	@RequestMapping(value = "/reg/update_access", method = {RequestMethod.POST, RequestMethod.GET})
	public ModelAndView user_update_access(@ModelAttribute("regdomain") regDomain regdomain,
								 HttpServletRequest request,
								 HttpServletRequest httpRequest
								 ) {
		System.out.println("/reg/update_access start : " + httpRequest.getRemoteAddr());
		System.out.println("drvname : " + regdomain.getDrvname());
		regService.setRegUpdate(regdomain);
		logger.info("Welcome reg/update_access!");
		
		//세션      
		HttpSession session = httpRequest.getSession();
		ModelMap model = new ModelMap();
    	model.put("login", session.getAttribute("ssion_login"));
    	model.put("id", session.getAttribute("ssion_id"));
    	model.put("level", session.getAttribute("ssion_level"));
    	model.put("centercode", session.getAttribute("ssion_centercode"));
		System.out.println("/reg/update_done start : " + httpRequest.getRemoteAddr());
		System.out.println(session.getAttribute("ssion_id"));
		//로그남기기 
		logDomain logdomain = new logDomain();
		logdomain.setFLAG("UPDATE");
		logdomain.setID(session.getAttribute("ssion_id")+"");
		// The memo joins the fields with pipes, for example phone P, center C, name N and flag F
		// give "[P]...: |C|N|P|F".
		logdomain.setMEMO("[" + regdomain.getPhoneno() + "]" + "회원기사 정보 수정 : " + "|" + regdomain.getCentercode() + "|" + regdomain.getDrvname() + 
						"|" + regdomain.getPhoneno() + "|" + regdomain.getUse_flag());
		logdomain.setIP(httpRequest.getRemoteAddr());
		logservice.setLog(logdomain);
		//로그남기기 
		return new ModelAndView("reg/movelist", "model", model);
	}
	/**
	 * Shows the empty insert form, pre-filled only with the centercode parameter (empty if
	 * absent).
	 */
	@RequestMapping(value = "/reg/insert", method = RequestMethod.GET)
	public String user_insert(Model model, HttpServletRequest httpRequest
								 ) {
		logger.info("Welcome reg_insert_form!");
		System.out.println("/reg/insert start : "
				+ httpRequest.getRemoteAddr());
		String centercode = (httpRequest.getParameter("centercode") != null)? httpRequest
				.getParameter("centercode"): "";
		System.out.println("code : " + centercode);
		regDomain regdomain = new regDomain();
		regdomain.setCentercode(centercode);
		model.addAttribute(regdomain);
		System.out.println("/reg/insert done : "
				+ httpRequest.getRemoteAddr());
		return "reg/insert_form";
	}
	
	/**
	 * Stamps a creation time on the bound form data, stores it, and logs the insert with the
	 * submitted fields.
	 */
	@RequestMapping(value = "reg/insert_access", method = {RequestMethod.POST, RequestMethod.GET})
	public ModelAndView user_insert_access(@ModelAttribute("regdomain") regDomain regdomain,
									HttpServletRequest request) {
		logger.info("Welcome /reg/insert!");
		System.out.println();

		// 기사등록날짜 구하기
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence +1, and no part is zero-padded: month 3, day 5, hour
		// 9 and minute 7 give "Y-3-5 9:7".
		String DATE_TIME = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1)
				+ "-" + cal.get(Calendar.DATE);
		DATE_TIME += " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
		
		regdomain.setCreatetm(DATE_TIME);

		System.out.println(regdomain.getDrvname());
		System.out.println(regdomain.getPhoneno());
		System.out.println(regdomain.getUse_flag());
		
		regService.setReg(regdomain);
		
		ModelMap model = new ModelMap();
		// This centercode entry is replaced by the put of the same key a few lines below, so the
		// view receives the session's center code.
		model.put("centercode", regdomain.getCentercode());
		
    	HttpSession session = request.getSession();
    	model.put("login", session.getAttribute("ssion_login"));
    	model.put("id", session.getAttribute("ssion_id"));
    	model.put("level", session.getAttribute("ssion_level"));
    	model.put("centercode", session.getAttribute("ssion_centercode"));
    	System.out.println(session.getAttribute("ssion_id"));
    	
    	//로그남기기 
    	logDomain logdomain = new logDomain();
		logdomain.setFLAG("INSERT");
		logdomain.setID(session.getAttribute("ssion_id")+"");
		logdomain.setMEMO("[" + regdomain.getPhoneno() + "]" + "회원기사 정보 추가 : " + "|" + regdomain.getCentercode() + "|" + regdomain.getDrvname() + 
						"|" + regdomain.getPhoneno() + "|" + regdomain.getUse_flag());
		logdomain.setIP(request.getRemoteAddr());
		logservice.setLog(logdomain);
		//로그남기기 
    	
		return new ModelAndView("reg/movelist", "model", model);
	}
	
	/**
	 * Inserts a record from query parameters alone, with use_flag fixed to "0", sp1_int to "1" and
	 * updatekey to an empty string, and then returns the unfiltered first page of the list.
	 */
	@RequestMapping(value = "reg/android_insert", method = RequestMethod.GET)
	public ModelAndView android_insert(HttpServletRequest request) {
		logger.info("Welcome /reg/insert!");
		regDomain domain = new regDomain();

		// 기사등록날짜 구하기
		Calendar cal = Calendar.getInstance();
		String DATE_TIME = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1)
				+ "-" + cal.get(Calendar.DATE);
		DATE_TIME += " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);

		domain.setCreatetm(DATE_TIME);
		// These parameters get no defaults, so a missing one is stored as null in the domain
		// object passed to setReg.
		domain.setCentercode(request.getParameter("centercode"));
		domain.setDrvname(request.getParameter("drvname"));
		domain.setPhoneno(request.getParameter("phoneno"));
		domain.setUse_flag("0");
		domain.setSp1_int("1");
		domain.setUpdatekey("");
		String centername = (request.getParameter("centername") != null)? request.getParameter("centername"): "";
		
		System.out.println(request.getParameter("drvname"));
		System.out.println(domain.getCentercode());
		System.out.println(domain.getCreatetm());
		System.out.println(domain.getDrvname());
		System.out.println(domain.getPhoneno());
		System.out.println(domain.getUse_flag());
		System.out.println(DATE_TIME);
		
		regService.setReg(domain);
		
    	//로그남기기(ANDROID)
    	HttpSession session = request.getSession();
    	System.out.println(session.getAttribute("ssion_id"));
    	logDomain logdomain = new logDomain();
		logdomain.setFLAG("INSERT");
		logdomain.setID(session.getAttribute("ssion_id")+"");
		logdomain.setMEMO("[" + domain.getPhoneno() + "]" + "회원기사 정보 추가[ANDROID] : " + "|" + domain.getCentercode() + "|" + domain.getDrvname() + 
						"|" + domain.getPhoneno() + "|" + domain.getUse_flag());
		logdomain.setIP(request.getRemoteAddr());
		logservice.setLog(logdomain);
		//로그남기기(ANDROID) 
		
		return new ModelAndView("reg/list", "model", regService.getAll(0));
	}
	/**
	 * 회원기사 등록 중복ID Check 
	 */
	@RequestMapping(value = "reg/idchk", method = RequestMethod.GET)
	public ModelAndView idchk(HttpServletRequest request) {
		logger.info("Welcome /reg/insert!");
		String phone = (request.getParameter("phoneno") != null)? request.getParameter("phoneno"): "";
		System.out.println("idchk : phone : "+phone);
		regDomain regdomain = new regDomain();
		regdomain.setPhoneno(phone);
		regdomain = regService.getReg(regdomain);
		ModelMap model = new ModelMap();
		model.put("centercode", regdomain.getCentercode());
		model.put("createtm", regdomain.getCreatetm());
		model.put("drvname", regdomain.getDrvname());
		model.put("phoneno", regdomain.getPhoneno());
		model.put("sp1_int", regdomain.getSp1_int());
		return new ModelAndView("reg/idchk", "model", model);
	}
	
	/**
	 * 회원기사 승인 수정 
	 */
	@RequestMapping(value = "/reg/updateflag.do", method = RequestMethod.GET)
	public void updateflag(HttpServletRequest httpRequest, HttpServletResponse response) {

		System.out.println("/reg/updateflag.do start : " + httpRequest.getRemoteAddr());
		
		regDomain domain = new regDomain();
		
		// 요청 parameters
		String phonenumber = (httpRequest.getParameter("phonenumber") != null)? httpRequest.getParameter("phonenumber"): "";
		String flag = (httpRequest.getParameter("flag") != null)? httpRequest.getParameter("flag"): "";
		String updatekey = (httpRequest.getParameter("updatekey") != null)? httpRequest.getParameter("updatekey"): "";
		
		domain.setPhoneno(phonenumber);
		domain.setUse_flag(flag);
		domain.setUpdatekey(updatekey);

		Document out = regService.setUpdateflag(domain);

		XMLOutputter outputter = new XMLOutputter();
		// The pretty format's encoding must match the response's character encoding set below, or
		// the XML declaration would not match the bytes sent.
		org.jdom.output.Format format = org.jdom.output.Format.getPrettyFormat();
		format.setEncoding("EUC-KR");
		outputter.setFormat(format);

		// The second setContentType replaces the first, so the response goes out as
		// application/xml.
		response.setContentType("application/json");
		response.setCharacterEncoding("EUC-KR");
		response.setContentType("application/xml");
		//세션      
    	HttpSession session = httpRequest.getSession();
    	System.out.println(session.getAttribute("ssion_id"));
    	//로그남기기 
    	logDomain logdomain = new logDomain();
		logdomain.setFLAG("UPDATE");
		// The log ID holds the client IP instead of a session id.
		logdomain.setID(httpRequest.getRemoteAddr()); //IP로 대체 
		logdomain.setMEMO("[" + domain.getPhoneno() + "]" + "회원기사 승인 수정 : " + "|" + domain.getPhoneno()+ "|" + domain.getUse_flag());
		logdomain.setIP(httpRequest.getRemoteAddr());
		logservice.setLog(logdomain);
		//로그남기기 
		try {
			outputter.output(out, response.getWriter());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
