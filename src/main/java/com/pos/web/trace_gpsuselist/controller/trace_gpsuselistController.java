/*
 * Serves the /trace/use pages: a paged, filtered list, delete, an insert form and its submit
 * handler, and two trace actions. Each one delegates to trace_gpsuselistService and puts the
 * result in the view as "model". Insert stamps the record with the current time and fixed
 * defaults. It writes any uploaded picture under the web app's resources folder, or under a folder
 * set by a system property, and stores the picture's web path before saving. The GPS-change action
 * first sets the static FinalStruct.pathload, a value that all requests share.
 */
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
		
		// A missing or non-numeric Page becomes 0; any other integer, negative included, passes
		// through unchanged.
		try {
			page = (request.getParameter("Page") !=null) ? Integer.parseInt(request.getParameter("Page")) : 0;
		} catch (NumberFormatException e) {
			page = 0;
		}
		
		// When they are missing, drvno defaults to "0" and idx and services default to "1".
		String drvno = (request.getParameter("drvno") !=null) ? request.getParameter("drvno") : "0";
		String idx = (request.getParameter("idx") !=null) ? request.getParameter("idx") : "1";
		String services = (request.getParameter("services") !=null) ? request.getParameter("services") : "1";
		
		trace_gpsuselistDomain domain = new trace_gpsuselistDomain();
		domain.setIDX(idx);
		domain.setDRVNO(drvno);
		domain.setSERVICES(services);	
		System.out.println("drvno : "+drvno);
		System.out.println("idx : "+idx);
		System.out.println("services : "+services);
		trace_gpsuselistService.getAll(page, domain);
		// The view gets the value getAll returns for this page and filter as its "model"
		// attribute.
		return new ModelAndView("trace/use/list", "model", trace_gpsuselistService.getAll(page, domain));
	}	
	
	@RequestMapping(value = "/trace/use/delete_access",
			method = {RequestMethod.POST, RequestMethod.GET})
	public ModelAndView delete_access(@ModelAttribute("trace_gpsuselistDomain") trace_gpsuselistDomain domain,HttpServletRequest request,HttpServletRequest httpRequest) {		
		// Spring hands the current request to both request parameters, so idx and key come from
		// the same request; absent values become empty strings before setDelete.
		String idx = (httpRequest.getParameter("idx")!=null) ? httpRequest.getParameter("idx") : "";		
		String key = (request.getParameter("key")!=null) ? request.getParameter("key") : "";	
		trace_gpsuselistService.setDelete(idx,key);
		return new ModelAndView("/trace/use/movelist", "model", "");
	}

	@RequestMapping(value = "/trace/use/insert", method = RequestMethod.GET)
	public String insert(Model model, HttpServletRequest request) {
		logger.info("Welcome reg_insert_form!");
		trace_gpsuselistDomain domain = new trace_gpsuselistDomain();
		// addAttribute without a name takes "trace_gpsuselistDomain" from the class name, the same
		// name insert_access binds the submitted form to.
		model.addAttribute(domain);		
		return "/trace/use/insert_form";		
	}
		
	@RequestMapping(value = "/trace/use/insert_access",
			method = {RequestMethod.POST, RequestMethod.GET})
	public ModelAndView insert_access(@ModelAttribute("trace_gpsuselistDomain") trace_gpsuselistDomain domain, BindingResult result
			, HttpServletRequest request) {
		logger.info("Welcome /reg/insert!");
		System.out.println();
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1. No field is zero-padded, so hour 14 and
		// minute 5 are written as "14:5".
		String DATE_TIME = String.valueOf(cal.get(Calendar.YEAR))+"-"+(cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DATE);//날짜
		DATE_TIME += " "+cal.get(Calendar.HOUR_OF_DAY)+":"+cal.get(Calendar.MINUTE);//시간		
		domain.setCREATETM(DATE_TIME);
		// Each insert starts with USE_FLOG "N", OS "WINCE" and WORKLOG_KEY set to the four-letter
		// string "NULL", not a Java null.
		domain.setUSE_FLOG("N");
		domain.setOS("WINCE");
		domain.setWORKLOG_KEY("NULL");
		System.out.println(domain.getSERVICES());
		System.out.println(domain.getFILE());
		
		// A file is written only when one was bound and its original name is non-empty; otherwise
		// FILEIMG becomes the empty string.
		if( domain.getFILE() != null && !domain.getFILE().getOriginalFilename().equals("") )
		{
			FileItem fileitem = domain.getFILE().getFileItem();
			// The name is built from unpadded date and time digits, so 9:07:02 adds "972",
			// followed by an underscore and the upload's base name.
			String filename = String.valueOf(cal.get(Calendar.YEAR))+(cal.get(Calendar.MONTH)+1)+cal.get(Calendar.DATE); 
			// keep only the base name so the upload cannot leave the picture folder
			filename += "_"+cal.get(Calendar.HOUR_OF_DAY)+cal.get(Calendar.MINUTE)+cal.get(Calendar.SECOND)+"_"+new File(domain.getFILE().getOriginalFilename()).getName();
			String path = "/resources/pos_web/picture/";
            String pictureDir = request.getRealPath("");
            // Drops the last seven characters of the real path; a real path shorter than seven
            // characters makes substring throw.
            pictureDir = pictureDir.substring(0, pictureDir.length()-7);
			// A trace.pictureDir system property, when set, replaces the computed folder; it needs
			// a trailing separator because the file name is appended to it directly.
			pictureDir = System.getProperty("trace.pictureDir", pictureDir + path);
			// Creates any missing folders in the chain; a folder that already exists is left as it
			// is.
			new File(pictureDir).mkdirs();
			System.out.println(pictureDir);			
			File file = new File(pictureDir + filename);			
	        try {
	            fileitem.write(file);
				// FILEIMG holds the web path, not the disk path, and is set only after the write
				// succeeds; a failed write is printed and leaves FILEIMG empty.
				domain.setFILEIMG(path + filename);
	        } catch (Exception e) {
	            e.printStackTrace();
				domain.setFILEIMG("");
	        }			
		}
		else
			domain.setFILEIMG("");
		// The domain is saved whether or not a picture was stored.
		trace_gpsuselistService.setDomain(domain);		
		ModelMap mm=new ModelMap();
		return new ModelAndView("/trace/use/movelist", "model", "");
	}
	
	@RequestMapping(value = "/trace/use/tracemake", method = {RequestMethod.POST, RequestMethod.GET})
	public ModelAndView tracemake(@ModelAttribute("tracemake") trace_gpsuselistDomain domain, HttpServletRequest request) {
		logger.info("Welcome /tracemake/insert!");
			
		String idx = (request.getParameter("idx")!=null) ? request.getParameter("idx") : "";		
		String key = (request.getParameter("key")!=null) ? request.getParameter("key") : "";
		// A missing idx or key becomes an empty string, and the /trace/use/tracemake view renders
		// the result of setTracemake.
		return new ModelAndView("/trace/use/tracemake", "model", trace_gpsuselistService.setTracemake(idx,key));
	}
	
	@RequestMapping(value = "/trace/use/tracemakegpschange", method = {RequestMethod.POST, RequestMethod.GET})
	public ModelAndView tracemakegpschange(@ModelAttribute("tracemakegpschange") trace_gpsuselistDomain domain, HttpServletRequest request) {
		logger.info("Welcome /tracemake/insert!");

		// FinalStruct.pathload is static, so this value is seen by every request and is set before
		// setGpsChange runs; it appends a backslash-separated WEB-INF lib path to the real path.
		FinalStruct.pathload=request.getRealPath("")+"\\WEB-INF\\lib\\";
		String idx = (request.getParameter("idx")!=null) ? request.getParameter("idx") : "";		
		String key = (request.getParameter("key")!=null) ? request.getParameter("key") : "";
		return new ModelAndView("", "model", trace_gpsuselistService.setGpsChange(idx,key));
	}
}
