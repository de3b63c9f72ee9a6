/*
 * Runs the GPS-use workflows on top of three DAOs: inserting a record with a random worklog key,
 * deleting or reading one by id, listing a filtered page of three rows with paging data, building
 * trace view data, and rewriting work-log coordinates. The key-checked paths first load the
 * record, read its columns from the first row as a Map, and compare the caller's key with the
 * stored WORKLOG_KEY. setTracemake and setGpsChange also need a center row found by the record's
 * SERVICES code. Without a record or a center, they return a model that lacks those parts.
 */
package com.pos.web.trace_gpsuselist.services;

import com.pos.web.centerdbip.dao.centerdbipDao;
import com.pos.web.centerdbip.domain.centerdbipDomain;
import com.pos.web.trace_gpsuselist.dao.trace_gpsuselistDao;
import com.pos.web.trace_gpsuselist.domain.trace_gpsuselistDomain;
import com.pos.web.work_log.dao.work_logDao;
import com.pos.web.work_log.domain.work_logDomain;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;

import system.util.GeoTrans;
import system.util.pagingpage.domin.PagingPage;
import system.util.pagingpage.servie.PagingPageServie;

@Service
@Transactional
public class trace_gpsuselistServiceImpl implements trace_gpsuselistService 
{
	@Autowired private trace_gpsuselistDao dao;
	@Autowired private centerdbipDao dbipDao;
	@Autowired private work_logDao work_logDao;

