/*
 * Spring MVC controller for a web page flow in which a customer, known by phone number, picks a
 * start and end point on a map, submits a call, then follows its state and the assigned driver.
 * Every page and response draws on one entry of the fixed centre table m_pCenterInfo, chosen by
 * m_nCenterIdx, plus data from WebCallService and place searches through Locations. The service
 * keeps positions as Katech values scaled by ten, while pages use WGS84. So handlers divide by ten
 * before GetPoint_KatechWGS84 and multiply by ten after the reverse conversion. Call reception
 * builds an allocation id from the clock and the shared nCntCallRecept counter, and it detects a
 * new call by comparing the customer's spcid before and after the service call. Other handlers
 * fetch nearby-area and nearby-car XML from centre hosts, write fare and SMS-template lists as
 * hand-built JSON text, and print hex packets to standard output.
 */
package com.pos.web.webcall.controller;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pos.web.webcall.service.WebCallService;
import com.pos.web.webcall.vo.ArroundCarVO;
import com.pos.web.webcall.vo.ArroundListVO;
import com.pos.web.webcall.vo.CallClientStateProcVO;
import com.pos.web.webcall.vo.CallListInfoVO;
import com.pos.web.webcall.vo.CallReceptVO;
import com.pos.web.webcall.vo.CallStateVO;
import com.pos.web.webcall.vo.CarCurrentVO;
import com.pos.web.webcall.vo.DriverScoreVO;
import com.pos.web.webcall.vo.ListCurrentVO;
import com.pos.web.webcall.vo.MapVO;
import com.pos.web.webcall.vo.PoiDataVO;
import com.pos.web.webcall.vo.PossibleCallStateVO;
import com.pos.web.webcall.vo.SendSMSFormVO;
import com.pos.web.webcall.vo.TaxiFareVO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.io.FileUtils;
import org.apache.http.util.ByteArrayBuffer;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import system.util.GeoTrans;
import system.util.Locations;

@Controller
public class WebCallController {
	private static final Logger logger = LoggerFactory.getLogger(WebCallController.class);
	
	/**
	 * Every call, state, fare, score, review and SMS-form read or write in this controller goes
	 * through this service. The controller adds only coordinate conversion and text formatting on
	 * top.
	 */
	@Autowired
	WebCallService webcallService;
	/**
	 * Place, address and coordinate searches go to this instance. Its result text is written to
	 * the response unchanged, except in SearchLocations, which inspects it through viewLocations
	 * first.
	 */
	Locations location = new Locations();
	
	int SvSeq = 1;
	/**
	 * Search mode passed to every Locations search call and to several views. It also decides the
	 * content type of the pointAddr and address responses: with the current value 2, pointAddr
	 * answers as JSON and address answers as XML.
	 */
	int PoiSeq = 2;
	/**
	 * Index into m_pCenterInfo of the centre this deployment serves; with 24 the entry has code
	 * 1084. Every handler reads the centre's name, phone, server, coordinates and links through
	 * this index, so it must stay within 0..44, the slots the constructor fills.
	 */
	public int m_nCenterIdx = 24;
	/**
	 * Tile server base handed to the map views as mapServer.
	 */
	String MapServer = "https://tiles.dispatch.example:8443";
	
	/**
	 * One row of the fixed centre table: code and option value, display name and phone, server
	 * base, default map centre, two store links and city. Several rows use the text "no" in place
	 * of a store link, and views receive that text as it is.
	 */
	class CCenterInfo {

    	public int m_nCenterCode;									///< 센터코드 
    	public int m_lOption1; 										///< 옵션1
    	public String m_centername; 										///< 센터명칭
    	public String m_sCenterPhone1;									///< 센터번호1
    	/**
    	 * Base URL of the centre's web server, sent to most views as c_domain.
    	 */
    	public String m_server;
    	/**
    	 * Default map centre, kept as text because views receive it unchanged as c_xpos and c_ypos
    	 * and no handler computes with it.
    	 */
    	public String m_centerX;
    	public String m_centerY;
    	/**
    	 * Play and App Store links go to views as c_apk, c_playstore and c_appstore; c_apk and
    	 * c_playstore both come from m_sApkName.
    	 */
    	public String m_sApkName;
    	public String m_appStore;
    	public String m_city;											///< 센터 지역(도시)

    	CCenterInfo(int code, int op1, String centername, String centerphoen1, String server, String centerX, String centerY, String apkname, String appStore, String city)
    	{
    		m_nCenterCode = code; m_lOption1 = op1;
    		m_centername = centername; m_sCenterPhone1 = centerphoen1;
    		m_server = server; m_centerX = centerX; m_centerY = centerY;
    		m_sApkName = apkname; m_appStore = appStore; m_city = city;
    	}
    }

	/**
	 * Shared by all requests and threads. It starts at -1 so the first incrementAndGet in
	 * receptCall yields 0. Only its value modulo 5 reaches the allocation id, so it can keep
	 * growing without affecting the id range.
	 */
	public static final AtomicLong nCntCallRecept = new AtomicLong(-1);								///< 콜 접수 회수(배차번호 생성용)

    /**
     * Checked at the start of the main page handlers; a value of 0 makes them answer with the
     * notService view before any parameter handling.
     */
    private int m_nServiceState = 1;

    /**
     * Has 45 slots, and the constructor fills indexes 0..44 in order. The same centre code appears
     * in several slots (1005, 1025 and 1062 each appear twice), so an entry is picked by index,
     * never looked up by code.
     */
    CCenterInfo[] m_pCenterInfo = new CCenterInfo[45];

    /**
     * Fills the centre table. Each row passes code, option value, name, phone, server base, x, y,
     * Play link, App Store link and city, in constructor order. The table is built once per
     * controller instance, and the handlers read it but never change it.
     */
    WebCallController()
    {
      m_pCenterInfo[0] = new CCenterInfo(1005, 0x00010010,"로컬서버", "010-0101-0101", "http://127.0.0.1:8080/pos_web","127.3568804","36.3548685","https://play.google.com/store/apps/details?id=com.example.callapp.a01","https://apps.apple.com/kr/app/sample-call/id0000000001",    "대전");
      m_pCenterInfo[1] = new CCenterInfo(1005, 0x11110010, "테스트서버", "0200000001", "https://h01.dispatch.example/w","127.3568804","36.3548685","https://play.google.com/store/apps/details?id=com.example.callapp.a02","https://apps.apple.com/kr/app/sample-call/id0000000001",    "대전");
      m_pCenterInfo[2] = new CCenterInfo(1025, 0x01000010, "예시센터01", "0200000002", "https://h02.dispatch.example/w","126.7798830","37.7601860","https://play.google.com/store/apps/details?id=com.example.callapp.a03","no","파주");
      m_pCenterInfo[3] = new CCenterInfo(1025, 0x00000010, "예시센터01(테스트)", "0200000002", "https://h02.dispatch.example/test","126.7798830","37.7601860","https://play.google.com/store/apps/details?id=com.example.callapp.a03","no","파주");
      m_pCenterInfo[4] = new CCenterInfo(1031, 0x00010110, "예시센터02", "0200000003", "https://h03.dispatch.example/w","128.603618","35.866666","https://play.google.com/store/apps/details?id=com.example.callapp.a02","https://apps.apple.com/kr/app/sample-call/id0000000001",    "대구");
      m_pCenterInfo[5] = new CCenterInfo(1054, 0x01010000, "예시센터03", "0200000004", "https://h04.dispatch.example/w","128.189312","36.582788","no","no","문경");
      m_pCenterInfo[6] = new CCenterInfo(1027, 0x00010010, "예시센터04", "0200000005", "https://h05.dispatch.example/w","127.731551","37.881619","https://play.google.com/store/apps/details?id=com.example.callapp.a04","no","춘천");
      m_pCenterInfo[7] = new CCenterInfo(1062, 0x01010010, "예시센터05", "0200000006", "https://h06.dispatch.example/w1","126.516951","37.500515","https://play.google.com/store/apps/details?id=com.example.callapp.a05","no","인천");
      m_pCenterInfo[8] = new CCenterInfo(1062, 0x00010000, "예시센터06", "0200000007", "https://h07.dispatch.example/w","127.0752826","37.1498279","https://play.google.com/store/apps/details?id=com.example.callapp.a06","no","오산");
      m_pCenterInfo[9] = new CCenterInfo(1060, 0x00000010, "예시센터07", "0200000008", "https://h08.dispatch.example/w","126.7197849","35.9754796","https://play.google.com/store/apps/details?id=com.example.callapp.a07","no","군산");
      m_pCenterInfo[10] = new CCenterInfo(1023, 0x00000010, "예시센터08", "0200000009", "https://h09.dispatch.example/w","129.0328992","35.3409898","https://play.google.com/store/apps/details?id=com.example.callapp.a08","https://apps.apple.com/kr/app/sample-call/id0000000002","양산" );
      m_pCenterInfo[11] = new CCenterInfo(1067, 0x00010010, "예시센터09", "0200000010", "https://h10.dispatch.example/w","128.6190241","34.8805111","no","no","거제");
      m_pCenterInfo[12] = new CCenterInfo(1076, 0x00000010, "예시센터10", "0200000011", "https://h11.dispatch.example/w","126.9813515","37.0282206","https://play.google.com/store/apps/details?id=com.example.callapp.a09","no","평택");
      m_pCenterInfo[13] = new CCenterInfo(1080, 0x01010010, "예시센터11", "0200000012", "https://h12.dispatch.example/ws","36.4109664","128.1590239","no","no","상주");
      m_pCenterInfo[14] = new CCenterInfo(1035, 0x00010010, "예시센터09", "0200000010", "https://h10.dispatch.example/w","128.6190241","34.8805111","no","no","거제");
      m_pCenterInfo[15] = new CCenterInfo(1061, 0x01010010, "예시센터12", "0200000013", "https://h06.dispatch.example/w38","127.428081","36.450017","no","no","대전");
      m_pCenterInfo[16] = new CCenterInfo(1036, 0x01010000, "예시센터13", "0200000014", "https://h13.dispatch.example/w36","126.8805263","35.8035179","no","no","김제");
      m_pCenterInfo[17] = new CCenterInfo(1047, 0x01010011, "예시센터14", "0200000014", "https://h14.dispatch.example/w","127.04584674724148 ","37.78536520358457","https://play.google.com/store/apps/details?id=com.example.callapp.a10","no","양주");
      m_pCenterInfo[18] = new CCenterInfo(1039, 0x01010010, "예시센터15", "0200000015", "https://h15.dispatch.example:8443/w","128.7295326409793", "36.568467384743094","https://play.google.com/store/apps/details?id=com.example.callapp.a11","no","안동");
      m_pCenterInfo[19] = new CCenterInfo(1045, 0x01010010, "예시센터16", "0200000016", "https://h16.dispatch.example/w45","127.3904357297102","35.41647208057777","https://play.google.com/store/apps/details?id=com.example.callapp.a12","no","남원");
      m_pCenterInfo[20] = new CCenterInfo(1066, 0x01010010, "예시센터17", "0200000017", "https://h17.dispatch.example/w","126.3923301563038","34.81191283224596","https://play.google.com/store/apps/details?id=com.example.callapp.a13","no","목포");
      m_pCenterInfo[21] = new CCenterInfo(1052, 0x01010010, "예시센터18", "0200000018", "https://h18.dispatch.example/w52","127.38495222926056","36.35048429635384","https://play.google.com/store/apps/details?id=com.example.callapp.a14","no","대전");
      m_pCenterInfo[22] = new CCenterInfo(1042, 0x01010010, "예시센터19", "0200000019", "https://h19.dispatch.example/w42","127.1190423","36.4465901","https://play.google.com/store/apps/details?id=com.example.callapp.a15","no","공주");
      m_pCenterInfo[23] = new CCenterInfo(1017, 0x01010010, "예시센터20", "0200000020", "https://h20.dispatch.example/w","126.95675028056617","37.39432845965982","https://play.google.com/store/apps/details?id=com.example.callapp.a16","no","안양");
      m_pCenterInfo[24] = new CCenterInfo(1084, 0x01010010, "예시센터21", "0200000021", "https://h13.dispatch.example/w84","126.8805263","35.8035179","no","no","김제");
      m_pCenterInfo[25] = new CCenterInfo(1032, 0x01010010, "예시센터22", "0200000022", "https://h21.dispatch.example/w32","128.603618","35.866666","https://play.google.com/store/apps/details?id=com.example.callapp.a17","no","대구");
      m_pCenterInfo[26] = new CCenterInfo(1071, 0x01010010, "예시센터23", "0200000023", "https://.dispatch.example/w","129.31129734850103","35.539518266819194","no","no","울산");
      m_pCenterInfo[27] = new CCenterInfo(1053, 0x01010010, "예시센터24", "0200000024", "https://h22.dispatch.example/w","128.7411956","35.8251269","no","no","경산");
      m_pCenterInfo[28] = new CCenterInfo(1056, 0x01010010, "예시센터25", "0200000022", "https://.dispatch.example/w","128.9386103973777","35.973298415612994","no","no","영천");
      m_pCenterInfo[29] = new CCenterInfo(1055, 0x01010010, "예시센터26", "0200000025", "https://.dispatch.example/w","128.9386103973777","35.973298415612994","no","no","영천");
      m_pCenterInfo[30] = new CCenterInfo(1046, 0x01010010, "예시센터27", "0200000026", "https://h23.dispatch.example/w","127.69589186494682","34.940698023635775","no","no","광양");
      m_pCenterInfo[31] = new CCenterInfo(1063, 0x01010010, "예시센터28", "0200000027", "https://h24.dispatch.example/w","129.11426442689228","37.5248006140768","no","no","동해");
      m_pCenterInfo[32] = new CCenterInfo(1069, 0x01010010, "예시센터29", "0200000028", "https://.dispatch.example/w","127.27976928226013","37.00809759793997","no","no","안성");
      m_pCenterInfo[33] = new CCenterInfo(1040, 0x01010010, "예시센터30", "0200000022", "https://.dispatch.example/w","126.61280131009782","36.33348954023434","no","no","보령");
      m_pCenterInfo[34] = new CCenterInfo(1070, 0x01010010, "예시센터31", "0200000029", "https://h25.dispatch.example/w","127.48723958149799","34.950741975866556","no","no","순천");
      m_pCenterInfo[35] = new CCenterInfo(1003, 0x01010010, "예시센터32", "0200000022", "https://.dispatch.example/w","127.03374625871513","37.73812571391369","no","no","의정부");
      m_pCenterInfo[36] = new CCenterInfo(1082, 0x01010010, "예시센터33", "0200000030", "https://h26.dispatch.example/w","128.98572758456967","37.164172209700716","no","no","태백");
      m_pCenterInfo[37] = new CCenterInfo(1041, 0x01010010, "예시센터34", "0200000031", "https://h26.dispatch.example/w","128.43310514541483","34.854432717210635","no","no","통영");
      m_pCenterInfo[38] = new CCenterInfo(1087, 0x01000011, "예시센터35", "0200000032", "https://h27.dispatch.example/w","127.48896796229438","36.64253905769822","https://play.google.com/store/apps/details?id=com.example.callapp.a18","no","청주");
      m_pCenterInfo[39] = new CCenterInfo(1089, 0x11110010, "예시센터36", "0200000033", "https://h28.dispatch.example/w","127.11388555082723","36.81518475784106","https://play.google.com/store/apps/details?id=com.example.callapp.a19","https://apps.apple.com/kr/app/sample-call/id0000000003","천안");
      m_pCenterInfo[40] = new CCenterInfo(1088, 0x01010010, "예시센터37", "0200000034", "https://h06.dispatch.example/w88","127.0988903","36.187159","no","no","논산");
      m_pCenterInfo[41] = new CCenterInfo(1009, 0x01000011, "예시센터38", "0200000035", "https://h27.dispatch.example/w9","127.48896796229438","36.64253905769822","no","no","옥천");
      m_pCenterInfo[42] = new CCenterInfo(1090, 0x01000010, "예시센터39", "0200000036", "https://h29.dispatch.example/w","126.9813515","37.0282206","no","no","평택");
      m_pCenterInfo[43] = new CCenterInfo(1091, 0x01000010, "예시센터40", "0200000037", "https://h06.dispatch.example/w91","128.4618369","37.1836921","no","no","영월");
      m_pCenterInfo[44] = new CCenterInfo(1092, 0x01000010, "예시센터41", "0200000038", "https://h30.dispatch.example/w","128.9386044","35.9732633","no","no","영천");
    }
    
