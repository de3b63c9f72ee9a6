/*
 * Spring MVC controller that serves taxi-location map pages and XML feeds, looked up by an
 * allocation id (parameter p or id) or by a client phone (parameter clientp). Each page handler
 * validates its parameter and asks mapService for the client and car positions. It then copies
 * names, coordinates, their midpoint and their distance into request attributes and returns a view
 * name; on failure it sets a printf message and returns views/error_page. The /t_old handler
 * converts KATECH coordinates to WGS84 itself, while /t and /call/recept/now read values already
 * computed into the item element of a JDOM document from the service. The XML handlers write the
 * service's document straight to the response through PrintFormatedXML.
 */
package com.pos.web.map;

import java.io.IOException;
import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

import system.util.GeoTrans;

@Controller
public class mapController {
	
	private static final Logger logger = LoggerFactory.getLogger(mapController.class);
	@Autowired
	private mapService mapService;
	
	/**
	 * Expects getClientAndCarPosition to return null or an array whose index 0 is the client and
	 * index 1 is the car. Both need nonzero x and y, or an error page names which one failed, with
	 * the client checked first.
	 */
	@RequestMapping(value="/t_old", method = RequestMethod.GET)
	public String Map_TaxiWhere(HttpServletRequest request, HttpServletResponse response) {
	  
	  Timestamp time = new Timestamp(System.currentTimeMillis());

	  System.out.println(time + ") "+"/t -> Map_TaxiWhere()...");
	  
	  // 자바스크립트에서 사용할 "차량 위치" 검색시 제목: 글씨#1(브라우져창제목), 글씨#2(검색 날짜 및 시간: 웹서버 날짜 및 시간)
	  request.setAttribute("title","차량 위치 보기");
	  request.setAttribute("time",time + "");

	  String strAllocid = request.getParameter("p");

	  // 호출번호가 유효한지 검사
	  if (strAllocid==null || strAllocid.trim().equals("")) {
	    // 유효하지 않음.
	    request.setAttribute("printf", "필요한 정보가 입력되지 않았습니다.");
	    return "views/error_page";
	  }
	  System.out.println("allocid : " + strAllocid);

	  // Driver정보확인
	  mapDomain.Position[] pPositions = mapService.getClientAndCarPosition(strAllocid);
      if (pPositions==null) {
        request.setAttribute("printf", "해당 차량을 찾을 수 없습니다.");
        return "views/error_page";
      }
      
      System.out.println("   -> Client: " + pPositions[0].getString() +
                         ", Driver: "   + pPositions[1].getString());
      
      // 정상.
      try {

        GeoTrans geoTrans = new GeoTrans();

        // 고객 
        if (pPositions[0].getXpos()==0.0 || pPositions[0].getYpos()==0.0) {
          request.setAttribute("printf", "고객 위치 정보가 올바르지 않습니다.");
          return "views/error_page";
        }
        else if (pPositions[1].getXpos()==0.0 || pPositions[1].getYpos()==0.0) {
          request.setAttribute("printf", "차량 위치 정보가 올바르지 않습니다.");
          return "views/error_page";
        }
        
        // mGeoTrans hands back its result through these one-element arrays, which are read from
        // index 0 after the call.
        double[] dLon = new double[1];  // 사용자의 경도 얻음.
        double[] dLat = new double[1];  // 사용자의 위도 얻음.
        dLat[0] = 0;
        dLon[0] = 0; 
        double dInLon = pPositions[0].getXpos(); // 사용자의 경도 설정
        double dInLat = pPositions[0].getYpos(); // 사용자의 위도 설정
        geoTrans.mGeoTrans(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84, dInLon, dInLat, dLon, dLat); // KATECH -> WGS84
        System.out.println("katech->wgs84 : (X:"+dLon[0]+", Y:"+dLat[0]+")");
  	    request.setAttribute("client",  pPositions[0].getName());
  	    request.setAttribute("clientX", Double.toString(dLon[0]));
  	    request.setAttribute("clientY", Double.toString(dLat[0]));
  	    double clientX = dLon[0];
  	    double clientY = dLat[0];
  	    
  	    // 차량
  	      geoTrans = new GeoTrans();
  		  dLat[0] = 0;
  	 	  dLon[0] = 0; 
  		  dInLon = pPositions[1].getXpos(); // 사용자의 경도 설정
  		  dInLat = pPositions[1].getYpos(); // 사용자의 위도 설정
  		  geoTrans.mGeoTrans(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84, dInLon, dInLat, dLon, dLat);
  		  System.out.println("katech->wgs84 : (X:"+dLon[0]+", Y:"+dLat[0]+")");
  		  request.setAttribute("car",  pPositions[1].getName());
  		  request.setAttribute("carX", Double.toString(dLon[0]));
  		  request.setAttribute("carY", Double.toString(dLat[0]));
  	      double carX = dLon[0];
  	      double carY = dLat[0];
  	        
  	      // 두 좌표의 무게중심
  	      double centerX = carX + ((clientX-carX)/2);
  	      double centerY = carY + ((clientY-carY)/2);
  	      System.out.println("center : "+"(X:"+centerY+", Y:"+centerX+")");  // 야!! 이것 반대다. 
  	        
  	      // 두 좌표의 거리길이(?)
          double dist = Math.sqrt(Math.pow((clientX-carX), 2) + Math.pow((clientY-carY), 2));
  	      System.out.println("client-car : "+"(X:"+(clientY-carY)+", Y:"+(clientX-carX)+") dist->"+dist);
  	      
  	      request.setAttribute("centerX", Double.toString(centerX));
  	      request.setAttribute("centerY", Double.toString(centerY));
  	      request.setAttribute("dist",    Double.toString(dist));
        
          System.out.println("Welcome PosTaxi - taxi where!!");
          return "map/google/draw_point";  // 지도 view 넘기기
      }
	  catch (Exception e) {
				
  		System.out.println("Error) do not 'request.setAttribute()'");
  		e.printStackTrace();
  		return "error";
  	  }

	}	
	
