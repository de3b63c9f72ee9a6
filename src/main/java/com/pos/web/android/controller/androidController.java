/*
 * Serves the Android app's GET endpoints, each reading query parameters (a missing one becomes an
 * empty string), asking a service for a JDOM document and writing it to the response as
 * pretty-printed EUC-KR XML. The init call first stores the app version when one is sent and
 * writes a LOGIN log entry, then builds the startup list. The apikey call builds a log record and
 * hands it to the key service along with the request. No endpoint returns a view: each writes
 * straight to the servlet response and only prints the stack trace if writing fails.
 */
package com.pos.web.android.controller;

import com.pos.web.android.services.androidService;
import com.pos.web.apikey.services.apikeyService;
import com.pos.web.apikey_log.domain.apikey_logDomain;
import com.pos.web.apikey_log.services.apikey_logService;
import com.pos.web.center_image.services.center_imageService;
import com.pos.web.customer_image.services.customer_imageService;
import com.pos.web.log.domain.logDomain;
import com.pos.web.log.services.logService;
import com.pos.web.reg.domain.regDomain;
import com.pos.web.reg.services.regService;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Document;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class androidController {
	
	private static final Logger logger = LoggerFactory.getLogger(androidController.class);
	
	@Autowired
	private androidService androidService;
	
	@Autowired
	private regService regService;
	
	@Autowired
	private center_imageService center_imageService;
	
	@Autowired
	private customer_imageService customer_imageService;
	
	@Autowired
	private logService logService;
	
	@Autowired
	private apikey_logService apikey_logService;
	
	@Autowired
	private apikeyService apikeyService;
	
	@RequestMapping(value = "/android/init.do", method = RequestMethod.GET)
	public void init (HttpServletRequest request,
						HttpServletResponse response) {
        
        String phoneno = (request.getParameter("phoneno")!= null)? request.getParameter("phoneno"):"";
        String V = (request.getParameter("V")!= null)? request.getParameter("V"):"";
        System.out.println(phoneno);
        System.out.println(V);
        
        // The version is stored only when V is non-empty; for example, init.do?phoneno=X with no V
        // skips setVersion but still logs and returns the list.
        if(!V.equals(""))
        {
        	regDomain domain = new regDomain();
        	domain.setPhoneno(phoneno);
        	domain.setApp_version(V);
        
        	regService.setVersion(domain);
        }
        
        // A LOGIN entry is written on every call, even when phoneno is empty, with the client's
        // remote address as the IP.
        logDomain logdomain = new logDomain();
        logdomain.setFLAG("LOGIN");
        logdomain.setIP(request.getRemoteAddr());
		logdomain.setMEMO("회원 어플 , 권한 인증 받음");
		logdomain.setID(phoneno);
		logService.setLog(logdomain);
        
        Document out = androidService.getCheckinitlist(phoneno);
        
        XMLOutputter outputter = new XMLOutputter();  
        Format format = Format.getPrettyFormat();  
        // Declares EUC-KR in the XML prolog so it matches the writer encoding set on the response
        // below.
        format.setEncoding("EUC-KR");
        
        outputter.setFormat(format);

        // The later setContentType call replaces this one, so the response goes out as
        // application/xml.
        response.setContentType("application/json");
		// Set before getWriter is called, so the writer encodes its output in EUC-KR.
		response.setCharacterEncoding("EUC-KR");     
		response.setContentType("application/xml");
		
		try {
			outputter.output(out, response.getWriter());
		} catch (IOException e1) {
			e1.printStackTrace();
		}	     
	 }
	
	@RequestMapping(value = "/android/center_image.do", method = RequestMethod.GET)
	public void center_image (HttpServletRequest request,
						HttpServletResponse response) {
        
        // An absent centercode is passed on as an empty string rather than rejected.
        String centercode = (request.getParameter("centercode")!= null)? request.getParameter("centercode"):"";
        Document out = center_imageService.getCenterImageList(centercode);
        
        XMLOutputter outputter = new XMLOutputter();  
        Format format = Format.getPrettyFormat();  
        format.setEncoding("EUC-KR");
        
        outputter.setFormat(format);

        response.setContentType("application/json");
		response.setCharacterEncoding("EUC-KR");     
		response.setContentType("application/xml");
		
		try {
			outputter.output(out, response.getWriter());
		} catch (IOException e1) {
			e1.printStackTrace();
		}	     
	 }
	
	@RequestMapping(value = "/android/customer_image.do", method = RequestMethod.GET)
	public void customer_image (HttpServletRequest request,
						HttpServletResponse response) {
        
        String centercode = (request.getParameter("centercode")!= null)? request.getParameter("centercode"):"";
        // Same flow as center_image, but the document comes from the customer image service.
        Document out = customer_imageService.getCustomerImageList(centercode);
        
        XMLOutputter outputter = new XMLOutputter();  
        Format format = Format.getPrettyFormat();  
        format.setEncoding("EUC-KR");
        
        outputter.setFormat(format);

        response.setContentType("application/json");
		response.setCharacterEncoding("EUC-KR");     
		response.setContentType("application/xml");
		
		try {
			outputter.output(out, response.getWriter());
		} catch (IOException e1) {
			e1.printStackTrace();
		}	     
	 }
	
	@RequestMapping(value = "/android/apikey.do", method = RequestMethod.GET)
	public void apikey (HttpServletRequest request,
						HttpServletResponse response) {
       
        // The phone number comes from parameter pn here, not phoneno as in init.
        String phoneno = (request.getParameter("pn")!= null)? request.getParameter("pn"):"";
        String flag = (request.getParameter("flag")!= null)? request.getParameter("flag"):"";
        
        // FLAG holds the caller's flag value, unlike init, which always logs LOGIN; the record
        // goes to the service instead of being written here.
        apikey_logDomain log = new apikey_logDomain();
        log.setFLAG(flag);
        log.setIP(request.getRemoteAddr());
        log.setMEMO("회원 어플 , 인증키 요청");
        log.setID(phoneno);

        Document out = apikeyService.getApiKey(phoneno, flag, log);
        
        XMLOutputter outputter = new XMLOutputter();  
        Format format = Format.getPrettyFormat();  
        format.setEncoding("EUC-KR");
        
        outputter.setFormat(format);

        response.setContentType("application/json");
		response.setCharacterEncoding("EUC-KR");     
		response.setContentType("application/xml");
		
		try {
			outputter.output(out, response.getWriter());
		} catch (IOException e1) {
			e1.printStackTrace();
		}	     
	 }
}