    /**
     * Entry page of the call flow. A missing p parameter becomes "0" and is passed to the view as
     * custPhone without further checks.
     */
    @RequestMapping(value = "/call", method = RequestMethod.GET)
    public ModelAndView onMain(HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        // The centre fields are read before the service-state check so the notService view can
        // show them.
        String c_domain   = m_pCenterInfo[m_nCenterIdx].m_server ;
        String c_code = Integer.toString(m_pCenterInfo[m_nCenterIdx].m_nCenterCode) ;
        String c_name = m_pCenterInfo[m_nCenterIdx].m_centername ;

        ModelAndView mav = new ModelAndView();

        // Domain and name are added before the state check so the notService view also receives
        // them; the other attributes are added only for the normal page.
        mav.addObject("c_domain", c_domain);
        mav.addObject("c_name", c_name);
        
        if (m_nServiceState == 0) {
        	mav.setViewName("notService");
        	return mav;
        }
        
        String paramPhone = ((request.getParameter("p")!=null) ? request.getParameter("p") : "0");
      
        System.out.println(m_pCenterInfo[m_nCenterIdx].m_server);
        
        mav.setViewName("callweb/webCallMain");
        mav.addObject("PoiSeq", Integer.toString(PoiSeq));
        mav.addObject("c_code", c_code);
        mav.addObject("custPhone", paramPhone);
        
        return mav;
    }
    
    /**
     * Lists a customer's past calls by the raw p parameter, without the letter decoding that
     * recordStartPoint applies. A missing p passes null to the service, and a null or empty result
     * still goes to the view as records.
     */
    @RequestMapping(value = "/getCallList", method = RequestMethod.GET)
    public ModelAndView getCallRecordList(HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        ModelAndView mav = new ModelAndView();
        
        String c_domain   = m_pCenterInfo[m_nCenterIdx].m_server ;
        String c_name = m_pCenterInfo[m_nCenterIdx].m_centername ;
        String strPhone = request.getParameter("p");
        
        List <CallListInfoVO> records = webcallService.getCallListDetail(strPhone);
        
        mav.setViewName("callweb/callListinfo");
        mav.addObject("c_domain", c_domain);
        mav.addObject("c_name", c_name);
        

        // Logs the first call date only when there is at least one record, so get(0) is never
        // called on a null or empty list.
        if(records != null && records.size() > 0) {
        	System.out.println("/"+records.get(0).getCall_date());
        }
        mav.addObject("records", records);
        mav.addObject("custPhone", strPhone);
        
        return mav;
    }
    
    /**
     * Shows a customer's previous start points so one can be reused. The phone arrives either as
     * digits or in the letter form that encryption produces. Letter input is restored with
     * decryption, and a result shorter than 10 characters gets "01" in front: "zowhfiseg" becomes
     * "012345678" and then "01012345678".
     */
    @RequestMapping(value = "/calls", method = RequestMethod.GET)
    public ModelAndView recordStartPoint(HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
      
        String c_code = Integer.toString(m_pCenterInfo[m_nCenterIdx].m_nCenterCode) ;
        String c_option = Integer.toString(m_pCenterInfo[m_nCenterIdx].m_lOption1) ;
        String c_name = m_pCenterInfo[m_nCenterIdx].m_centername ;
        String c_phone = m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1 ;
        String c_domain   = m_pCenterInfo[m_nCenterIdx].m_server ;
        String c_xpos = m_pCenterInfo[m_nCenterIdx].m_centerX;
        String c_ypos = m_pCenterInfo[m_nCenterIdx].m_centerY ;

        String c_apks = m_pCenterInfo[m_nCenterIdx].m_sApkName;
        // Matches digits only, including the empty string, so an empty p counts as numeric and is
        // not passed through decryption.
        String pattern = "^[0-9]*$";
      
        ModelAndView mav = new ModelAndView();
        mav.addObject("c_domain", c_domain);
        
        if (m_nServiceState == 0) {
        	mav.setViewName("notService");
        	return mav;
        }
        
        String strPhone = ((request.getParameter("p")!=null) ? request.getParameter("p") : "0");
        
        boolean chkParam = Pattern.matches(pattern, strPhone);
	    
	    // 숫자가 아닌 값은 문자 치환된 번호로 보고 복원
	    if(!chkParam){
        	strPhone = decryption(strPhone);
        	if(strPhone.length() < 10) {
        		strPhone = "01"+strPhone;
        	}
        }
        
        // The default "0", used when p is missing, leads to the phone-entry view instead of a
        // record list; that view gets only the centre name and domain.
        if(strPhone.equals("0") || strPhone.equals("z")) {
        	mav.addObject("c_name", c_name);
        	mav.setViewName("callweb/setPhone");
        	return mav;
        } else {
        	
            List <ListCurrentVO> records = webcallService.getRecordList(strPhone);
        
            // Each record holds a Katech position scaled by ten. It is divided by ten, converted
            // to WGS84 and stored in the wxpos and wypos fields the view uses. outLon and outLat
            // are sized to the list, but GetPoint_KatechWGS84 writes only slot 0, which is copied
            // out before the next iteration overwrites it.
            if(records != null) {
            	double[] outLon = new double[records.size()];
            	double[] outLat = new double[records.size()];
            	for(int i=0; i<records.size(); i++) {
            		GetPoint_KatechWGS84(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84,Double.parseDouble(""+records.get(i).getXpos()/10), Double.parseDouble(""+records.get(i).getYpos()/10), outLon, outLat);
            		records.get(i).setWxpos(outLon[0]);
            		records.get(i).setWypos(outLat[0]);
            	}
            }
            
            System.out.println(m_pCenterInfo[m_nCenterIdx].m_server);
            mav.setViewName("callweb/recordStartPoint");
            mav.addObject("records", records);
            mav.addObject("mapServer", MapServer);
            mav.addObject("PoiSeq", Integer.toString(PoiSeq));
            mav.addObject("c_code", c_code);
            mav.addObject("c_option", c_option);
            mav.addObject("c_name", c_name);
            mav.addObject("c_phone", c_phone);
            mav.addObject("c_xpos", c_xpos);
            mav.addObject("c_ypos", c_ypos);
            mav.addObject("c_apk", c_apks);
            // c_playstore repeats the c_apk value; both come from the same centre field.
            mav.addObject("c_playstore", m_pCenterInfo[m_nCenterIdx].m_sApkName);
            mav.addObject("c_appstore", m_pCenterInfo[m_nCenterIdx].m_appStore);
            mav.addObject("custPhone", strPhone);
        }
        
        return mav;
    }
    
    /**
     * Start-point map page. It builds the same centre attributes as recordStartPoint but looks up
     * no records and does not decode p.
     */
    @RequestMapping(value = "/startpoint", method = RequestMethod.GET)
    public ModelAndView selectMapStartPoint(HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
      
    	String c_code = Integer.toString(m_pCenterInfo[m_nCenterIdx].m_nCenterCode) ;
        String c_option = Integer.toString(m_pCenterInfo[m_nCenterIdx].m_lOption1) ;
        String c_name = m_pCenterInfo[m_nCenterIdx].m_centername ;
        String c_phone = m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1 ;
        String c_domain   = m_pCenterInfo[m_nCenterIdx].m_server ;
        String c_xpos = m_pCenterInfo[m_nCenterIdx].m_centerX;
        String c_ypos = m_pCenterInfo[m_nCenterIdx].m_centerY ;

        String c_apks = m_pCenterInfo[m_nCenterIdx].m_sApkName;
        
        ModelAndView mav = new ModelAndView();

        if (m_nServiceState == 0) {
        	mav.setViewName("notService");
        	return mav;
        }

        // p defaults to "0" and is passed on as custPhone unchanged, digits or letters alike.
        String strPhone = ((request.getParameter("p")!=null) ? request.getParameter("p") : "0");
      
        mav.setViewName("callweb/mapStartPoint");
        mav.addObject("mapServer", MapServer);
        mav.addObject("PoiSeq", Integer.toString(PoiSeq));
        mav.addObject("c_code", c_code);
        mav.addObject("c_option", c_option);
        mav.addObject("c_name", c_name);
        mav.addObject("c_phone", c_phone);
        mav.addObject("c_domain", c_domain);
        mav.addObject("c_xpos", c_xpos);
        mav.addObject("c_ypos", c_ypos);
        mav.addObject("c_apk", c_apks);
        mav.addObject("custPhone", strPhone);
        
        return mav;
    }
    
    /**
     * Search page for the start point. Unlike the map page, it also passes the centre's city as
     * c_city, so the page can narrow searches to that city.
     */
    @RequestMapping(value = "/search", method = RequestMethod.GET)
    public ModelAndView searchStartPoint(HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
    	
    	ModelAndView mav = new ModelAndView();
        
        if (m_nServiceState == 0) {
        	mav.setViewName("notService");
        	return mav;
        }

        String strPhone = ((request.getParameter("p")!=null) ? request.getParameter("p") : "0");
      
        mav.setViewName("callweb/searchStartPoint");
        mav.addObject("mapServer", MapServer);
        mav.addObject("PoiSeq", Integer.toString(PoiSeq));
        mav.addObject("c_code", Integer.toString(m_pCenterInfo[m_nCenterIdx].m_nCenterCode));
        mav.addObject("c_option", Integer.toString(m_pCenterInfo[m_nCenterIdx].m_lOption1));
        mav.addObject("c_name", m_pCenterInfo[m_nCenterIdx].m_centername);
        mav.addObject("c_phone", m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1);
        mav.addObject("c_domain", m_pCenterInfo[m_nCenterIdx].m_server);
        mav.addObject("c_xpos", m_pCenterInfo[m_nCenterIdx].m_centerX);
        mav.addObject("c_ypos", m_pCenterInfo[m_nCenterIdx].m_centerY);
        mav.addObject("c_apk", m_pCenterInfo[m_nCenterIdx].m_sApkName);
        mav.addObject("c_city", m_pCenterInfo[m_nCenterIdx].m_city);
        mav.addObject("custPhone", strPhone);
        
        return mav;
    }
    
    /**
     * End-point map page. The start point chosen earlier arrives as xPos, yPos, poi0 and poi1 and
     * is passed through unchanged, so the following page still has it.
     */
    @RequestMapping(value = "/endpoint", method = RequestMethod.GET)
    public ModelAndView searchEndPoint(HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
    	
    	ModelAndView mav = new ModelAndView();
        
        if (m_nServiceState == 0) {
        	mav.setViewName("notService");
        	return mav;
        }

        String strPhone = ((request.getParameter("p")!=null) ? request.getParameter("p") : "0");
        
        // These four values may be null when absent; the view receives them as they are.
        String xPos = request.getParameter("xPos");
        String yPos = request.getParameter("yPos");
        String poi0 = request.getParameter("poi0");
        String poi1 = request.getParameter("poi1");
      
        mav.setViewName("callweb/mapEndPoint");
        mav.addObject("mapServer", MapServer);
        mav.addObject("PoiSeq", Integer.toString(PoiSeq));
        mav.addObject("c_code", Integer.toString(m_pCenterInfo[m_nCenterIdx].m_nCenterCode));
        mav.addObject("c_option", Integer.toString(m_pCenterInfo[m_nCenterIdx].m_lOption1));
        mav.addObject("c_name", m_pCenterInfo[m_nCenterIdx].m_centername);
        mav.addObject("c_phone", m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1);
        mav.addObject("c_domain", m_pCenterInfo[m_nCenterIdx].m_server);
        mav.addObject("c_xpos", m_pCenterInfo[m_nCenterIdx].m_centerX);
        mav.addObject("c_ypos", m_pCenterInfo[m_nCenterIdx].m_centerY);
        mav.addObject("c_apk", m_pCenterInfo[m_nCenterIdx].m_sApkName);
        mav.addObject("c_city", m_pCenterInfo[m_nCenterIdx].m_city);
        mav.addObject("xPos", xPos);
        mav.addObject("yPos", yPos);
        mav.addObject("poi0", poi0);
        mav.addObject("poi1", poi1);
        mav.addObject("custPhone", strPhone);
        
        return mav;
    }
    