    public boolean setDomain(trace_gpsuselistDomain domain) 
    {
    	// Replaces any caller-set WORKLOG_KEY with a SecureRandom value from 0 to 9999999 as
    	// decimal text. The same text must later be presented to delete or change the record.
    	domain.setWORKLOG_KEY(new SecureRandom().nextInt(10000000)+""); 
        dao.setDomain(domain);
        return false;
    }
    public boolean setDelete(String idx,String key) 
    {
    	// Returns false without deleting when no row has this id or when the key differs.
    	List<trace_gpsuselistDomain> list = dao.getDomain(idx); 
    	if(list.size()>0)
    	{
    		// Rows come back as Maps keyed by column name, so each element is cast. A null
    		// WORKLOG_KEY column or a null key argument throws NullPointerException.
    		String WORKLOG_KEY = ((Map) list.get(0)).get("WORKLOG_KEY").toString();    		
    		if(key.equals(WORKLOG_KEY))
    		{
    			dao.setDelete(idx);
                return true;
    		}
    		else
    		{
        		return false;
    		}
    	}
    	else
    	{
    		return false;
    	}
    }
    public ModelMap getDomain(String idx) 
    {
       ModelMap model =new ModelMap();   
       List<trace_gpsuselistDomain> list = dao.getDomain(idx);
       model.put("List", list);
       return model;   
    }
    public ModelMap getAll(int page,trace_gpsuselistDomain domain) 
    {
	   ModelMap model = new ModelMap();
       // Page size is fixed at 3. The count query uses the same filter object, so the total
       // matches the filtered list.
       PagingPage pagingpage = new PagingPage(page, 3);
       int total = dao.itemcount(domain, "Tgulcut.query");
       System.out.println("s : " + total);
       List<trace_gpsuselistDomain> list =  dao.getAll(pagingpage,domain);
       model.put("List", list);

       // The filter values go back to the view so the search fields keep their input. Null filters
       // are stored as null.
       model.put("findidx", domain.getIDX());	
       model.put("finddrvno", domain.getDRVNO());	       
       model.put("findphonenumber", domain.getPHONENUMBER());
       model.put("page", page);
       
       // The total is stored after the page query and before PagingPageServie.userlist, which
       // receives this model and PagingPage.
       pagingpage.setTotelcount(total);
       model.put("Pagingpage", PagingPageServie.userlist(model,page, pagingpage));
       // Rounds up, so 7 rows at 3 per page gives 3.
       model.put("pageCount", (int) Math.ceil((double) pagingpage.getTotelcount()/pagingpage.getItemcount()));
       return model;
    }  	
    public ModelMap setTracemake(String idx,String WORKLOG_KEY) 
    {
       ModelMap model =new ModelMap();
		List<trace_gpsuselistDomain> list = dao.getDomain(idx); 
		System.out.println("list.size = "+list.size());
		// Only the first row is used. With no row, the empty model is returned.
		if(list.size() >0 )
		{
			model.put("List",list);
			
		    // Each of these columns must be non-null, because toString is called on it directly.
		    String SERVICES = ((Map) list.get(0)).get("SERVICES").toString();
		    String DATE_START = ((Map) list.get(0)).get("DATE_START").toString();
		    String DATE_END = ((Map) list.get(0)).get("DATE_END").toString();
		    String DRVNO = ((Map) list.get(0)).get("DRVNO").toString();
		    String WORKLOG_DB_KEY = ((Map) list.get(0)).get("WORKLOG_KEY").toString();
            model.put("WORKLOG_KEY",WORKLOG_DB_KEY);
            model.put("IDX",idx);
            model.put("DATE_START",DATE_START);
            model.put("DATE_END",DATE_END);
            model.put("DRVNO",DRVNO);
            model.put("SERVICES",SERVICES);
            
			
			// The record's SERVICES code selects the center, and only the first center row is
			// used. Without a center, the model holds just the record fields.
			List<centerdbipDomain> centers = dbipDao.getcenterdbip(SERVICES);
			if(centers.size() >0 )
			{
				System.out.println("list2.size = "+centers.size());
				model.put("list2",centers);
	            String  ip = "";
	            String centercode = ((Map) centers.get(0)).get("centercode").toString();
	            String ip1 = ((Map) centers.get(0)).get("ip1").toString();
	            String ip2 = ((Map) centers.get(0)).get("ip2").toString();
	            String ip3 = ((Map) centers.get(0)).get("ip3").toString();
	            String ip4 = ((Map) centers.get(0)).get("ip4").toString();
	            String portnum = ((Map) centers.get(0)).get("portnum").toString();
	            // Joins the four ip columns with dots. IPPORT then appends a colon and the port
	            // column.
	            ip = ip1+"."+ip2+"."+ip3+"."+ip4;
                model.put("IP",ip);
                model.put("PORT",portnum);
                model.put("IPPORT",ip+":"+portnum);
                
                
              //String to date formatting
             // The pattern uses the 12-hour field hh; parsing is lenient, so hours 13 to 23 come out
             // unchanged and only 12 becomes 0 on the same day.
             SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

             Date startDate = null;
             // If parsing fails, startDate stays null and the later month comparison throws
             // NullPointerException.
             try
             {
                 startDate = sdf.parse(DATE_START);
             } 
             catch (ParseException ex) 
             {
                  ex.printStackTrace();
             }
             Date now = new Date();
             SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
             String strDate = sdf.format(now);
             
             // CARLOG is Y when the start has today's month and day of month, in any year.
             if(now.getMonth() == startDate.getMonth()&&now.getDate() == startDate.getDate())
             {
            	 model.put("CARLOG","Y");
             }
             else
             {
            	 model.put("CARLOG","N");         
             }
             // DAY is a string such as 05 below 10 but an Integer from 10 up, so the view receives
             // mixed types.
             if(startDate.getDate()<10)
             {
            		model.put("DAY","0"+startDate.getDate());
             }
             else
             {
            	 model.put("DAY",startDate.getDate());
             }
             // MONTH is the zero-based Date month, so March is stored as 2.
             model.put("MONTH",startDate.getMonth());
                 
                 // the access window is one month long; 31-day months get one extra day
                 int monthtempint = 30;
                 // Adds 1 because getMonth counts January as 0.
                 int startMonth = startDate.getMonth() + 1;
                 if(startMonth==1||startMonth==3||startMonth==5||startMonth==7||startMonth==8||startMonth==10||startMonth==12)
                 {
                	 monthtempint =31;
                 }
	             // Month approximated as 30 days, counted with the year: a start of March 10 gives
	             // (year*12+2)*30+10+31, and the window is open while today's value is lower.
	             int datetotal =  (startDate.getYear()*12 + startDate.getMonth())*30 + startDate.getDate() + monthtempint;
	             int datetotal2 =  (now.getYear()*12 + now.getMonth())*30 + now.getDate();
	             
	             // Example: a start of January 31 gives a day value of 31+31=62 within the year.
	             // February 28 of that year gives 30+28=58, so the window is open. March 3 gives
	             // 60+3=63, so it is closed. Equal totals also count as closed.
	             if(datetotal>datetotal2)
	             {
	            	 // Inside the window, the caller key must equal the stored key for MONTHOKOK
	            	 // to be OKOK. On a mismatch, MONTHOKOK is absent and OKOK is stored under a
	            	 // different key.
	            	 if(WORKLOG_DB_KEY.equals(WORKLOG_KEY))
	            	 {
	            		 model.put("MONTHOKOK","OKOK");
	            	 }
	            	 else
	            	 {
	            		 model.put("관리자문의(비밀키오류)","OKOK");
	            	 }
	            	 
	            	
	             }
	             else
	             {
	            	 // Outside the window, MONTHOKOK holds message text instead of OKOK, whatever
	            	 // the key.
	            	 model.put("MONTHOKOK","관리자에게문의(날짜구분오류)"); 
	             }
            }
		}
		
       return model;   
    }  
    public ModelMap setGpsChange(String idx,String WORKLOG_KEY) 
    {
       ModelMap model =new ModelMap();
		// Uses the same record and center lookups as setTracemake, but puts no record fields in
		// the model. The center rows only gate the change.
		List<trace_gpsuselistDomain> list = dao.getDomain(idx); 
		System.out.println("setGpsChange list.size = "+list.size());
		if(list.size() >0 )
		{
		    String SERVICES = ((Map) list.get(0)).get("SERVICES").toString();
		    String DATE_START = ((Map) list.get(0)).get("DATE_START").toString();
		    String DATE_END = ((Map) list.get(0)).get("DATE_END").toString();
		    String DRVNO = ((Map) list.get(0)).get("DRVNO").toString();
		    String WORKLOG_DB_KEY = ((Map) list.get(0)).get("WORKLOG_KEY").toString();
		    
			List<centerdbipDomain> centers = dbipDao.getcenterdbip(SERVICES);
			System.out.println("setGpsChange list2 = "+centers.size());
			if(centers.size() >0 )
			{
				 // Coordinates are rewritten only when the keys match. Otherwise nothing is
				 // written.
				 if(WORKLOG_DB_KEY.equals(WORKLOG_KEY))
            	 {
            		 model.put("MONTHOKOK","OKOK");
            		 
        			GeoTrans g = new GeoTrans();             		 
        			
            		 // Loads every work-log row for this record id, and the loop updates each one
            		 // separately.
            		 List<work_logDomain> logs =  work_logDao.getAll(idx);
            		 System.out.println("setGpsChange list3 = "+logs.size());
        			if(logs.size() >0 )
        			{
                		for (int j = 0; j < logs.size(); j++) 
                		{	
  			                String LOGIDX = ((Map) logs.get(j)).get("IDX").toString();
  			                String XPOS = ((Map) logs.get(j)).get("XPOS").toString();
  			                String YPOS = ((Map) logs.get(j)).get("YPOS").toString();
  			                // A fresh work_logDomain carries only IDX, XPOS and YPOS to setUpdate.
  			                work_logDomain d = new work_logDomain();
  			              d.setIDX(LOGIDX);
  			              
  			            // YPOS and XPOS are each divided by 10 and passed with Y first. A null or
  			            // non-numeric column stops the loop with an exception, which rolls back
  			            // this call's earlier updates.
  			            GeoTrans.SetConvert(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84, Double.parseDouble(YPOS)/10, Double.parseDouble(XPOS)/10);
  			           System.out.print("j : " + j);
  			         System.out.print(", LIST3IDX = " + LOGIDX);
  			        System.out.print(", xpos = " + XPOS);
  			        System.out.print(", xpos = " + g.GetLat());
  			        System.out.print(", ypos = " + YPOS);
  			       System.out.println(", ypos = " + g.GetLon());
  		              // The latitude read back through g is stored as XPOS, and the longitude as
  		              // YPOS.
  		              d.setXPOS(g.GetLat()+"");
  		              d.setYPOS(g.GetLon()+"");    
  		               work_logDao.setUpdate(d);
                		}  
        			}
            	 }
            	 else
            	 {
            		 model.put("관리자문의(비밀키오류)","OKOK");
            	 }
			}
		}
        return model;   
    }  
}
