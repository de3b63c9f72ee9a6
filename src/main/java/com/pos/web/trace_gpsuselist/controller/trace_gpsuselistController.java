package com.pos.web.trace_gpsuselist.controller;

import com.pos.web.trace_gpsuselist.domain.trace_gpsuselistDomain;
import com.pos.web.trace_gpsuselist.services.trace_gpsuselistService;

import java.io.File;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

import system.util.FinalStruct;

@Controller
public class trace_gpsuselistController {
	private static final Logger logger = LoggerFactory.getLogger(trace_gpsuselistController.class);
	String drv = "d:/";	
	@Autowired
	private trace_gpsuselistService trace_gpsuselistService;

	@RequestMapping(value = "/trace/use/list", method = RequestMethod.GET)
	public ModelAndView home(HttpServletRequest request) {		
		logger.info("Welcome reg list!");
		int page = 0;
		
		try {
			page = (request.getParameter("Page") !=null) ? Integer.parseInt(request.getParameter("Page")) : 0;
		} catch (NumberFormatException e) {
			page = 0;
		}
		
		String drvno = (request.getParameter("drvno") !=null) ? request.getParameter("drvno") : "0";
		String idx = (request.getParameter("idx") !=null) ? request.getParameter("idx") : "1";
		String services = (request.getParameter("services") !=null) ? request.getParameter("services") : "1";
		
		trace_gpsuselistDomain user_domain = new trace_gpsuselistDomain();
		user_domain.setIDX(idx);
		user_domain.setDRVNO(drvno);
		user_domain.setSERVICES(services);	
		System.out.println("drvno : "+drvno);
		System.out.println("idx : "+idx);
		System.out.println("services : "+services);
		trace_gpsuselistService.getAll(page, user_domain);
		return new ModelAndView("trace/use/list", "model", trace_gpsuselistService.getAll(page, user_domain));
	}	
	
	@RequestMapping(value = "/trace/use/delete_access",
			method = {RequestMethod.POST, RequestMethod.GET})
	public ModelAndView user_delete_access(@ModelAttribute("trace_gpsuselistDomain") trace_gpsuselistDomain user_domain,HttpServletRequest request,HttpServletRequest idx_request) {		
		String code = (idx_request.getParameter("idx")!=null) ? idx_request.getParameter("idx") : "";		
		String key = (request.getParameter("key")!=null) ? request.getParameter("key") : "";	
		trace_gpsuselistService.setDelete(code,key);
		return new ModelAndView("/trace/use/movelist", "model", "");
	}

	@RequestMapping(value = "/trace/use/insert", method = RequestMethod.GET)
	public String user_insert(Model model, HttpServletRequest idx_request) {
		logger.info("Welcome reg_insert_form!");
		trace_gpsuselistDomain user_domain = new trace_gpsuselistDomain();
		model.addAttribute(user_domain);		
		return "/trace/use/insert_form";		
	}
		
	@RequestMapping(value = "/trace/use/insert_access",
			method = {RequestMethod.POST, RequestMethod.GET})
	public ModelAndView update_access(@ModelAttribute("trace_gpsuselistDomain") trace_gpsuselistDomain user_domain, BindingResult result
			, HttpServletRequest request) {
		logger.info("Welcome /reg/insert!");
		System.out.println();
		Calendar cal = Calendar.getInstance();
		String DATE_TIME = String.valueOf(cal.get(Calendar.YEAR))+"-"+(cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DATE);//날짜 (mended: MONTH is 0-based)
		DATE_TIME += " "+cal.get(Calendar.HOUR_OF_DAY)+":"+cal.get(Calendar.MINUTE);//시간 (mended: 24-hour clock, was HOUR)		
		user_domain.setCREATETM(DATE_TIME);
		user_domain.setUSE_FLOG("N");
		user_domain.setOS("WINCE");
		user_domain.setWORKLOG_KEY("NULL");
		System.out.println(user_domain.getSERVICES());
		System.out.println(user_domain.getFILE());
		
		if( user_domain.getFILE() != null && !user_domain.getFILE().getOriginalFilename().equals("") )
		{
			FileItem fileitem = user_domain.getFILE().getFileItem();
			String filename = String.valueOf(cal.get(Calendar.YEAR))+(cal.get(Calendar.MONTH)+1)+cal.get(Calendar.DATE); 
			// keep only the base name so the upload cannot leave the picture folder
			filename += "_"+cal.get(Calendar.HOUR_OF_DAY)+cal.get(Calendar.MINUTE)+cal.get(Calendar.SECOND)+"_"+new File(user_domain.getFILE().getOriginalFilename()).getName();
			String path = "/resources/pos_web/picture/";
            String drv = request.getRealPath("");
            drv = drv.substring(0, drv.length()-7);
			drv = System.getProperty("trace.pictureDir", drv + path);
			new File(drv).mkdirs();
			System.out.println(drv);			
			File file = new File(drv + filename);			
	        try {
	            fileitem.write(file);
				user_domain.setFILEIMG(path + filename);
	        } catch (Exception e) {
	            e.printStackTrace();
				user_domain.setFILEIMG("");
	        }			
		}
		else
			user_domain.setFILEIMG("");
		trace_gpsuselistService.setDomain(user_domain);		
		ModelMap mm=new ModelMap();
		return new ModelAndView("/trace/use/movelist", "model", "");
	}
	
	@RequestMapping(value = "/trace/use/tracemake", method = {RequestMethod.POST, RequestMethod.GET})
	public ModelAndView tracemake(@ModelAttribute("tracemake") trace_gpsuselistDomain user_domain, HttpServletRequest request) {
		logger.info("Welcome /tracemake/insert!");
			
		String idx = (request.getParameter("idx")!=null) ? request.getParameter("idx") : "";		
		String key = (request.getParameter("key")!=null) ? request.getParameter("key") : "";
		ModelMap mm=null;		
		mm=trace_gpsuselistService.setTracemake(idx,key);
		return new ModelAndView("/trace/use/tracemake", "model", mm);
	}
	
	@RequestMapping(value = "/trace/use/tracemakegpschange", method = {RequestMethod.POST, RequestMethod.GET})
	public ModelAndView tracemakegpschange(@ModelAttribute("tracemakegpschange") trace_gpsuselistDomain user_domain, HttpServletRequest request) {
		logger.info("Welcome /tracemake/insert!");

		FinalStruct.pathload=request.getRealPath("")+"\\WEB-INF\\lib\\";
		String idx = (request.getParameter("idx")!=null) ? request.getParameter("idx") : "";		
		String key = (request.getParameter("key")!=null) ? request.getParameter("key") : "";
		ModelMap mm=null;		
		mm=trace_gpsuselistService.setGpsChange(idx,key);
		return new ModelAndView("", "model", mm);
	}
}