    /**
     * Confirmation page before reception, for GET and POST. It carries the start and end points
     * through to the view and adds the customer's current spcid from getCustomState, which costs
     * one service query per request.
     */
    @RequestMapping(value = "/approval", method = {RequestMethod.GET, RequestMethod.POST})
    public ModelAndView approvalStartPoint(HttpServletRequest request,
                                       HttpServletResponse response) throws Exception {
        
        ModelAndView mav = new ModelAndView();
        
        if (m_nServiceState == 0) {
            mav.setViewName("notService");
            return mav;
        }
        
        boolean endPosition = false;
        String strPhone = ((request.getParameter("p")!=null) ? request.getParameter("p") : "0");
        
        String xPos = request.getParameter("xPos");
        String yPos = request.getParameter("yPos");
        String poi0 = request.getParameter("poi0");
        String poi1 = request.getParameter("poi1");
        // The callid parameter goes to the view as callids without any lookup.
        String allocId = request.getParameter("callid");
        // With a null or empty phone, getCustomState returns "" without querying. With no current
        // call, it returns "0".
        String spcId = getCustomState(strPhone, "spcid");
        
        /*
         * 도착지 설정
        */
        System.out.println("EndPoint Option Use");
        // endPosition is set to true unconditionally, so ePointUse is always "true". Missing
        // end-point values default to "0" for coordinates and to "" for names.
        endPosition = true;
        String eXpos = ((request.getParameter("eXpos")!=null) ? request.getParameter("eXpos") : "0");
        String eYpos = ((request.getParameter("eYpos")!=null) ? request.getParameter("eYpos") : "0");
        String ePoi0 = ((request.getParameter("ePoi0")!=null) ? request.getParameter("ePoi0") : "");
        String ePoi1 = ((request.getParameter("ePoi1")!=null) ? request.getParameter("ePoi1") : "");
        mav.addObject("eXpos", eXpos);
        mav.addObject("eYpos", eYpos);
        mav.addObject("ePoi0", ePoi0);
        mav.addObject("ePoi1", ePoi1);
        mav.addObject("callids", allocId);
        mav.addObject("spcCallId", spcId);
        System.out.println("ENDPOINTS : "+eXpos+" / "+eYpos+" / "+ePoi0 +" / "+ePoi1);
        System.out.println("ENDPOINTS!!" + endPosition +"/!!");
               
        mav.addObject("mapServer", MapServer);
        mav.addObject("c_code", Integer.toString(m_pCenterInfo[m_nCenterIdx].m_nCenterCode));
        mav.addObject("c_option", Integer.toString(m_pCenterInfo[m_nCenterIdx].m_lOption1));
        mav.addObject("c_name", m_pCenterInfo[m_nCenterIdx].m_centername);
        mav.addObject("c_phone", m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1);
        mav.addObject("c_domain", m_pCenterInfo[m_nCenterIdx].m_server);
        mav.addObject("c_xpos", m_pCenterInfo[m_nCenterIdx].m_centerX);
        mav.addObject("c_ypos", m_pCenterInfo[m_nCenterIdx].m_centerY);
        mav.addObject("c_apk", m_pCenterInfo[m_nCenterIdx].m_sApkName);
        mav.addObject("xPos", xPos);
        mav.addObject("yPos", yPos);
        mav.addObject("poi0", poi0);
        mav.addObject("poi1", poi1);
        mav.addObject("ePointUse", String.valueOf(endPosition));
        mav.addObject("custPhone", strPhone);
        
        mav.setViewName("callweb/approvalStartPoint");
        return mav;
    }

    
    /**
     * Registers a call and writes a one-word reply. The reply is "success" when the customer's
     * spcid changed after reception. When the service accepted the call but no new spcid appeared,
     * the reply is the unchanged spcid. When the service returned false, it is "fail". A missing
     * or non-numeric x0, y0, x1 or y1 makes Double.parseDouble throw before anything is stored.
     */
    @ResponseBody
    @RequestMapping(value = "/call/recept", method = {RequestMethod.GET, RequestMethod.POST})
    public void receptCall(HttpServletRequest request,
                           HttpServletResponse response) throws Exception {
        
        // Incremented once per request, even if the request fails later, so concurrent requests
        // always get different counter values.
        long nCnt = nCntCallRecept.incrementAndGet();                                                                    ///< 콜 접수 회수(배차번호 생성용)
        long time = System.currentTimeMillis();   //현재시간
        // Code and phone go to the service unchecked; a null phone makes getCustomState return ""
        // both before and after reception.
        String centerCode = request.getParameter("code"); // 센터코드
        String phone = request.getParameter("phone"); //전화번호
        // 출발지 정보 처리
        String stPosx  = request.getParameter("x0") ; // 출발지 x 좌표
        String stPosy  = request.getParameter("y0") ; // 출발지 y 좌표
        String stPoi0   = request.getParameter("poi0") ;    // 출발지 상세
        String stPoi1  = request.getParameter("comment");
        
        // 도착지 정보 처리
        String edPosx  = request.getParameter("x1") ;
        String edPosy  = request.getParameter("y1") ;
        String edPoi0   = request.getParameter("poi1") ;// 도착지 상세1
        String edDetPoi0 = "";
        
        // The end detail name defaults to "" so CallReceptVO never receives null for it.
        if(request.getParameter("ePoi0")!=null) {
        	edDetPoi0  = request.getParameter("ePoi0") ; // 명칭
        	System.out.println("Datas"+edDetPoi0);
        } else {
        	edDetPoi0 = "";
        	System.out.println("edDetPoi : "+edDetPoi0);
        }
        
        // Read before reception so it can be compared with the value read after receptCall.
        // Without this snapshot, a newly created call could not be told apart from one that
        // already existed.
        String oldSpcid = getCustomState(phone, "spcid");
        
        // 1. 출발지 좌표 지정
        GeoTrans geoTrans = new GeoTrans();
        double[] dLon = new double[1];
        double[] dLat = new double[1];
        dLat[0] = 0; dLon[0] = 0;
        double dInLon = Double.parseDouble(stPosx);
        double dInLat = Double.parseDouble(stPosy);
        // Converts the start from WGS84 to Katech into slot 0 of dLon and dLat, which are zeroed
        // just before.
        geoTrans.mGeoTrans(GeoTrans.TYPE.WGS84 ,GeoTrans.TYPE.Katech, dInLon, dInLat ,dLon , dLat);

        // 2. 도착지 좌표 지정    
        double[] edLon = new double[1];
        double[] edLat = new double[1];
        edLat[0] = 0; edLon[0] = 0;
        double edInLon = Double.parseDouble(edPosx);
        double edInLat = Double.parseDouble(edPosy);
        geoTrans.mGeoTrans(GeoTrans.TYPE.WGS84 ,GeoTrans.TYPE.Katech, edInLon, edInLat ,edLon , edLat);
        
        System.out.println(centerCode+"/"+phone+"/"+stPosx+"/"+stPosy+"/"+stPoi0+"/"+stPoi1+"/"+edPoi0+"/"+edDetPoi0);
        
        // The service stores Katech scaled by ten. This is the inverse of the division by ten done
        // before every Katech-to-WGS84 conversion in this class.
        dLon[0] = dLon[0] * 10 ;
        dLat[0] = dLat[0] * 10 ;
        edLon[0] = edLon[0] * 10 ;
        edLat[0] = edLat[0] * 10 ;
        
        // Only the start and end names poi0 and poi1 go into the positions; the comment and end
        // detail travel as separate CallReceptVO fields.
        MapVO.Position startPos = new MapVO.Position(stPoi0, dLon[0], dLat[0]);
        MapVO.Position endPos = new MapVO.Position(edPoi0, edLon[0], edLat[0]);
        
        // 3. 배차번호 생성 ((현재시간 % 4억) * 5) + (접수회수 % 5)
        long allocIdModulus = 400000000;                              ///< 4억
        // Takes the time modulo 400,000,000, times 5, plus the counter modulo 5. For example, a
        // time remainder of 123,456,789 with counter 7 gives 123,456,789 * 5 + 2 = 617,283,947.
        // Results lie in 0..1,999,999,999, which fits in an int. Two receptions in the same
        // millisecond get different ids whenever their counters differ modulo 5.
        long allocid = (time % allocIdModulus) * 5 + (nCnt % 5);
        System.out.println("allocid = (("+time+" % 4억 ) * 5) + ("+ nCnt+" % 5 ) = "+allocid);
        String sAllocId = Long.toString(allocid);         ///< 계산된 콜아이디
        
        System.out.println("배차번호 : "+ sAllocId);
        
        // parameter 설정
		CallReceptVO param = new CallReceptVO(sAllocId, centerCode, phone, startPos, endPos, stPoi1, edDetPoi0);
		
		System.out.println("param: "+sAllocId+", pho ="+param.getPhone()+", p0 ="+param.getStPoi0()+", p1 ="+param.getStPoi1()+", po"+param.geteDetailPoi0());
		boolean result = webcallService.receptCall(param);
		System.out.println("result: "+result);
		String reply = "fail";
		if(result) {
			System.out.println("콜이 접수되었습니다.");
			// Second lookup after reception. Equal values mean no new spcid was seen, and then the
			// old spcid itself is sent as the reply instead of "success".
			String newSpcid = getCustomState(phone, "spcid");			
			if(!oldSpcid.equals(newSpcid)) {
				reply = "success";
			} else {
				reply = oldSpcid;
			}				
		}
		
		//결과처리
		System.out.println("콜 접수결과 : "+reply);
		
		// Replies are plain words written with an application/html content type; callers compare
		// the text, not JSON.
		response.setContentType("application/html");
	    PrintWriter out = response.getWriter();
	    out.print(reply);
	    out.flush();
        
    }
    
    /**
     * Writes the count from the first row the service returns. An empty list makes get(0) throw,
     * and a null list makes size-independent access fail as well.
     */
    @RequestMapping(value = "/call/possibleStat", method = RequestMethod.GET)
    public void possibleCall(HttpServletRequest request,
                                  HttpServletResponse response) throws Exception {
    	List<PossibleCallStateVO> freeCars = webcallService.getPossibleCallStat();
		
		response.setContentType("application/html");
	    PrintWriter out = response.getWriter();
	    out.print(freeCars.get(0).getCnt());
    }
     
    /*콜 서비스 사용할 수 없을때*/
    @RequestMapping(value = "/call/noUsedCall", method = RequestMethod.GET)
    public ModelAndView notUsedCall(HttpServletRequest request,
                                     HttpServletResponse response) throws Exception {
    	
    	// Page used when calling is unavailable. It gives the view the centre's number and passes
    	// the customer's raw p value as c_phone.
    	String strPhone = request.getParameter("p") ;
    	ModelAndView mav = new ModelAndView();
        
        System.out.println("center : "+m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1);
        
        mav.addObject("c_centerNum", m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1);
        mav.addObject("c_domain", m_pCenterInfo[m_nCenterIdx].m_server);
      
        mav.addObject("c_phone", strPhone);
        
        mav.setViewName("callweb/notUsedCall");
        
        return mav;
    }
    
    /**
     * Polling endpoint that writes the customer's call state as plain text. With no current call,
     * TP stays "9" and both ids stay "". With request=true the output is "TP/allocid", e.g.
     * "3/12345". With request=spc it is "spc/spcid", or "spc/spcid/lastDate" when getDate=true.
     * Any other value writes TP alone.
     */
    @RequestMapping(value = "/call/state", method = RequestMethod.GET)
    public void statusCall(HttpServletRequest request,
                                  HttpServletResponse response) throws Exception {
    	String TP = "9";
    	String allocid = "";
    	String spcid = "";
    	String lastDate = "";
    	
    	String phone = request.getParameter("phone");
    	String requestMode = ((request.getParameter("request")!=null) ? request.getParameter("request") : "false");
    	String wantLastDate = ((request.getParameter("getDate")!=null) ? request.getParameter("getDate") : "no");
    	// Only the first returned row is used. The phone goes to the service as given, even when
    	// null.
    	List<CallClientStateProcVO> result = webcallService.getCurrentCallId(phone);
    	
    	if(result.size() > 0) {
    		TP = result.get(0).getTP();
    		allocid = result.get(0).getnAllocID();
    		spcid = result.get(0).getnSPCID();
    		
    		// The call date is read only when requested, and it is printed only in the spc branch.
    		if(wantLastDate.equals("true")) {
    			lastDate = result.get(0).getCalldate();
    		} 
    	}
    	System.out.println("TP is : "+TP+" // request_id : "+requestMode);
    	
    	response.setContentType("application/html");
	    PrintWriter out = response.getWriter();
	    
    	if(requestMode.equals("true")) { // allocid 요청
    		System.out.println("request - true");
    		out.print(TP+"/"+allocid);
    	} else if(requestMode.equals("spc")) {
    		if(wantLastDate.equals("true")) {
    			out.print("spc/"+spcid+"/"+lastDate);
    		} else {
    			out.print("spc/"+spcid);
    		}
    	} else {
    		out.print(TP);
    	}
	    out.flush();
    }
    