	/**
	 * Writes the service's XML document for the allocation id in parameter id. A missing or blank
	 * id, or a null document, ends the request without writing a body.
	 */
	@RequestMapping(value="/xml/taxiwhere", method = RequestMethod.GET)
	public void Map_TaxiWhere_XML(HttpServletRequest request, HttpServletResponse response) {
	  Timestamp time = new Timestamp(System.currentTimeMillis());

	  System.out.println(time + ") "+"xml/taxiwhere -> Map_TaxiWhere_XML()");
	  
	  String strAllocid = request.getParameter("id");
	  
	  // 호출번호가 유효한지 검사
	  if (strAllocid==null || strAllocid.trim().equals("")) {
	    // 유효하지 않음.
	    System.out.println("유효하지 않은 파라미터 입니다.");
	    return ;
	  }
	  System.out.println("allocid : " + strAllocid);
      
      Document out = mapService.getClientAndCarPosition2(strAllocid);
      
      if (out==null)
      {
        return ;
      }
      
      PrintFormatedXML(out, response);
	}
	
	/**
	 * Parameter p takes precedence over clientp. When both are blank, or the service returns null,
	 * the error page gets the same missing-input message.
	 */
	@SuppressWarnings("unchecked")
    @RequestMapping(value="/t", method = RequestMethod.GET)
	public String Map_TaxiWhere2(HttpServletRequest request, HttpServletResponse response) {
	  
	  Timestamp time = new Timestamp(System.currentTimeMillis());

	  System.out.println(time + ") "+"/t2 -> Map_TaxiWhere2()...");
	  
	  // 자바스크립트에서 사용할 "차량 위치" 검색시 제목: 글씨#1(브라우져창제목), 글씨#2(검색 날짜 및 시간: 웹서버 날짜 및 시간)
	  request.setAttribute("title","차량 위치 보기");
	  request.setAttribute("time",time + "");

	  String strAllocid = request.getParameter("p");
	  String strPhone = request.getParameter("clientp");
      Document out = null;
	  // 호출번호가 유효한지 검사
	  if (strAllocid!=null && !(strAllocid.trim().equals(""))) {
	    System.out.println("allocid : " + strAllocid);
	    out = mapService.getClientAndCarPosition2(strAllocid);
	  }
      // 고객폰번호가 형식상 올바른지 
	  else if (strPhone!=null && !(strPhone.trim().equals(""))) {
	    strAllocid="";
	    System.out.println("clientid : " + strPhone);
	    out = mapService.getClientAndCarPosition_Clientid(strPhone);
	  }
	  else {
	      request.setAttribute("printf", "필요한 정보가 입력되지 않았습니다.");
	      return "views/error_page";
	  }
      
      if (out==null)
      {
        request.setAttribute("printf", "필요한 정보가 입력되지 않았습니다.");
        return "views/error_page";
      }
      
      // The document must hold a root with an item child carrying client, clientX, clientY, car,
      // carX, carY, centerX, centerY and dist. JDOM's getChildText yields null for any absent
      // child, and that null becomes the attribute value.
      Element item = out.getRootElement().getChild("item");
      request.setAttribute("client", item.getChildText("client"));
      request.setAttribute("clientX", item.getChildText("clientX"));
      request.setAttribute("clientY", item.getChildText("clientY"));
      request.setAttribute("car", item.getChildText("car"));
      request.setAttribute("carX", item.getChildText("carX"));
      request.setAttribute("carY", item.getChildText("carY"));
      request.setAttribute("centerX", item.getChildText("centerX"));
      request.setAttribute("centerY", item.getChildText("centerY"));
      request.setAttribute("dist", item.getChildText("dist"));
      
      return "map/google/draw_point2";

	}
	
	
	/**
	 * Returns the same test view as /map/testmap and reads no parameters.
	 */
	@RequestMapping(value="/test", method = RequestMethod.GET)
	public String Map_test(HttpServletRequest request, HttpServletResponse response) {
	  
	  Timestamp time = new Timestamp(System.currentTimeMillis());

	  System.out.println(time + ") "+"/t2 test....");
      
      return "map/google/test_map";
	}
	
