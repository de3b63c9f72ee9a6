/*
 * Shows a form for a GPS view record and accepts its POST, which the service stores only when a
 * work-log key matches. The GET handler reads idx and key from the request, applying defaults when
 * they are absent, and puts both into a new domain object for the form. It also rewrites a static
 * library path in FinalStruct from the webapp's real path. The POST handler binds the submitted
 * form to the same domain type and passes its GPSUSELIST_IDX, its CREATETM and the whole object to
 * showView.
 */
package com.pos.web.trace_gpsviewlist.controller;

import com.pos.web.trace_gpsviewlist.domain.trace_gpsviewlistDomain;
import com.pos.web.trace_gpsviewlist.services.trace_gpsviewlistService;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

import system.util.FinalStruct;

@Controller
public class trace_gpsviewlistController {

        private static final Logger logger = LoggerFactory
                        .getLogger(trace_gpsviewlistController.class);
        @Autowired
        private  trace_gpsviewlistService trace_gpsviewlistService; 
            
        @RequestMapping(value = "/trace/view/insert", method = RequestMethod.GET)
        public String insert(Model model,HttpServletRequest request) {
            System.out.println("dd");
        	// idx falls back to "1" and key to an empty string when the parameter is missing, so
        	// neither setter below receives null.
        	String idx="1";       	
        	if(request.getParameter("idx")!= null)
        	    idx = request.getParameter("idx");
        	
        	String key="";       	
        	if(request.getParameter("key")!= null)
        	    key = request.getParameter("key");
        	
            trace_gpsviewlistDomain trace_gpsviewlistDomain=new trace_gpsviewlistDomain();
    		trace_gpsviewlistDomain.setGPSUSELIST_IDX(idx);
    		// The key goes into CREATETM, and insert_access later passes getCREATETM() as the
    		// work-log key, so the form must send this field back.
    		trace_gpsviewlistDomain.setCREATETM(key);
    		
    		String realPath=request.getRealPath("");
    		System.out.println(realPath);
    		// FinalStruct.pathload is static, so every GET to this URL overwrites the one
    		// application-wide value, appending backslash separators to the real path.
    		FinalStruct.pathload=realPath+"\\WEB-INF\\lib\\";
                // With no name given, Spring derives the attribute name "trace_gpsviewlistDomain"
                // from the class, matching the @ModelAttribute name in insert_access.
                model.addAttribute(trace_gpsviewlistDomain);
                return "trace/show/insert_form";
        }
        
        @RequestMapping(value = "/trace/view/insert_access", method = RequestMethod.POST)
        public ModelAndView insert_access(
                        @ModelAttribute("trace_gpsviewlistDomain") trace_gpsviewlistDomain trace_gpsviewlistDomain,
                        HttpServletRequest request,HttpServletRequest httpRequest) {
                logger.info("Welcome user_insert_form!");
                // Whatever ModelMap showView returns becomes the "model" attribute of the
                // cscode/list view.
                return new ModelAndView("cscode/list", "model", 
                 trace_gpsviewlistService.showView
		                 (trace_gpsviewlistDomain.getGPSUSELIST_IDX(),trace_gpsviewlistDomain.getCREATETM(),trace_gpsviewlistDomain));
                
        }
}