    /**
     * Returns one field of the customer's current call: div "tp", "allocid" or "spcid" picks the
     * field. A null or empty phone returns "" without a query. With no rows, the defaults "9", "0"
     * and "0" are returned, and any other div returns "". Each call runs a fresh service query, so
     * callers that need two fields query twice.
     */
    private String getCustomState(String phone, String div) {
    	String TP = "9";
    	String AllocID = "0";
    	String spcId = "0";
    	System.out.println("phone is:"+phone+div);
    	if(phone == null || phone.equals("")) {
    		return "";
    	} else {
    		List<CallClientStateProcVO> result = webcallService.getCurrentCallId(phone);
    		if(result.size() > 0) {
    			TP = result.get(0).getTP();
    			AllocID = result.get(0).getnAllocID();
    			spcId = result.get(0).getnSPCID();
    		}
    		if(div.equals("tp")) {
    			return TP;
    		} else if(div.equals("allocid")) {
    			return AllocID;
    		} else if(div.equals("spcid")) {
    			return spcId; 
    		}
    	}
    	return "";
    }
    
    private String getCustomPhone(String idx, String div) {
    	System.out.println("GET CUSTOMER PHONE");
    	if(idx == null || idx.equals("")) {
    		return "";
    	}
    	return "";
    }
    
    /**
     * Page shown while a driver is assigned. spcid and allocid come from two separate
     * getCustomState calls, so from two service queries that may see different states if the call
     * changes in between.
     */
    @RequestMapping(value = "/call/dispatch", method = RequestMethod.GET)
    public ModelAndView dispatchDriver(HttpServletRequest request, 
    								HttpServletResponse response) throws Exception {
    	ModelAndView mav = new ModelAndView();    
        String strPhone = request.getParameter("p");
        String spcId = getCustomState(strPhone, "spcid");
        String allocId = getCustomState(strPhone, "allocid");
        
        mav.addObject("mapServer", MapServer);
        mav.addObject("custPhone", strPhone);
        mav.addObject("c_option", Integer.toString(m_pCenterInfo[m_nCenterIdx].m_lOption1));
        mav.addObject("c_name", m_pCenterInfo[m_nCenterIdx].m_centername);
        mav.addObject("c_phone", m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1);
        mav.addObject("c_domain", m_pCenterInfo[m_nCenterIdx].m_server);
        mav.addObject("c_xpos", m_pCenterInfo[m_nCenterIdx].m_centerX);
        mav.addObject("c_ypos", m_pCenterInfo[m_nCenterIdx].m_centerY);
        mav.addObject("c_apk", m_pCenterInfo[m_nCenterIdx].m_sApkName);
        mav.addObject("spcCallId", spcId);
        mav.addObject("allocids", allocId);
        mav.addObject("c_code", Integer.toString(m_pCenterInfo[m_nCenterIdx].m_nCenterCode));
        
        mav.setViewName("callweb/dispatchDriver");
        
        return mav;
    }
    
    /**
     * Cancels the call given in callid. A missing callid, a service exception or re=y each return
     * a ModelAndView with no view name or model. Otherwise the cancel page gets the server base,
     * the id as spcId, and the phone.
     */
    @RequestMapping(value = "/call/cancel", method = RequestMethod.GET)
    public ModelAndView cancelCall(HttpServletRequest request,
                                     HttpServletResponse response) throws Exception {
        
        ModelAndView mav = new ModelAndView();
        String allocId = request.getParameter("callid");
        String phone = request.getParameter("p");
        String reCancel = ((request.getParameter("re")!=null) ? request.getParameter("re") : "n");
      
        if(allocId == null) return mav;
        
        try {
        	// The service result is only logged; a result other than 1 still leads to the cancel
        	// page.
        	int result = webcallService.setCallCancel(allocId);
            if(result==1) System.out.println("콜이 취소되었습니다.");
            
        }catch(Exception e) {
        	e.printStackTrace();
        	return mav;
        }
        
        // re=y skips the page only after the cancel has already been sent to the service.
        if(reCancel.equals("y")) {
        	return mav;
        }
        
        mav.addObject("c_domain", m_pCenterInfo[m_nCenterIdx].m_server);
        mav.addObject("spcId", allocId);
        mav.addObject("phone", phone);
      
        mav.setViewName("callweb/cancelDispatch");
        
        return mav;
    }
    
    /**
     * Map page of an accepted call that shows the customer's pickup point and the driver. Katech
     * positions from the service are divided by ten, converted to WGS84 and written back into the
     * first CallStateVO before its fields go to the view.
     */
    @RequestMapping("/call/receptState")
    public ModelAndView receptCallState(HttpServletRequest request,
                                   HttpServletResponse response) throws Exception {
        
        ModelAndView mav = new ModelAndView();
        
        double[] c_outLon;
        double[] c_outLat;
         
         
        String allocId = request.getParameter("callid");
        String custPhone = request.getParameter("p");
        System.out.println("receptState : "+allocId);
        String spcId = getCustomState(custPhone, "spcid");
        // The centre's option value is passed to the service together with the id and may change
        // what the service returns.
        List <CallStateVO> status = webcallService.getCallStateDetail(allocId, m_pCenterInfo[m_nCenterIdx].m_lOption1);
        // An empty result sends the browser back to /call with the same p, where the page is
        // rebuilt from the current state.
        if(status.size() <= 0) { // 취소되었거나 없는 콜: 고객 상태에 맞는 화면으로
        	mav.setViewName("redirect:/call?p=" + custPhone);
        	return mav;
        }
        // The group code is looked up by the customer's spcid, not by the callid parameter.
        String groupCode = webcallService.getGroupCode(spcId);
      
        // 카텍 좌표를 WGS84로 변환
        if(status.size() > 0) {
        	c_outLon = new double[1];
            c_outLat = new double[1];
            double call_xpos = Double.parseDouble(status.get(0).getCall_xpos());
            double call_ypos = Double.parseDouble(status.get(0).getCall_ypos());
            GetPoint_KatechWGS84(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84, (call_xpos/10), (call_ypos/10), c_outLon, c_outLat);
            
            double[] d_outLon = new double[1];
            double[] d_outLat = new double[1];
            double dXpos = Double.parseDouble(status.get(0).getXpos());
            double dYpos = Double.parseDouble(status.get(0).getYpos());
            GetPoint_KatechWGS84(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84, (dXpos/10), (dYpos/10), d_outLon, d_outLat);
            
            // Converted values are stored back as text through string concatenation, replacing the
            // Katech text in the same object.
            status.get(0).setCall_xpos(c_outLon[0]+"");
            status.get(0).setCall_ypos(c_outLat[0]+"");
            status.get(0).setXpos(d_outLon[0]+"");
            status.get(0).setYpos(d_outLat[0]+"");
        }
        
        
        mav.addObject("mapServer", MapServer);
        mav.addObject("groupCodes", groupCode);
        mav.addObject("cs_xpos", status.get(0).getCall_xpos());
        mav.addObject("cs_ypos", status.get(0).getCall_ypos());
        mav.addObject("dr_xpos", status.get(0).getXpos());
        mav.addObject("dr_ypos", status.get(0).getYpos());
        mav.addObject("drvNo", status.get(0).getCarno());
        // The driver phone field depends on the centre code, compared as text. Code 1070 uses the
        // company driver number, 1089 uses the cellular field, and every other code uses termip.
        if(((m_pCenterInfo[m_nCenterIdx].m_nCenterCode)+"").equals("1070")){ // 순천
        	mav.addObject("drvPhone", status.get(0).getCompdrv_number());
        } else if(((m_pCenterInfo[m_nCenterIdx].m_nCenterCode)+"").equals("1089")) { // 천안
        	mav.addObject("drvPhone", status.get(0).getCellular());
        } else {
        	mav.addObject("drvPhone", status.get(0).getTermip());
        }
        
        mav.addObject("drvName", status.get(0).getDrvname());
        mav.addObject("groupid", status.get(0).getGroupid());
        mav.addObject("userNo", status.get(0).getDrvseq());
        mav.addObject("callids", allocId);
        mav.addObject("spcAllocid", spcId);
        mav.addObject("custPhone", custPhone);
        mav.addObject("c_code", Integer.toString(m_pCenterInfo[m_nCenterIdx].m_nCenterCode));
        mav.addObject("c_option", Integer.toString(m_pCenterInfo[m_nCenterIdx].m_lOption1));
        mav.addObject("c_name", m_pCenterInfo[m_nCenterIdx].m_centername);
        mav.addObject("c_phone", m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1);
        mav.addObject("c_domain", m_pCenterInfo[m_nCenterIdx].m_server);
        mav.addObject("c_xpos", m_pCenterInfo[m_nCenterIdx].m_centerX);
        mav.addObject("c_ypos", m_pCenterInfo[m_nCenterIdx].m_centerY);
        mav.addObject("c_playstore", m_pCenterInfo[m_nCenterIdx].m_sApkName);
        mav.addObject("c_appstore", m_pCenterInfo[m_nCenterIdx].m_appStore);
        
        mav.setViewName("callweb/receptCallState");
        
        return mav;
    }
    /**
     * Same data gathering, conversion and driver-phone choice as receptCallState, rendered with
     * the safetyMap view. An unknown or cancelled call redirects to /call with p.
     */
    @RequestMapping("/safetyArrive") // 안심콜 요청 -> 안심서비스 연결
    public ModelAndView safetyArrive(HttpServletRequest request,
                                   HttpServletResponse response) throws Exception {
       ModelAndView mav = new ModelAndView();
       double[] c_outLon;
       double[] c_outLat;
        
        String allocId = request.getParameter("callid");
     String custPhone = request.getParameter("p");
     System.out.println("고객번호!!!"+custPhone);
        // Looked up before the call state so the group code can be fetched by spcid once the state
        // is known.
        String spcId = getCustomState(custPhone, "spcid");
        
        List <CallStateVO> status = webcallService.getCallStateDetail(allocId, m_pCenterInfo[m_nCenterIdx].m_lOption1);
        if(status.size() <= 0) { // 취소되었거나 없는 콜: 고객 상태에 맞는 화면으로
        	mav.setViewName("redirect:/call?p=" + custPhone);
        	return mav;
        }
        String groupCode = webcallService.getGroupCode(spcId);

     
     if(status.size() > 0) {
        c_outLon = new double[1];
        c_outLat = new double[1];
           double call_xpos = Double.parseDouble(status.get(0).getCall_xpos());
           double call_ypos = Double.parseDouble(status.get(0).getCall_ypos());
           GetPoint_KatechWGS84(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84, (call_xpos/10), (call_ypos/10), c_outLon, c_outLat);
           
           double[] d_outLon = new double[1];
           double[] d_outLat = new double[1];
           double dXpos = Double.parseDouble(status.get(0).getXpos());
           double dYpos = Double.parseDouble(status.get(0).getYpos());
           GetPoint_KatechWGS84(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84, (dXpos/10), (dYpos/10), d_outLon, d_outLat);
           
           status.get(0).setCall_xpos(c_outLon[0]+"");
           status.get(0).setCall_ypos(c_outLat[0]+"");
           status.get(0).setXpos(d_outLon[0]+"");
           status.get(0).setYpos(d_outLat[0]+"");
        }      
        
        mav.addObject("mapServer", MapServer);
        mav.addObject("groupCodes", groupCode);
        mav.addObject("cs_xpos", status.get(0).getCall_xpos());
        mav.addObject("cs_ypos", status.get(0).getCall_ypos());
        mav.addObject("dr_xpos", status.get(0).getXpos());
        mav.addObject("dr_ypos", status.get(0).getYpos());
        mav.addObject("drvNo", status.get(0).getCarno());
       if(((m_pCenterInfo[m_nCenterIdx].m_nCenterCode)+"").equals("1070")){ // 순천
        	mav.addObject("drvPhone", status.get(0).getCompdrv_number());
        } else if(((m_pCenterInfo[m_nCenterIdx].m_nCenterCode)+"").equals("1089")) { // 천안
        	mav.addObject("drvPhone", status.get(0).getCellular());
        } else {
        	mav.addObject("drvPhone", status.get(0).getTermip());
        }
        mav.addObject("drvName", status.get(0).getDrvname());
        mav.addObject("groupid", status.get(0).getGroupid());
        mav.addObject("userNo", status.get(0).getDrvseq());
        mav.addObject("callids", allocId);
        mav.addObject("spcAllocid", spcId);
        mav.addObject("custPhone", custPhone);
        mav.addObject("c_code", Integer.toString(m_pCenterInfo[m_nCenterIdx].m_nCenterCode));
        mav.addObject("c_option", Integer.toString(m_pCenterInfo[m_nCenterIdx].m_lOption1));
        mav.addObject("c_name", m_pCenterInfo[m_nCenterIdx].m_centername);
        mav.addObject("c_phone", m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1);
        mav.addObject("c_domain", m_pCenterInfo[m_nCenterIdx].m_server);
        mav.addObject("c_xpos", m_pCenterInfo[m_nCenterIdx].m_centerX);
        mav.addObject("c_ypos", m_pCenterInfo[m_nCenterIdx].m_centerY);
        mav.addObject("c_playstore", m_pCenterInfo[m_nCenterIdx].m_sApkName);
        mav.addObject("c_appstore", m_pCenterInfo[m_nCenterIdx].m_appStore);
        
        mav.setViewName("callweb/safetyMap");
        
        return mav;
    }
    