	/** 호출 접수 후의 지도 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value="/call/recept/now", method = RequestMethod.GET)
	public String call_TaxiWhere(HttpServletRequest request, HttpServletResponse response) {
      // Same lookup as /t but by allocation id only; the id is also stored as attribute id for the
      // callweb/call_recept_after view.
      Timestamp time = new Timestamp(System.currentTimeMillis());

      System.out.println(time + ") "+"/call/recept/now -> Map_TaxiWhere2()...");
      
      // 자바스크립트에서 사용할 "차량 위치" 검색시 제목: 글씨#1(브라우져창제목), 글씨#2(검색 날짜 및 시간: 웹서버 날짜 및 시간)
      request.setAttribute("title","차량 위치 보기");
      request.setAttribute("time",time + "");

      String strAllocid = request.getParameter("p");

      // 호출번호가 유효한지 검사
      if (strAllocid==null || strAllocid.trim().equals("")) {
        // 유효하지 않음.
        request.setAttribute("printf", "필요한 정보가 입력되지 않았습니다.");
        return "views/error_page";
      }
      System.out.println("allocid : " + strAllocid);

      Document out = mapService.getClientAndCarPosition2(strAllocid);
      
      if (out==null)
      {
        request.setAttribute("printf", "필요한 정보가 입력되지 않았습니다.");
        return "views/error_page";
      }

      // allocid 값을 넘김. 
      request.setAttribute("id", strAllocid);
      
      Element item = out.getRootElement().getChild("item");
      request.setAttribute("client", item.getChildText("client"));
      request.setAttribute("clientX", item.getChildText("clientX"));
      request.setAttribute("clientY", item.getChildText("clientY"));
      request.setAttribute("car", item.getChildText("car"));
      request.setAttribute("carX", item.getChildText("carX"));
      request.setAttribute("carY", item.getChildText("carY"));
      request.setAttribute("centerX", item.getChildText("centerX"));
      request.setAttribute("centerY", item.getChildText("centerY"));
      request.setAttribute("dist", item.getChildText("dist"));

      return "callweb/call_recept_after";
	}

    @RequestMapping(value="/map/testmap", method = RequestMethod.GET)
    public String Map_TestMap(HttpServletRequest request, HttpServletResponse response) {
      Timestamp time = new Timestamp(System.currentTimeMillis());

      System.out.println(time + ") "+"/map/testmap");
      
      return "map/google/test_map";
    }
	
	@RequestMapping(value="/home", method = RequestMethod.GET)
	public String Map_home(HttpServletRequest request, HttpServletResponse response) {
	  Timestamp time = new Timestamp(System.currentTimeMillis());

      System.out.println(time + ") "+"/home");
	  
	  return "home";
	}
	
	/**
	 * A p value of at least two characters is wrapped in % on both sides. A missing or
	 * one-character p falls back to the fixed pattern, and the resulting document is written out
	 * as XML.
	 */
	@RequestMapping(value="/xml/getPOI", method = RequestMethod.GET)
	public void Map_GetPOI(HttpServletRequest request, HttpServletResponse response) {
	  Timestamp time = new Timestamp(System.currentTimeMillis());

      System.out.println(time + ") "+"/xml/getPOI");
      
      String strPOI = "%12345%";
      if (request.getParameter("p")!=null && request.getParameter("p").length() >1) {
        strPOI = "%" + request.getParameter("p") + "%";
      }
      System.out.println("p="+strPOI);
      
      Document out = mapService.getDocSearchPOI(strPOI);
      
      PrintFormatedXML(out, response);
	}
	
	/**
	 * Pretty-prints the document with EUC-KR both in the XML declaration and as the response
	 * charset, so the bytes sent match the declared encoding.
	 */
	private void PrintFormatedXML(Document out, HttpServletResponse response) {
	  
      XMLOutputter outputter = new XMLOutputter();
      Format format = Format.getPrettyFormat();
      format.setEncoding("EUC-KR");
      outputter.setFormat(format);

      response.setContentType("application/json");
      response.setCharacterEncoding("EUC-KR");
      // This call replaces the content type set above, so the response is sent as application/xml.
      response.setContentType("application/xml");
      // An IOException is only printed, and by then the response may already be partly written.
      try {
        outputter.output(out, response.getWriter());
      } catch (IOException e) {
        e.printStackTrace();
      }
	
	}
}