    /**
     * Returns the call state as JSON for polling. The whole list from the service is serialised
     * with Gson, and only the first element's positions are converted to WGS84. An empty list
     * yields "[]".
     */
    @ResponseBody
    @RequestMapping(value = "/call/receptStatus", method = RequestMethod.GET)
    public String callState(HttpServletRequest request,
                                     HttpServletResponse response) {
      
        double[] c_outLon;
        double[] c_outLat;
    	
    	System.out.println("option : "+m_pCenterInfo[m_nCenterIdx].m_lOption1);
        String strAllocid = request.getParameter("callid");
        List <CallStateVO> status = webcallService.getCallStateDetail(strAllocid, m_pCenterInfo[m_nCenterIdx].m_lOption1);
        
        if(status.size() > 0) {
        	c_outLon = new double[1];
            c_outLat = new double[1];
            double call_xpos = Double.parseDouble(status.get(0).getCall_xpos());
            double call_ypos = Double.parseDouble(status.get(0).getCall_ypos());
            GetPoint_KatechWGS84(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84, (call_xpos/10), (call_ypos/10), c_outLon, c_outLat);
            
            
            double[] d_outLon = new double[1];
            double[] d_outLat = new double[1];
            double dXpos = Double.parseDouble(status.get(0).getXpos());
            double dYpos = Double.parseDouble(status.get(0).getYpos());
            GetPoint_KatechWGS84(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84, (dXpos/10), (dYpos/10), d_outLon, d_outLat);
            
            status.get(0).setCall_xpos(c_outLon[0]+"");
            status.get(0).setCall_ypos(c_outLat[0]+"");
            status.get(0).setXpos(d_outLon[0]+"");
            status.get(0).setYpos(d_outLat[0]+"");
        }
        
        // Gson is used here, so quoting and escaping come from Gson, unlike the hand-built lists
        // later in this class.
        return new Gson().toJsonTree(status).toString();
    }
    
    /**
     * Returns one driver's current position as JSON. drvseq is required and must parse as an int,
     * or Integer.parseInt throws before any lookup. Only the first car's coordinates are
     * converted.
     */
    @ResponseBody
    @RequestMapping(value = "/call/getCurrent", method = RequestMethod.GET)
    public String getCurrentLoc(HttpServletRequest request,
                            HttpServletResponse response) {
        
        double[] d_outLon;
        double[] d_outLat;
        
        int drvseq = Integer.parseInt(request.getParameter("drvseq"));
        List <CarCurrentVO> cars = webcallService.getCurrentDetail(drvseq);
        
        if(cars.size() > 0) {
        	d_outLon = new double[1];
            d_outLat = new double[1];
            
            double dXpos = Double.parseDouble(cars.get(0).getXpos());
            double dYpos = Double.parseDouble(cars.get(0).getYpos());
            GetPoint_KatechWGS84(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84, (dXpos/10), (dYpos/10), d_outLon, d_outLat);
            
            cars.get(0).setXpos(d_outLon[0]+"");
            cars.get(0).setYpos(d_outLat[0]+"");
        }
        
        String result = new Gson().toJsonTree(cars).toString();
        System.out.println("안심콜 데이터 : "+result);
        return result;
    }
    
    /**
     * Looks up places around x and y through Locations using PoiSeq. A missing or blank coordinate
     * ends the request with an empty body and no content type. The result text is written
     * unchanged as JSON in UTF-8.
     */
    @ResponseBody
    @RequestMapping(value = "/call/search/point", method = RequestMethod.GET)
    public void SearchLocationdatas(HttpServletRequest request,
                                    HttpServletResponse response) throws IOException {
        
        String strX = request.getParameter("x");
        String strY = request.getParameter("y");
        
        if (strX == null || strX.trim().equals("") || strY == null || strY.trim().equals("")) {
          return;
        }

        System.out.println("좌표 : (x,y)="+strX+","+strY );
        
        // x and y are passed on as text; Locations receives them exactly as the page sent them.
        String result = location.SearchLocationDatas(strX, strY, PoiSeq);
        
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/json");
        PrintWriter pw = response.getWriter();
        pw.print(result);

    }

    /**
     * Returns the address for x and y. The content type follows PoiSeq: JSON for 0 or 2, XML for
     * 1, and none set for any other value.
     */
    @ResponseBody
    @RequestMapping(value = "/call/search/pointAddr", method = RequestMethod.GET)
    public void SearchLocationAddr(HttpServletRequest request,
                                   HttpServletResponse response) throws IOException {
    
	  String strX = request.getParameter("x");
	  String strY = request.getParameter("y");
	  
	  if (strX == null || strX.trim().equals("") || strY == null || strY.trim().equals("")) {
	    return;
	  }
	  
	  System.out.println("ADDR좌표 : (x,y)="+strX+","+strY );
	  
	  String result = location.SearchLocationAddr(strX, strY);
	
	  response.setCharacterEncoding("UTF-8");
	  
	  // 일반적인 방법 (JSON or XML)
	  if (PoiSeq == 0 || PoiSeq == 2) {
	    response.setContentType("application/json");
	  }
      else if (PoiSeq == 1) {   /// 특별한 방법
        response.setContentType("application/xml");
      }

      PrintWriter pw = response.getWriter();
      pw.print(result);

  }

    /**
     * Place-name search. sKatech is passed to Locations as given and may be null; a blank poi ends
     * with an empty body.
     */
    @ResponseBody
    @RequestMapping(value = "/call/search/poi", method = RequestMethod.GET)
    public void SearchPoidatas(HttpServletRequest request,
                               HttpServletResponse response) throws Exception {
      
        String strPoi = request.getParameter("poi");
        String sKatech = request.getParameter("sKatech");
        
        if (strPoi == null || strPoi.trim().equals("")) {
            return;
        }

        String result = location.SearchPoiDatas(strPoi, sKatech, PoiSeq);
        
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/json");
        PrintWriter pw = response.getWriter();
        pw.print(result);
                
    }
    
    /**
     * Address search. Here PoiSeq 1 or 2 yields XML and only 0 yields JSON, so with the current
     * value 2 this endpoint answers as XML while pointAddr answers as JSON.
     */
    @ResponseBody
    @RequestMapping(value = "/call/search/address", method = RequestMethod.GET)
    public void SearchAddDatas(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String strAdd = request.getParameter("address");
        String sKatech = request.getParameter("katech");
        System.out.println(sKatech+"//"+strAdd);
        
        if (strAdd == null || strAdd.trim().equals("")) {
          return;
        }
      
        
        System.out.println("controller_주소검색 : "+strAdd);
        
        String result = location.SearchAddressDatas(strAdd, sKatech, PoiSeq);
        response.setCharacterEncoding("UTF-8");
        if (PoiSeq == 0) {  // 일반지도
          response.setContentType("application/json");
        }
        else if (PoiSeq == 1 || PoiSeq == 2) {   // 특별한 지도
          response.setContentType("application/xml");
        }
        PrintWriter pw = response.getWriter();
        
        System.out.println("controller_검색결과"+result);
        pw.print(result);
        
    }
    
    //============================================================================//
    //// 카텍 --> WGS84 좌표 변경
    //============================================================================//
    private void GetPoint_KatechWGS84(int inMapCoodSys, int outMapCoodSys,  double inLon, double inLat, double[] outLon, double[] outLat)
    {
        // Converts one point between the coordinate types given; callers pass Katech values
        // already divided by ten. Only slot 0 of outLon and outLat is written, so the arrays need
        // at least one element, and that slot is zeroed before the conversion.
        GeoTrans geoTrans = new GeoTrans();
        
        outLat[0] = 0.0; outLon[0] = 0.0;
        geoTrans.mGeoTrans(inMapCoodSys ,outMapCoodSys, inLon, inLat ,outLon , outLat);
        System.out.println("좌표계변환 : (X:"+inLon+", Y:"+inLat+") -> (X:"+outLon[0]+", Y:"+outLat[0]+")");
    }
    
    /**
     * Fetches a fixed init URL and copies the text of lines containing <FLAG> into two slots, in
     * order. svCnt 2 returns a fixed test URL whatever was fetched, though the fetch still runs.
     * svCnt 0 or 1 returns the collected value, which is null when the fetch failed or found fewer
     * FLAG lines. A third FLAG line overflows the array; the exception is caught and printed, and
     * the first two values are kept.
     */
    public String GetMapServerFLAG(int svCnt) {

      String sUrl = "https://init.dispatch.example/pos_web/android/init.do?phoneno=010987654321";
      String TestURL = "http://staging.mapdata.example";
      String[] svDomain = new String[2];
      
      try {
         URL url = new URL(sUrl);
         HttpURLConnection conn = (HttpURLConnection) url.openConnection();
         
         if (conn != null) {
            // Only the connect timeout is set; reading uses the connection's default.
            conn.setConnectTimeout(10000);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/xml");
            
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line;
                int cnt = 0;
                
                while (true) {
                   if((line = br.readLine()) == null) {
                      break;
                   }
                   
                   // Tags are removed by text replacement, so each FLAG must sit on one line. For
                   // example, "  <FLAG>abc</FLAG>" yields "abc".
                   if (line.contains("<FLAG>")) {
                      svDomain[cnt] =  line.replace("<FLAG>", "")
                                        .replace("</FLAG>", "")
                                        .trim();
                      cnt++;
                   }
                   
                   System.out.println("MAPDOMAIN1 = " +svDomain[0]+ "MAPDOMAIN2 = "+svDomain[1]);
                }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      // Any svCnt other than 0, 1 or 2 makes the array access below throw, outside the try block.
      if(svCnt == 2) {
    	  return TestURL;
      }
      return svDomain[svCnt];
    }
    
    // 숫자를 정해진 영문자로 치환
    private String encryption(String data) {
    	// Maps each digit to its own letter (0 to z, 1 to o, through 9 to n), so "0123" becomes
    	// "zowh". No replacement letter is a digit, so later replacements never touch earlier
    	// output.
    	data = data.replace("0", "z");
    	data = data.replace("1", "o");
    	data = data.replace("2", "w");
    	data = data.replace("3", "h");
    	data = data.replace("4", "f");
    	data = data.replace("5", "i");
    	data = data.replace("6", "s");
    	data = data.replace("7", "e");
    	data = data.replace("8", "g");
    	data = data.replace("9", "n");
    	return data;
    }
    
    // encryption 의 역치환
    private String decryption(String data) {
    	// Exact inverse of encryption for strings it produced: "zowh" gives back "0123". Any input
    	// holding z, o, w, h, f, i, s, e, g or n has those letters turned into digits, whatever
    	// their origin.
    	data = data.replace("z", "0");
    	data = data.replace("o", "1");
    	data = data.replace("w", "2");
    	data = data.replace("h", "3");
    	data = data.replace("f", "4");
    	data = data.replace("i", "5");
    	data = data.replace("s", "6");
    	data = data.replace("e", "7");
    	data = data.replace("g", "8");
    	data = data.replace("n", "9");
    	return data;
    }
    
    
    @ResponseBody
    @RequestMapping(value = "/file/img/driver", method = RequestMethod.GET)
    public ResponseEntity<byte[]> driverImgRead(HttpServletRequest request,
                                                HttpServletResponse response) {
      
        // comp is only logged; the file depends on id alone.
        String sGroupId = request.getParameter("comp");
        String sDrvId = request.getParameter("id");           
        System.out.println("comp : "+sGroupId+" / id: "+sDrvId);
        // The id is parsed to int before the path is built, so the file name is p_ plus the
        // normalised number. For example, "0042" reads p_42.jpg. A missing or non-numeric id
        // throws NumberFormatException before any file access.
        int nDrvId = Integer.parseInt(sDrvId);
        String filePath = "C:\\postaxi\\image\\driver\\";
        String errorPath = "C:\\postaxi\\image\\driver\\err404.jpg";
        filePath = filePath + "p_" + nDrvId + ".jpg";
        
        HttpHeaders headers = new HttpHeaders();
        
        headers.setContentType(MediaType.IMAGE_JPEG);
  
        File driverFile = new File(filePath);
        byte[] content = null;
      
        // If the photo is missing or unreadable, the fixed error image is read instead. If that
        // also fails, both stack traces are printed and the response is still 200 with a null
        // body.
        try {	
    	  content = FileUtils.readFileToByteArray(driverFile);	
    	} catch(Exception e) {
    	  try {
    		  content = FileUtils.readFileToByteArray(new File(errorPath));
    		} catch(Exception ex) {
    		e.printStackTrace();
    		ex.printStackTrace();
      }
    }
    
            return new ResponseEntity<byte[]>(content, headers, HttpStatus.OK);
    }
    
    
    /**
     * Parses formDate with format, adds the offsets in the order year, month, day, hour, minute,
     * second, and formats the result with the same pattern. For example, "10:30:00" with
     * "HH:mm:ss" and aMin 45 gives "11:15:00". Negative offsets subtract. Text that does not match
     * the format throws ParseException.
     */
    public String addDate(String formDate, String format, int aYear, int aMonth, int aDay, int aHour, int aMin, int aSec) throws ParseException {
      
        SimpleDateFormat simpleDf = new SimpleDateFormat(format);
        Date dates = simpleDf.parse(formDate);
        
        Calendar cal = new GregorianCalendar();
        cal.setTime(dates);
        
        /* 날짜 더하기 */
        cal.add(Calendar.YEAR, aYear);
        // Months are added before days, so the day is clamped to the new month's length before the
        // day offset applies.
        cal.add(Calendar.MONTH, aMonth);
        cal.add(Calendar.DATE, aDay);
        
        /* 시간 더하기 */
        cal.add(Calendar.HOUR, aHour);
        cal.add(Calendar.MINUTE, aMin);
        cal.add(Calendar.SECOND, aSec);
        
        SimpleDateFormat simpleDf2 = new SimpleDateFormat(format);
        return simpleDf2.format(cal.getTime());
    }
    
    /**
     * Mobile page that needs only the two store links.
     */
    @RequestMapping(value = "/mobile", method = RequestMethod.GET)
    public ModelAndView mobileTest(HttpServletRequest request, HttpServletResponse response) throws Exception {
    	
    	ModelAndView mav = new ModelAndView();
    	mav.addObject("c_playstore", m_pCenterInfo[m_nCenterIdx].m_sApkName);
        mav.addObject("c_appstore", m_pCenterInfo[m_nCenterIdx].m_appStore);
        mav.setViewName("callweb/mobile");
        
        return mav;
    }
    
    /**
     * Review page. drvno "get" asks the service for the driver of the call in allocid; any other
     * value is passed through. drvno is required, since a missing value makes equals throw.
     */
    @RequestMapping(value = "/review", method = RequestMethod.GET)
    public ModelAndView driverReviews(HttpServletRequest request, HttpServletResponse response) throws Exception {
    	ModelAndView mav = new ModelAndView();
    	String c_domain   = m_pCenterInfo[m_nCenterIdx].m_server ;
        String c_name = m_pCenterInfo[m_nCenterIdx].m_centername ;
        String custPhone = request.getParameter("p");
        String drvno = request.getParameter("drvno");
        String spcid = request.getParameter("allocid");
        
        if(drvno.equals("get")) {
        	drvno = webcallService.getDriverNo(spcid);
        }
        
        mav.addObject("c_domain", c_domain);
        mav.addObject("c_name", c_name);
        mav.addObject("custPhone", custPhone);
        mav.addObject("drvno", drvno);
        mav.addObject("spcid", spcid);
        
        mav.setViewName("callweb/reviews");
    	return mav;
    }
    
    /**
     * Fare list as a single-quoted, JSON-like array. Each entry also carries cho, the first
     * consonant of the end point. Two or more rows give "[{...},{...}]", and an empty list gives
     * an empty body.
     */
    @ResponseBody
    @RequestMapping(value = "/taxiFares")
    public void SearchTaxiFares(HttpServletRequest request, HttpServletResponse response) throws IOException {
    	String result = "";
    	List <TaxiFareVO> fares = webcallService.getTaxiFareInfos();
    	
    	if(fares!=null) {
	    	for(int i=0; i < fares.size(); i++) {
	    		// The first row opens the array and the last row closes it. A single row goes
	    		// through the first branch only, leaving "[{...}," which the fix-up below turns
	    		// into "[{...}]".
	    		if(i==0) {
	    			result += "[{'start':'"+ fares.get(i).getStart_point()+"','cho':'"+getInitialSound(fares.get(i).getEnd_point())+"', 'end':'"+fares.get(i).getEnd_point()+"', 'fare':'"+fares.get(i).getFare()+"'},";
	    		} else if(i==fares.size()-1) {
	    			result += "{'start':'"+ fares.get(i).getStart_point()+"','cho':'"+getInitialSound(fares.get(i).getEnd_point())+"', 'end':'"+fares.get(i).getEnd_point()+"', 'fare':'"+fares.get(i).getFare()+"'}]";
	    		} else {
	    			result += "{'start':'"+ fares.get(i).getStart_point()+"','cho':'"+getInitialSound(fares.get(i).getEnd_point())+"', 'end':'"+fares.get(i).getEnd_point()+"', 'fare':'"+fares.get(i).getFare()+"'},";
	    		}
	    	}
    	}
    	// Drops the trailing comma of the single-row case and closes the array; with zero rows the
    	// result stays "".
    	if(fares!=null && fares.size()==1) { // 한 건뿐이면 끝의 ','를 떼고 목록을 닫음
    		result = result.substring(0, result.length()-1) + "]";
    	}
    	System.out.println("result is "+result);
    	
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/json");
        PrintWriter pw = response.getWriter();
        pw.print(result);
        
    }
    
    
    
    /**
     * Free-text location lookup that logs each request to a file per day, then answers one JSON
     * object with add, mapx, mapy and poi. func=1 tries the POI table first and returns its first
     * hit directly. Otherwise the city is put in front of the text if missing. The text then goes
     * to address search when it ends in a digit or in 번지, and to place search in all other cases.
     */
    @ResponseBody
    @RequestMapping(value = "/getLocations")
    public void SearchLocations(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/json");
        PrintWriter pw = response.getWriter();
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat saveFormats = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat saveTextFormats = new SimpleDateFormat("HH:mm:ss");
        Date time = new Date();
        
        boolean isAddress = false;
        String result = "";
        String printView = "";
        
        String searchTxt = ((request.getParameter("searchTxt")!=null) ? request.getParameter("searchTxt") : "");
        String func = ((request.getParameter("func")!=null) ? request.getParameter("func") : "");
        String orgTxt = ((request.getParameter("orgTxt")!=null) ? request.getParameter("orgTxt") : "");
        // The file name holds the day, as Search_yyyyMMdd.txt, and each line holds the time, so
        // one file collects a day's requests.
        setWriteFiles("Search_" + saveFormats.format(time) + ".txt", saveTextFormats.format(time) +"] search : "+ searchTxt + "/ orgText : "+ orgTxt +"/ func :"+func);
        System.out.println(formats.format(time) +"[음성인식 좌표요청] 요청Text : "+ searchTxt +"& 요청Org : "+ orgTxt);
        
        if(func.equals("1")) {
	    	List <PoiDataVO> pois = webcallService.getPoiDataDetail(searchTxt);
	    	
	    	if(pois.size() > 0) {
	    		// Values go into the JSON text unescaped, so a quote in them ends the string
	    		// early.
	    		printView = "{\"header\":{\"result\":\"1\"},\"body\":{\"add\":\""+pois.get(0).getAddress()+"\", \"mapx\":\""+pois.get(0).getXpos()+"\", \"mapy\":\""+pois.get(0).getYpos()+"\", \"poi\":\""+pois.get(0).getPoiname()+"\"}}";
	    		pw.print(printView);
	    		return;
	    	}
        }
        
        
        String city = m_pCenterInfo[m_nCenterIdx].m_city;
        
        // The city is added only when it appears nowhere in the text. An empty searchTxt becomes
        // the city name followed by a space, so the slicing below still finds characters.
        if(searchTxt.indexOf(city) < 0) {
        	searchTxt = city+" "+searchTxt;
        }
        
        // 끝이 숫자이거나 "번지"이면 주소 검색, 아니면 지명 검색
        String lastChar = searchTxt.substring(searchTxt.length()-1, searchTxt.length());
    	// For example, "김제 12" ends in "2" and is treated as an address; text ending in 번지 is
    	// treated the same way.
    	String lastTwoChars = searchTxt.substring(searchTxt.length()-2, searchTxt.length());
    	
    	Pattern addPattern = Pattern.compile("^[0-9]+$");
        Matcher matcher = addPattern.matcher(lastChar);
        if(matcher.matches()){
        	isAddress = true;
        } else if(lastTwoChars.equals("번지")){
        	isAddress = true;
        } 
        
        // Address path. The text is first normalised to a road address through refineAddress; if
        // that yields "", orgTxt is tried, and if that also yields "" the raw searchTxt is
        // searched. viewLocations then builds the reply from the JSON answer with reSearch true.
        if(isAddress) {
        	String refineAddr = refineAddress(searchTxt);
        	if(refineAddr.equals("")) {
        		refineAddr = refineAddress(orgTxt);
        		
        		if(refineAddr.equals("")) {
        			result = location.SearchAddressDatas(searchTxt, "getLoc", PoiSeq);
        			printView = viewLocations(searchTxt, result, "json", true);
        		} else {
        			result = location.SearchAddressDatas(refineAddr, "getLoc", PoiSeq);
        			printView = viewLocations(refineAddr, result, "json", true);
        		}
        		
        	} else {
        		result = location.SearchAddressDatas(refineAddr, "getLoc", PoiSeq);
        		printView = viewLocations(refineAddr, result, "json", true);
        	}
        } else {
        	// Place path. Results are read as XML, and reSearch false makes an empty result
        	// produce a result-0 object.
        	result = location.SearchPoiDatas(searchTxt, "getLoc", PoiSeq);
        	printView = viewLocations(searchTxt, result, "xml", false);
        	
        	if(printView.equals("noData")) {
        		result = location.SearchPoiDatas(orgTxt, "getLoc", PoiSeq);
            	printView = viewLocations(orgTxt, result, "xml", true);
        	}
        }
        pw.print(printView);
    }
    
    /**
     * Turns a search answer into the reply object. For "xml" it reads the first <item> by string
     * positions. For "json" it takes the first GeoJSON feature and converts its point to Katech
     * scaled by ten. Any other division, or a JSON parse error, returns "".
     */
    public String viewLocations(String searchData, String data, String division, boolean reSearch) {
    	String result = "";
    	if(division.equals("xml")) {
    		int displayIdx = data.indexOf("<display>");
        	// Only the one character after <display> is read as the count, so any count starting
        	// with a non-zero digit counts as found; for example, "10" reads as "1".
        	String resCnt = data.substring(displayIdx+9, displayIdx+10);
        	
        	if(!resCnt.equals("0")) {
        		// Only the first item is used, and the tags below are searched inside it, so
        		// fields from later items cannot be picked up.
        		int itemStart = data.indexOf("<item>");
        		int itemEnd = data.indexOf("</item>");
        		String itemRes = data.substring(itemStart, itemEnd+7);
        		
        		int addrStart = itemRes.indexOf("<address>");
        		int addrEnd = itemRes.indexOf("</address>");
        		String address = itemRes.substring(addrStart+9, addrEnd);
        		
        		int mapxStart = itemRes.indexOf("<mapx>");
        		int mapyStart = itemRes.indexOf("<mapy>");
        		int mapxEnd = itemRes.indexOf("</mapx>");
        		int mapyEnd = itemRes.indexOf("</mapy>");
        		// Appending "0" to the digit text multiplies it by ten to match the stored scale.
        		// For example, "3123456" becomes "31234560".
        		String mapx = itemRes.substring(mapxStart+6, mapxEnd)+"0";
        		String mapy = itemRes.substring(mapyStart+6, mapyEnd)+"0";
        		
        		// A fixed region prefix is removed from the address, and the city word from the
        		// search text, so the reply shows the shorter local form.
        		if(address.indexOf("충청남도 천안시") > -1) {
        			address = address.replace("충청남도 천안시 ", "");
        		}
        		if(searchData.indexOf("천안 ") > -1) {
        			searchData = searchData.replace("천안 ", "");
        		}
        		result += "{\"header\":{\"result\":\"1\"},\"body\":{\"add\":\""+address+"\", \"mapx\":\""+mapx+"\", \"mapy\":\""+mapy+"\", \"poi\":\""+searchData+"\"}}";
        	} else {
        		// With reSearch true, an empty result returns the marker "noData" instead of a
        		// result-0 object.
        		if(reSearch) {
            		result = "noData";
            	} else {
            		result += "{\"header\":{\"result\":\"0\"},\"body\":{\"add\":\"\", \"mapx\":\"\", \"mapy\":\"\", \"poi\":\"\"}}";
            	}
        	}
    	} else if(division.equals("json")) {
    		JSONParser parser = new JSONParser();
    		
    		try {
				JSONObject jsonObj = (JSONObject) parser.parse(data);
				JSONObject body = (JSONObject) jsonObj.get("body");
				
				// An empty body means nothing was found and yields the result-0 object.
				if(body.isEmpty()) {
					result += "{\"header\":{\"result\":\"0\"},\"body\":{\"add\":\"\", \"mapx\":\"\", \"mapy\":\"\", \"poi\":\"\"}}";
				} else {
					JSONObject geojson = (JSONObject) body.get("geojson");
					JSONArray features = (JSONArray) geojson.get("features");
					JSONObject feats = (JSONObject) features.get(0);
					
					JSONObject geometry = (JSONObject) feats.get("geometry");
					JSONObject properties = (JSONObject) feats.get("properties");
					JSONArray coordinate = (JSONArray) geometry.get("coordinates");
					
					String lat = coordinate.get(0).toString();
					String lon = coordinate.get(1).toString();
					
					GeoTrans geoTrans = new GeoTrans();
					double[] dLon = new double[1];
					double[] dLat = new double[1];
					dLat[0] = 0; dLon[0] = 0;
					double dInLon = Double.parseDouble(lon);
					double dInLat = Double.parseDouble(lat);
					geoTrans.mGeoTrans(GeoTrans.TYPE.WGS84 ,GeoTrans.TYPE.Katech, dInLon, dInLat ,dLon , dLat);
					
					// The point is scaled to the stored tenfold Katech form; the (int) casts in
					// the reply drop the fraction, e.g. 3123456.7 becomes 3123456.
					dLon[0] = dLon[0] * 10 ;
					dLat[0] = dLat[0] * 10 ;
					// buildname may be absent, and then poi is sent empty.
					String buildname = (String) ((properties.get("buildname")!=null) ? properties.get("buildname") : "");
					
					
					if(searchData.indexOf("충청남도 천안시") > -1) {
	        			searchData = searchData.replace("충청남도 천안시 ", "");
	        		} else if(searchData.indexOf("천안 ") > -1) {
	        			searchData = searchData.replace("천안 ", "");
	        		}
					result += "{\"header\":{\"result\":\"1\"},\"body\":{\"add\":\""+searchData+"\", \"mapx\":\""+(int)dLon[0]+"\", \"mapy\":\""+(int)dLat[0]+"\", \"poi\":\""+buildname+"\"}}";
				}
			} catch (org.json.simple.parser.ParseException e) {
				e.printStackTrace();
			}
    	}
    	return result;
    }
    
    /**
     * Appends a newline and then the text to the named file under a fixed directory, creating the
     * file if needed. Failures are printed and otherwise ignored, so a logging error never stops
     * the request.
     */
    public void setWriteFiles(String filename, String text) {
    	String filepath = "C:\\getLoc_Log\\"+filename;
		
		try {
			File file = new File(filepath);
			FileWriter fw = new FileWriter(file, true);
	        fw.write("\n"+text);
	        fw.flush();
	        fw.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Stores a driver rating for a call. complain defaults to "no" when absent, and the reply is
     * "success" or "fail".
     */
    @ResponseBody
    @RequestMapping(value = "/driverScore", method = {RequestMethod.GET, RequestMethod.POST})
    public void driverScoreSet(HttpServletRequest request,
                           HttpServletResponse response) throws Exception {
    	
    	String allocid = request.getParameter("allocid"); // 콜아이디
        String drvno = request.getParameter("drvno"); //기사번호
        String score = request.getParameter("score");
        String complain = ((request.getParameter("complain")!=null) ? request.getParameter("complain") : "no");
        
        DriverScoreVO param = new DriverScoreVO(allocid, drvno, score, complain);
		
        boolean result = webcallService.setDriverScore(param);
		String res = "fail";
		if(result) {
			res = "success";
		}
		response.setContentType("application/html");
	    PrintWriter out = response.getWriter();
	    out.print(res);
	    out.flush();
    }
    
    /**
     * Normalises free text through the public road-address search API, asking for one result, and
     * returns its roadAddrPart1. Returns "" when there is no match, the HTTP status is not 200, or
     * any exception occurs. Returns "no" when the first match lacks that field. jibunAddr is only
     * logged, and bdNm is only read.
     */
    public String refineAddress(String addr) {
    	String result = "";
    	JSONParser parser = new JSONParser();
    	try {
    		String sUrl = "http://www.juso.go.kr/addrlink/addrLinkApi.do?currentPage=1&countPerPage=1&keyword="+URLEncoder.encode(addr, "UTF-8")+"&confmKey=YOUR_CONFM_KEY&resultType=json";
    		URL url = new URL(sUrl);
    		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    		// The key is masked before logging so it does not appear in the output.
    		System.out.println("주소API검색URL : "+sUrl.replaceAll("confmKey=[^&]*", "confmKey=***"));
    		if (conn != null) {
                conn.setConnectTimeout(10000);
                conn.setUseCaches(false);
             
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                   JsonParser rParser = new JsonParser();
                   // Read with Gson, then turned back into text and parsed again with json-simple,
                   // whose objects the rest of the method uses.
                   JsonObject object = rParser.parse(new InputStreamReader(conn.getInputStream(), "UTF-8")).getAsJsonObject();
                   String data = object.toString();
                   System.out.println("주소API검색 : "+data);
                   JSONObject jsonObj = (JSONObject) parser.parse(data);
                   String jibunAddr = "";
                   String roadAddr = "";
                   String buildName = "";
                   
                   JSONObject results = (JSONObject) jsonObj.get("results");
                   JSONArray juso = (JSONArray) results.get("juso");
                   if(juso.size() > 0) {
                	   JSONObject jusoDetail = (JSONObject) juso.get(0);
                	   jibunAddr = (String) ((jusoDetail.get("jibunAddr")!=null) ? jusoDetail.get("jibunAddr") : "no");
                	   roadAddr = (String) ((jusoDetail.get("roadAddrPart1")!=null) ? jusoDetail.get("roadAddrPart1") : "no");
                	   buildName = (String) ((jusoDetail.get("bdNm")!=null) ? jusoDetail.get("bdNm") : "no");
                	   
                	   System.out.println(jibunAddr+"//"+roadAddr);
                   }
                   
                   // roadAddr stays "" when juso is empty, which the caller takes as "not found".
                   result = roadAddr;
                }
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return result;
    }
    
    // 첫 글자의 초성을 구하며, 쌍자음은 홑자음으로 바꾼다
    public String getInitialSound(String text) {
		// Hangul syllables start at U+AC00 in blocks of 21 * 28 = 588 per initial consonant, so
		// the index is (code - 0xAC00) / 588. '가' gives 0, ㄱ; '까' gives 1, ㄲ, which steps back one
		// to ㄱ. A non-syllable first character or empty text returns null, which concatenation
		// prints as "null"; null text throws.
		String[] chos = {"ㄱ","ㄲ","ㄴ","ㄷ","ㄸ","ㄹ","ㅁ","ㅂ","ㅃ","ㅅ","ㅆ","ㅇ","ㅈ","ㅉ","ㅊ","ㅋ","ㅌ","ㅍ","ㅎ"};
		if(text.length() > 0) {
			char chName = text.charAt(0);
			if(chName >= 0xAC00 && chName <= 0xD7A3) {
				int uniVal = chName - 0xAC00;
				int cho = ((uniVal - (uniVal%28))/28)/21;
				// Each double consonant sits right after its single form in chos, so cho-1 is
				// always the matching single one.
				if(chos[cho].equals("ㄲ") || chos[cho].equals("ㄸ") || chos[cho].equals("ㅃ") || chos[cho].equals("ㅆ") || chos[cho].equals("ㅉ")) {
					return chos[cho-1];
				} else {
					return chos[cho];
				}
			}
		}
		return null;
	}
    
    /**
     * Base of the nearby service, handed to the car-location and area-record views as domain.
     */
    String BaseURL = "https://nearby.dispatch.example/nearby";
    
    /**
     * Map page for nearby cars. Parameters default to "no" or "0" and pass through unchanged, and
     * the tile server is given as a literal equal to MapServer.
     */
    @RequestMapping(value = "/getCarLocations", method = RequestMethod.GET)
    public ModelAndView getCarLocations(HttpServletRequest request, HttpServletResponse response) throws Exception {
    	
    	ModelAndView mav = new ModelAndView();
    	String center = ((request.getParameter("center")!=null) ? request.getParameter("center") : "no" );
    	String webPro = ((request.getParameter("web")!=null) ? request.getParameter("web") : "no" ); // w
    	String xPos = ((request.getParameter("x")!=null) ? request.getParameter("x") : "0" ); // 126.XX
    	String yPos = ((request.getParameter("y")!=null) ? request.getParameter("y") : "0" ); // 37.XXXX
    	mav.setViewName("callweb/android/getCarLocation");
    	mav.addObject("mapServer", "https://tiles.dispatch.example:8443");
    	mav.addObject("PoiSeq", Integer.toString(PoiSeq));
    	mav.addObject("domain", BaseURL);
    	mav.addObject("center", center);
    	mav.addObject("webPro", webPro);
    	mav.addObject("xPos", xPos);
    	mav.addObject("yPos", yPos);
    	return mav;
    	
    }
    
    /**
     * Survey page. drvSeq arrives in the letter form of encryption and is restored with decryption
     * unless it is absent.
     */
    @RequestMapping(value = "/surveys", method = RequestMethod.GET)
    public ModelAndView SurveysDriver(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	ModelAndView mav = new ModelAndView();
    	
    	String drvSeq = ((request.getParameter("drvSeq")!=null) ? request.getParameter("drvSeq") : "no");
    	if(!drvSeq.equals("no")) {
    		drvSeq = decryption(drvSeq);
    	}
    	mav.addObject("drvSeq", drvSeq);
    	mav.setViewName("callweb/SurveyDriver");
    	return mav;
    }
    
    /**
     * Loads the area list from the centre host named by center and converts each area to WGS84 for
     * the record view. center is used in the host name only if it consists of letters, digits or
     * hyphens. Otherwise, or on any fetch or parse error, the view gets an empty or partly filled
     * list.
     */
    @RequestMapping(value = "/getArroundList", method = RequestMethod.GET)
    public ModelAndView GetArroundList(HttpServletRequest request, HttpServletResponse response) throws Exception {
    	String center = ((request.getParameter("center")!=null) ? request.getParameter("center") : "no" );
    	String webPro = ((request.getParameter("web")!=null) ? request.getParameter("web") : "no" ); // w
    	String xPos = ((request.getParameter("x")!=null) ? request.getParameter("x") : "0" ); // 126.XX
    	String yPos = ((request.getParameter("y")!=null) ? request.getParameter("y") : "0" ); // 37.XXXX
    	List<ArroundListVO> areas = new ArrayList<ArroundListVO>(); // 읍면동 정보
    	ModelAndView mav = new ModelAndView();
    	
    	if(!center.equals("no") && center.matches("[A-Za-z0-9-]+")) {
    		String sUrl = "https://"+center+".dispatch.example/"+webPro+"/aroundarea/list"; 
    		System.out.println(sUrl);
    		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    		factory.setNamespaceAware(true);
    		Document doc = null;
    	    
    	    try {
    	         URL url = new URL(sUrl);
    	         HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    	         
    	         if (conn != null) {
    	            conn.setConnectTimeout(10000);
    	            conn.setUseCaches(false);
    	            conn.setRequestProperty("Content-Type", "application/xml");
    	            
    	            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
    	                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
    	                String line;
    	                int cnt = 0;
    	                String result = "";
    	                
    	                // Lines are trimmed and joined with no separator, so text split across
    	                // lines loses the whitespace at the join.
    	                while ((line = br.readLine()) != null) {
    	                   result += line.trim();
    	                }
    	                br.close();
    	                
    	                InputSource is = new InputSource(new StringReader(result));
    	                // These settings go on the factory before newDocumentBuilder, since a
    	                // builder takes the factory's settings when it is created.
    	                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    	                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    	                factory.setExpandEntityReferences(false);
    	                DocumentBuilder builder = factory.newDocumentBuilder();
    	                doc = builder.parse(is);
    	                
    	                XPathFactory xPathFactory = XPathFactory.newInstance();
    	                XPath xpath = xPathFactory.newXPath();

    	                XPathExpression expr = xpath.compile("//item");
    	                NodeList nodeList = (NodeList) expr.evaluate(doc, XPathConstants.NODESET);
    	                
    	                for(int i=0; i < nodeList.getLength(); i++) {
    	                   NodeList child = nodeList.item(i).getChildNodes();
    	                   ArroundListVO area = new ArroundListVO();
    	                   // Only areaname, XPOS and YPOS children are read. XPOS and YPOS must be
    	                   // integers, or parseInt throws; the catch below then leaves the areas
    	                   // read so far.
    	                   for(int j=0; j < child.getLength(); j++) {
    	                      Node node = child.item(j);
    	                      if(node.getNodeName().equals("areaname")) {
    	                    	  area.setArrName(node.getTextContent());
    	                      } else if(node.getNodeName().equals("XPOS")) {
    	                    	  area.setArXpos(Integer.parseInt(node.getTextContent()));
    	                      } else if(node.getNodeName().equals("YPOS")) {
    	                    	  area.setArYpos(Integer.parseInt(node.getTextContent()));
    	                      }
    	                      
    	                      
    	                      System.out.println(j+"번째  값 : "+node.getNodeName()+"/"+node.getTextContent()+"/");
    	                   }
    	                   // Adding at index i equals appending, because exactly one area is added
    	                   // per item in order.
    	                   areas.add(i, area);
    	                }
    	                
    	                // 위도경도 변경
    	                if(areas != null) {
    	                	double[] outLon = new double[areas.size()];
    	                	double[] outLat = new double[areas.size()];
    	                	// Same step as in recordStartPoint: tenfold Katech is divided by ten
    	                	// and converted to WGS84 one area at a time through slot 0.
    	                	for(int i=0; i<areas.size(); i++) {
    	                		GetPoint_KatechWGS84(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84, Double.parseDouble(""+areas.get(i).getArXpos()/10), Double.parseDouble(""+areas.get(i).getArYpos()/10), outLon, outLat);
    	                        
    	                        areas.get(i).setArWXpos(outLon[0]);
    	                        areas.get(i).setArWYpos(outLat[0]);
    	                	}
    	                }
    	            }
    	         }
    	      } catch (Exception e) {
    	         e.printStackTrace();
    	      }
    	}
    	
    	mav.setViewName("callweb/android/getLocationRecord");
    	mav.addObject("xPos", xPos);
    	mav.addObject("yPos", yPos);
    	mav.addObject("domain", BaseURL);
    	mav.addObject("records", areas);
    	mav.addObject("center", center);
    	mav.addObject("webPro", webPro);
    	return mav;
    	
    }
    /**
     * Same fetch and parse as GetArroundList, but for the nearby-car list; xPos and yPos are
     * URL-encoded into the query. Answers {"datas":[...]} with status, WGS84 xpos and ypos, and
     * drvseq per car, or an empty body when no car was read.
     */
    @ResponseBody
    @RequestMapping(value="/getArroundCar", method = RequestMethod.GET)
    public void GetArroundCar(HttpServletRequest request, HttpServletResponse response) throws IOException {
    	String center = ((request.getParameter("center")!=null) ? request.getParameter("center") : "no" );
    	String webPro = ((request.getParameter("web")!=null) ? request.getParameter("web") : "no" ); // w
    	String xPos = ((request.getParameter("x")!=null) ? request.getParameter("x") : "0" ); // 126.XX
    	String yPos = ((request.getParameter("y")!=null) ? request.getParameter("y") : "0" ); // 37.XXXX
    	
    	List<ArroundCarVO> cars = new ArrayList<ArroundCarVO>();
    	
    	if(!center.equals("no") && center.matches("[A-Za-z0-9-]+")) {
    		String sUrl = "https://"+center+".dispatch.example/"+webPro+"/center/aroundcar.do?xpos="+URLEncoder.encode(xPos, "UTF-8")+"&ypos="+URLEncoder.encode(yPos, "UTF-8");
    		System.out.println(sUrl);
    		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    		factory.setNamespaceAware(true);
    		Document doc = null;
    	    
    	    try {
    	         URL url = new URL(sUrl);
    	         HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    	         
    	         if (conn != null) {
    	            conn.setConnectTimeout(10000);
    	            conn.setUseCaches(false);
    	            conn.setRequestProperty("Content-Type", "application/xml");
    	            
    	            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
    	                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
    	                String line;
    	                int cnt = 0;
    	                String result = "";
    	                
    	                while ((line = br.readLine()) != null) {
    	                   result += line.trim();
    	                }
    	                br.close();
    	                
    	                InputSource is = new InputSource(new StringReader(result));
    	                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    	                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    	                factory.setExpandEntityReferences(false);
    	                DocumentBuilder builder = factory.newDocumentBuilder();
    	                doc = builder.parse(is);
    	                
    	                XPathFactory xPathFactory = XPathFactory.newInstance();
    	                XPath xpath = xPathFactory.newXPath();

    	                XPathExpression expr = xpath.compile("//item");
    	                NodeList nodeList = (NodeList) expr.evaluate(doc, XPathConstants.NODESET);
    	                
    	                for(int i=0; i < nodeList.getLength(); i++) {
    	                   NodeList child = nodeList.item(i).getChildNodes();
    	                   ArroundCarVO car = new ArroundCarVO();
    	                   for(int j=0; j < child.getLength(); j++) {
    	                      Node node = child.item(j);
    	                      // DRVSEQ, DISTANCE and CARSTATUS are kept as text, while XPOS and
    	                      // YPOS must parse as int. DISTANCE is stored but not written to the
    	                      // reply.
    	                      if(node.getNodeName().equals("DRVSEQ")) {
    	                    	  car.setDrvSeq(node.getTextContent());
    	                      } else if(node.getNodeName().equals("DISTANCE")) {
    	                    	  car.setDistance(node.getTextContent());
    	                      } else if(node.getNodeName().equals("CARSTATUS")) {
    	                    	  car.setCarStatus(node.getTextContent());
    	                      } else if(node.getNodeName().equals("XPOS")) {
    	                    	  car.setKaXpos(Integer.parseInt(node.getTextContent()));
    	                      } else if(node.getNodeName().equals("YPOS")) {
    	                    	  car.setKaYpos(Integer.parseInt(node.getTextContent()));
    	                      }
    	                   }
    	                   cars.add(i, car);
    	                }
    	                // 위도경도 변경
    	                if(cars != null) {
    	                	double[] outLon = new double[cars.size()];
    	                	double[] outLat = new double[cars.size()];
    	                	for(int i=0; i<cars.size(); i++) {
    	                		GetPoint_KatechWGS84(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84, Double.parseDouble(""+cars.get(i).getKaXpos()/10), Double.parseDouble(""+cars.get(i).getKaYpos()/10), outLon, outLat);
    	                		System.out.println(cars.get(i).getKaXpos()+"/"+cars.get(i).getKaYpos()+"|"+outLon[0]+"/"+outLat[0]);
    	                        cars.get(i).setwXpos(outLon[0]);
    	                        cars.get(i).setwYpos(outLat[0]);
    	                	}
    	                }
    	            }
    	         }
    	      } catch (Exception e) {
    	         e.printStackTrace();
    	      }
    	}
    	String printResult = "";
    	if(cars != null) {
			for(int i=0; i < cars.size(); i++) {
				// A single car is written as a complete object in one step. Otherwise the first
				// entry opens the array and the last closes it, so three cars produce an opening,
				// a middle and a closing piece.
				if(cars.size()==1) {
					printResult += "{\"datas\" : [{\"status\" : \""+cars.get(i).getCarStatus()+"\", \"xpos\" : \""+cars.get(i).getwXpos()+"\", \"ypos\" : \""+cars.get(i).getwYpos()+"\", \"drvseq\" : \""+cars.get(i).getDrvSeq()+"\"}]}";
				} else if(i == 0) {
					printResult += "{\"datas\" : [{\"status\" : \""+cars.get(i).getCarStatus()+"\", \"xpos\" : \""+cars.get(i).getwXpos()+"\", \"ypos\" : \""+cars.get(i).getwYpos()+"\", \"drvseq\" : \""+cars.get(i).getDrvSeq()+"\"}, ";
				} else if(i == cars.size()-1) {
					printResult += "{\"status\" : \""+cars.get(i).getCarStatus()+"\", \"xpos\" : \""+cars.get(i).getwXpos()+"\", \"ypos\" : \""+cars.get(i).getwYpos()+"\", \"drvseq\" : \""+cars.get(i).getDrvSeq()+"\"}]}";
				} else {
					printResult += "{\"status\" : \""+cars.get(i).getCarStatus()+"\", \"xpos\" : \""+cars.get(i).getwXpos()+"\", \"ypos\" : \""+cars.get(i).getwYpos()+"\", \"drvseq\" : \""+cars.get(i).getDrvSeq()+"\"}, ";
				}
			}
    	}
    	        
    	System.out.println(printResult);
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/json");
        PrintWriter pw = response.getWriter();
        pw.print(printResult);
    	
    }

    /**
     * SMS templates as a single-quoted, JSON-like object {'datas':[...]}; an empty list gives an
     * empty body.
     */
    @ResponseBody
    @RequestMapping(value="/getSMSData", method = RequestMethod.GET)
    public void GetSMSTextData(HttpServletRequest request, HttpServletResponse response) throws IOException {
    	List <SendSMSFormVO> sendForm = webcallService.getSmsForms();
    	String result = "";
    	for(int i=0; i<sendForm.size(); i++) {
    		if(i==0) {
    			result += "{'datas' : [{'seq' : '"+sendForm.get(i).getSeq()+"', 'division' : '"+sendForm.get(i).getDivision()+"', 'title' : '"+sendForm.get(i).getTitle()+"', 'contents' : '"+sendForm.get(i).getContents()+"'},";
    		} else if(i==sendForm.size()-1) {
    			result += "{'seq' : '"+sendForm.get(i).getSeq()+"', 'division' : '"+sendForm.get(i).getDivision()+"', 'title' : '"+sendForm.get(i).getTitle()+"', 'contents' : '"+sendForm.get(i).getContents()+"'}]}";
    		} else {
    			result += "{'seq' : '"+sendForm.get(i).getSeq()+"', 'division' : '"+sendForm.get(i).getDivision()+"', 'title' : '"+sendForm.get(i).getTitle()+"', 'contents' : '"+sendForm.get(i).getContents()+"'},";
    		}
    	}
    	// With one row, the first branch leaves "{'datas' : [{...}," and this turns it into
    	// "{'datas' : [{...}]}".
    	if(sendForm.size()==1) { // 한 건뿐이면 끝의 ','를 떼고 목록을 닫음
    		result = result.substring(0, result.length()-1) + "]}";
    	}
    	System.out.println(result);
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/json");
        PrintWriter pw = response.getWriter();
        pw.print(result);
    }
    
    @ResponseBody
    @RequestMapping(value="/sendSMS", method = RequestMethod.POST)
    public String SendSms(HttpServletRequest request, HttpServletResponse response) throws Exception {
    	String result = "fail";
        // Missing fields default to "no", except contents, which defaults to "0"; the reply is the
        // result text.
        String custhp = ((request.getParameter("custhp")!=null) ? request.getParameter("custhp") : "no" );
        String drvhp = ((request.getParameter("drvhp")!=null) ? request.getParameter("drvhp") : "no" );
        String title = ((request.getParameter("title")!=null) ? request.getParameter("title") : "no" );
        String contents = ((request.getParameter("contents")!=null) ? request.getParameter("contents") : "0" );
        String key = ((request.getParameter("keies")!=null) ? request.getParameter("keies") : "no" );

        key.equals("no");
        
    	return result;
    }
    
    /**
     * Same fare list and single-row fix-up as SearchTaxiFares, sent with an application/html
     * content type.
     */
    @ResponseBody
    @RequestMapping(value = "/getArround")
    public void GetArroundTaxiFares(HttpServletRequest request, HttpServletResponse response) throws IOException {
    	String result = "";
    	List <TaxiFareVO> fares = webcallService.getTaxiFareInfos();
    	
    	if(fares!=null) {
	    	for(int i=0; i < fares.size(); i++) {
	    		if(i==0) {
	    			result += "[{'start':'"+ fares.get(i).getStart_point()+"','cho':'"+getInitialSound(fares.get(i).getEnd_point())+"', 'end':'"+fares.get(i).getEnd_point()+"', 'fare':'"+fares.get(i).getFare()+"'},";
	    		} else if(i==fares.size()-1) {
	    			result += "{'start':'"+ fares.get(i).getStart_point()+"','cho':'"+getInitialSound(fares.get(i).getEnd_point())+"', 'end':'"+fares.get(i).getEnd_point()+"', 'fare':'"+fares.get(i).getFare()+"'}]";
	    		} else {
	    			result += "{'start':'"+ fares.get(i).getStart_point()+"','cho':'"+getInitialSound(fares.get(i).getEnd_point())+"', 'end':'"+fares.get(i).getEnd_point()+"', 'fare':'"+fares.get(i).getFare()+"'},";
	    		}
	    	}
    	}
    	if(fares!=null && fares.size()==1) { // 한 건뿐이면 끝의 ','를 떼고 목록을 닫음
    		result = result.substring(0, result.length()-1) + "]";
    	}
    	System.out.println("result is "+result);
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/html");
        PrintWriter pw = response.getWriter();
        pw.print(result);
    }
    
    /**
     * Decodes the hex parameter and prints the packets found in it to standard output; nothing is
     * written to the response. The default "no" is decoded like any other text.
     */
    @ResponseBody
    @RequestMapping(value = "/byteTest")
    public void byteArrayTest(HttpServletRequest request, HttpServletResponse response) throws IOException {
    	
    	String hexString =((request.getParameter("hex")!=null) ? request.getParameter("hex") : "no" );
    	byte[] inputData = hexStringToByteArray(hexString);
    	
    	parsing_network(inputData, inputData.length);
    }
    
    // 0x02 로 시작해 0xFD 0xFE 로 끝나는 패킷을 잘라 출력하고 남은 데이터를 출력
    private void parsing_network(byte[] bytetmp, int bytesRead)
    {
    	// Scans once. Each 0x02 sets the start, and each FE preceded by FD sets the end; when both
    	// are set, the bytes from start to end are printed and the remainder begins after them.
    	// For example, 02 41 FD FE 42 prints 02 41 FD FE and then the remainder 42. A later 0x02
    	// before the end moves the start, so a packet begins at the last 0x02 seen.
    	ByteArrayBuffer outbuffer = null;
        int i =0;
        int startIdx = 0;
        int endIdx = 0;
        int restStart = 0;
        boolean hasStart = false;
        boolean hasEnd = false;
        
        for (i=0; i<bytesRead; i++)
        {
            if (bytetmp[i] == 0x02)
            {
            	hasStart = true;
            	startIdx = i;
            }
            else if(bytetmp[i] == (byte)0xFE && i > 0 && bytetmp[i-1] == (byte)0xFD) {
            	hasEnd = true;
            	endIdx = i;
            } 
            
            if(hasStart && hasEnd) {
            	byte[] outdata = new byte[endIdx-startIdx+1];
            	System.arraycopy(bytetmp, startIdx, outdata, 0, (endIdx-startIdx+1));
            	hasStart = false;
            	hasEnd = false;
            	fn_testDisplay(outdata, outdata.length);
            	restStart = i+1;
            	System.out.println("완성된데이터 이후 "+restStart);
            }
        } 
	    // Everything after the last complete packet, or the whole input if none was found, is
	    // printed as the remainder.
	    byte[] outPack = new byte[(bytesRead)-restStart];
	    System.arraycopy(bytetmp, restStart, outPack, 0, (bytesRead)-restStart);
	    System.out.print("잔여데이터 : ");
	    fn_testDisplay(outPack, outPack.length);
    }
    
    
    /**
     * Prints cnt bytes from buf as 0xNN values on one line, after a fixed label.
     */
    private void fn_testDisplay(byte[] buf, int cnt)
	{
		System.out.print("수신데이터: ");

	    for (int i=0; i<cnt; i++)
	    {
	    	System.out.print(String.format("0x%02X ", buf[i]));
	    }
	    System.out.println("");
	}
    
    /**
     * Reads two hex characters per byte, high nibble first, so "0AFE" gives {0x0A, (byte)0xFE}.
     * The length must be even, since an odd length reads one character past the end and throws.
     * Non-hex characters give -1 from Character.digit, which is used as it is.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }
    
    /**
     * Masks with 0xff so negative bytes print as two digits; for example, (byte)0xFE gives "FE".
     * The result is upper case with no separators.
     */
    public static String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b&0xff));
        }
        return sb.toString();
    }

    /**
     * Intro page; p defaults to "0", as on the entry page.
     */
    @RequestMapping("/introCall")
    public ModelAndView introCall(HttpServletRequest request,
                                               HttpServletResponse response) throws Exception {      
         
         String c_domain   = m_pCenterInfo[m_nCenterIdx].m_server ;
         String c_name = m_pCenterInfo[m_nCenterIdx].m_centername ;
         String c_phone = m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1;
         String paramPhone = ((request.getParameter("p")!=null) ? request.getParameter("p") : "0");
         
         ModelAndView mav = new ModelAndView();
         mav.addObject("c_domain", c_domain);
         mav.addObject("custPhone", paramPhone);
         mav.addObject("c_name", c_name);
         mav.addObject("c_phone", c_phone);
         
         mav.setViewName("callweb/introCall");
         
         return mav;
    }
    
    /**
     * Loading page; p passes through as it is and is null when absent.
     */
    @RequestMapping("/loading")
    public ModelAndView loadingPage(HttpServletRequest request, HttpServletResponse response) throws Exception {
    	String c_domain   = m_pCenterInfo[m_nCenterIdx].m_server ;
        String c_name = m_pCenterInfo[m_nCenterIdx].m_centername ;
        String c_phone = m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1;
        String custPhone = request.getParameter("p");
        
        ModelAndView mav = new ModelAndView();
        mav.addObject("c_domain", c_domain);
        mav.addObject("custPhone", custPhone);
        mav.addObject("c_name", c_name);
        mav.addObject("c_phone", c_phone);
        
        mav.setViewName("callweb/loading");
        return mav;
    }
}
