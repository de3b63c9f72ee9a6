/*
 * Spring MVC controller for a taxi-call web front end that serves one dispatch center, picked at
 * startup from a fixed table by an index read from a system property. Page handlers copy that
 * center's fields into ModelAndView attributes and choose a view. Endpoints under /call write
 * plain-text or JSON replies straight to the response, hand storage to WebCallService, and hand
 * place, address and route lookups to Locations. Coordinates are stored as Katech values times
 * ten, while pages use WGS84, so each path divides or multiplies by ten around a GeoTrans
 * conversion. Other helpers fetch XML or JSON from center servers, a payment server or an address
 * API, build JSON by string concatenation, and exercise a byte-framing parser.
 */
package com.pos.web.webcall.controller;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pos.web.webcall.service.WebCallService;
import com.pos.web.webcall.vo.ArroundCarPSVO;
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
import com.pos.web.webcall.vo.SaftySmsVO;
import com.pos.web.webcall.vo.SendSMSFormVO;
import com.pos.web.webcall.vo.SendSMSVO;
import com.pos.web.webcall.vo.TaxiFareVO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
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

/**
 * Spring registers this class as a controller. With the default singleton scope, one instance and
 * all its fields serve every request at the same time, so every handler reads the same center
 * entry and the shared call counter.
 */
@Controller
public class WebCallController {
	private static final Logger logger = LoggerFactory.getLogger(WebCallController.class);
	/**
	 * Injected service behind every database read and write in this class: call intake,
	 * cancellation, call state, records, fares, SMS, scores and version lookups.
	 */
	@Autowired
	WebCallService webcallService;

	/**
	 * One Locations instance shared by every request. It answers POI, coordinate, address and
	 * driving-route searches and returns raw JSON or XML text.
	 */
	Locations location = new Locations();

	int SvSeq = 1;
	/**
	 * Passed to every Locations search and tested when content types are chosen. With the value 2,
	 * /call/search/point and /call/search/poi reply as application/json, /call/search/pointAddr as
	 * application/json, and /call/search/address as application/xml.
	 */
	int PoiSeq = 2; // 좌표서비스 구분

	/**
	 * Index into m_pCenterInfo read once from the webcall.centerIdx system property, default 24
	 * (the entry with center code 1084). It must stay between 0 and 52. Otherwise any handler that
	 * reads the table throws ArrayIndexOutOfBoundsException.
	 */
	public int m_nCenterIdx = Integer.getInteger("webcall.centerIdx", 24);

	/**
	 * Base URL of the map server passed to the map pages as the mapServer attribute. It is read
	 * from the webcall.mapServer system property when the controller is built.
	 */
	String MapServer = System.getProperty("webcall.mapServer", "https://map.taxicall.example:8443");

	/**
	 * Per-center settings: numeric code, option bit mask, display name, phone, web server base,
	 * center X/Y as longitude/latitude text, app store links ("no" when absent), city name used to
	 * prefix searches, and area code sent with payments.
	 */
	class CCenterInfo {
		public int m_nCenterCode;
		/**
		 * Option bit mask. This class tests only bit 0x01, which turns on the destination fields
		 * in /approval. The whole value is also passed to getCallStateDetail and rendered as the
		 * decimal c_option attribute.
		 */
		public int m_lOption1;
		public String m_centername;
		public String m_sCenterPhone1;
		public String m_server;
		public String m_centerX;
		public String m_centerY;
		public String m_sApkName;
		public String m_appStore;
		public String m_city;
		public String m_areaCode;

		/**
		 * Arguments are positional and map one to one onto the fields in declaration order.
		 * Swapping the X and Y strings or the two store links moves them silently.
		 */
		CCenterInfo(int code, int op1, String centername, String centerphoen1, String server, String centerX,
				String centerY, String apkname, String appStore, String city, String areaCode) {
			m_nCenterCode = code;
			m_lOption1 = op1;
			m_centername = centername;
			m_sCenterPhone1 = centerphoen1;
			m_server = server;
			m_centerX = centerX;
			m_centerY = centerY;
			m_sApkName = apkname;
			m_appStore = appStore;
			m_city = city;
			m_areaCode = areaCode;
		}
	}

	/**
	 * Shared call-intake counter. It starts at -1, so the first incrementAndGet returns 0. Its
	 * value modulo 5 becomes the last digit of each generated allocation id. It is static and
	 * atomic, so concurrent requests each get a distinct count.
	 */
	public static final AtomicLong nCntCallRecept = new AtomicLong(-1);
	/**
	 * 1 serves pages normally. 0 makes the page handlers render the notService view. Nothing in
	 * this class changes it after construction.
	 */
	private int m_nServiceState = 1; // 0 - 미이용 , 1- 이용가능
	/**
	 * Fixed at 53 slots, filled in the constructor at indexes 0 to 52. Entries are found only by
	 * index, and center codes repeat (1005, 1025, 1062 and 1067 each appear twice), so a code does
	 * not identify one entry.
	 */
	CCenterInfo[] m_pCenterInfo = new CCenterInfo[53];

	/**
	 * Builds the whole center table. Only m_pCenterInfo[m_nCenterIdx] is read later, so adding a
	 * center means adding a slot here, growing the array, and pointing webcall.centerIdx at the
	 * new index.
	 */
	WebCallController() {
		// 로컬 상태 배차
		m_pCenterInfo[0] = new CCenterInfo(1005, 0x11110011, "로컬서버", "010-0101-0101", "http://127.0.0.1:8080/pos_web",
				"127.3568804", "36.3548685",
				"https://play.google.com/store/apps/details?id=com.example.client.local",
				"https://apps.apple.com/kr/app/example-call-1/id1000000001",
				"대전", "25");
		// 테스트 상태 배차
		m_pCenterInfo[1] = new CCenterInfo(1005, 0x11110011, "테스트서버", "15000001", "https://test.taxicall.example/w",
				"127.3568804", "36.3548685",
				"https://play.google.com/store/apps/details?id=com.example.client.daegu",
				"https://apps.apple.com/kr/app/example-call-1/id1000000001",
				"대전", "25");
		// Slots 2 and 3 share code 1025 and differ in option mask and server path. Which one is
		// served depends only on the configured index.
		m_pCenterInfo[2] = new CCenterInfo(1025, 0x01000001, "센터콜02", "15000002", "https://pj.taxicall.example/w",
				"126.7798830", "37.7601860",
				"https://play.google.com/store/apps/details?id=com.example.client.paju", "no", "파주", "31");
		m_pCenterInfo[3] = new CCenterInfo(1025, 0x00000010, "센터콜02(테스트)", "15000002", "https://pj.taxicall.example/test",
				"126.7798830", "37.7601860",
				"https://play.google.com/store/apps/details?id=com.example.client.paju", "no", "파주", "31");
		m_pCenterInfo[4] = new CCenterInfo(1031, 0x00000110, "센터콜04", "0530000001", "https://ub.taxicall.example/w",
				"128.603618", "35.866666",
				"https://play.google.com/store/apps/details?id=com.example.client.daegu",
				"https://apps.apple.com/kr/app/example-call-1/id1000000001",
				"대구", "22");
		m_pCenterInfo[5] = new CCenterInfo(1054, 0x01010000, "센터콜05", "0540000001", "https://mg.taxicall.example/w",
				"128.189312", "36.582788", "no", "no", "문경", "37");
		m_pCenterInfo[6] = new CCenterInfo(1027, 0x00010010, "센터콜06", "0330000001", "https://cc.taxicall.example/w",
				"127.731551", "37.881619",
				"https://play.google.com/store/apps/details?id=com.example.client.chuncheon", "no", "춘천", "");
		m_pCenterInfo[7] = new CCenterInfo(1062, 0x01010010, "센터콜07", "15000003", "https://c1.taxicall.example/w1",
				"126.516951", "37.500515",
				"https://play.google.com/store/apps/details?id=com.example.client.incheon", "no", "인천", "");
		m_pCenterInfo[8] = new CCenterInfo(1062, 0x00010000, "센터콜08", "0310000001", "https://os.taxicall.example/w",
				"127.0752826", "37.1498279",
				"https://play.google.com/store/apps/details?id=com.example.client.osan", "no", "오산", "");
		// This entry's phone "15000004" is the same literal that safetyArrive and callState put in
		// place of the driver's number for center 1060.
		m_pCenterInfo[9] = new CCenterInfo(1060, 0x00000010, "센터콜09", "15000004", "https://gs.taxicall.example/w", "126.7197849",
				"35.9754796", "https://play.google.com/store/apps/details?id=com.example.client.gunsan", "no", "군산",
				"");
		m_pCenterInfo[10] = new CCenterInfo(1023, 0x00000010, "센터콜10", "0550000001", "https://ys.taxicall.example/w",
				"129.0328992", "35.3409898",
				"https://play.google.com/store/apps/details?id=com.example.client.yangsan",
				"https://apps.apple.com/kr/app/example-call-2/id1000000002", "양산", "");
		m_pCenterInfo[11] = new CCenterInfo(1067, 0x00010010, "센터콜11", "0550000002", "https://gg.taxicall.example/w",
				"128.6190241", "34.8805111", "no", "no", "거제", "");
		m_pCenterInfo[12] = new CCenterInfo(1076, 0x00000011, "센터콜12", "0310000002", "https://pt.taxicall.example/w",
				"126.9813515", "37.0282206",
				"https://play.google.com/store/apps/details?id=com.example.client.pyeongtaek", "no", "평택", "");
		m_pCenterInfo[13] = new CCenterInfo(1080, 0x01010010, "센터콜13", "0540000002", "https://sj.taxicall.example/ws",
				"36.4109664", "128.1590239", "no", "no", "상주", "");
		m_pCenterInfo[14] = new CCenterInfo(1067, 0x00010010, "센터콜14", "0550000003", "https://gb.taxicall.example/w",
				"128.6190241", "34.8805111", "no", "no", "거제", "");
		m_pCenterInfo[15] = new CCenterInfo(1061, 0x01010010, "센터콜15", "0420000001", "https://c1.taxicall.example/w38",
				"127.428081", "36.450017", "no", "no", "대전", "");
		m_pCenterInfo[16] = new CCenterInfo(1036, 0x01010000, "센터콜16", "0630000001", "https://gj.taxicall.example/w36",
				"126.8805263", "35.8035179", "no", "no", "김제", "");
		m_pCenterInfo[17] = new CCenterInfo(1047, 0x01010011, "센터콜17", "0310000003", "https://yj.taxicall.example/w",
				"127.04584674724148 ", "37.78536520358457",
				"https://play.google.com/store/apps/details?id=com.example.client.yangju", "no", "양주", "");
		m_pCenterInfo[18] = new CCenterInfo(1039, 0x01010010, "센터콜18", "0540000003", "https://ad.taxicall.example:8443/w",
				"128.7295326409793", "36.568467384743094",
				"https://play.google.com/store/apps/details?id=com.example.client.andong", "no", "안동", "");
		m_pCenterInfo[19] = new CCenterInfo(1045, 0x01010010, "센터콜19", "0630000002", "https://nw.taxicall.example/w45",
				"127.3904357297102", "35.41647208057777",
				"https://play.google.com/store/apps/details?id=com.example.client.namwon", "no", "남원", "");
		m_pCenterInfo[20] = new CCenterInfo(1066, 0x01010010, "센터콜20", "0610000001", "https://mp.taxicall.example/w",
				"126.3923301563038", "34.81191283224596",
				"https://play.google.com/store/apps/details?id=com.example.client.mokpo", "no", "목포", "");
		m_pCenterInfo[21] = new CCenterInfo(1052, 0x01010010, "센터콜21", "0420000002", "https://dj.taxicall.example/w52",
				"127.38495222926056", "36.35048429635384",
				"https://play.google.com/store/apps/details?id=com.example.client.daejeon", "no", "대전", "");
		m_pCenterInfo[22] = new CCenterInfo(1042, 0x01010010, "센터콜22", "0410000001", "https://gm.taxicall.example/w42",
				"127.1190423", "36.4465901",
				"https://play.google.com/store/apps/details?id=com.example.client.gongju", "no", "공주", "");
		m_pCenterInfo[23] = new CCenterInfo(1017, 0x01010010, "센터콜23", "0310000004", "https://ay.taxicall.example/w",
				"126.95675028056617", "37.39432845965982",
				"https://play.google.com/store/apps/details?id=com.example.client.anyang", "no", "안양", "");
		// Default entry (index 24, code 1084). Its phone "0630000003" is the literal that
		// safetyArrive and callState use as the driver contact for this code. Its option
		// 0x01010010 has bit 0x01 clear, so /approval leaves the destination fields out.
		m_pCenterInfo[24] = new CCenterInfo(1084, 0x01010010, "센터콜24", "0630000003", "https://gj.taxicall.example/w84",
				"126.8805263", "35.8035179", "no", "no", "김제", "");
		m_pCenterInfo[25] = new CCenterInfo(1032, 0x01010011, "센터콜25", "0530000002", "https://ari.taxicall.example/w32",
				"128.603618", "35.866666",
				"https://play.google.com/store/apps/details?id=com.example.client.daegu2", "no", "대구", "");
		m_pCenterInfo[26] = new CCenterInfo(1071, 0x01010010, "센터콜26", "0520000001", "https://.taxicall.example/w",
				"129.31129734850103", "35.539518266819194", "no", "no", "울산", "");
		m_pCenterInfo[27] = new CCenterInfo(1053, 0x01010010, "센터콜27", "0530000003", "https://ks.taxicall.example/w",
				"128.7411955712552", "35.8251269288641", "no", "no", "경산", "");
		m_pCenterInfo[28] = new CCenterInfo(1056, 0x01010010, "센터콜28", "0530000002", "https://.taxicall.example/w",
				"128.9386103973777", "35.973298415612994", "no", "no", "영천", "");
		m_pCenterInfo[29] = new CCenterInfo(1055, 0x01010010, "센터콜29", "0540000004", "https://.taxicall.example/w",
				"128.9386103973777", "35.973298415612994", "no", "no", "영천", "");
		m_pCenterInfo[30] = new CCenterInfo(1046, 0x01010010, "센터콜30", "0610000002", "https://gy.taxicall.example/w",
				"127.69589186494682", "34.940698023635775", "no", "no", "광양", "");
		m_pCenterInfo[31] = new CCenterInfo(1063, 0x01010010, "센터콜31", "0330000002", "https://dh.taxicall.example/w",
				"129.11426442689228", "37.5248006140768", "no", "no", "동해", "");
		m_pCenterInfo[32] = new CCenterInfo(1069, 0x01010010, "센터콜32", "0310000005", "https://.taxicall.example/w",
				"127.27976928226013", "37.00809759793997", "no", "no", "안성", "");
		m_pCenterInfo[33] = new CCenterInfo(1040, 0x01010010, "센터콜33", "0530000002", "https://.taxicall.example/w",
				"126.61280131009782", "36.33348954023434", "no", "no", "보령", "");
		m_pCenterInfo[34] = new CCenterInfo(1070, 0x01010010, "센터콜34", "0610000003", "https://sc.taxicall.example/w",
				"127.48723958149799", "34.950741975866556", "no", "no", "순천", "");
		m_pCenterInfo[35] = new CCenterInfo(1003, 0x01010010, "센터콜35", "0530000002", "https://.taxicall.example/w",
				"127.03374625871513", "37.73812571391369", "no", "no", "의정부", "");
		m_pCenterInfo[36] = new CCenterInfo(1082, 0x01010010, "센터콜36", "0330000003", "https://tb.taxicall.example/w",
				"128.98572758456967", "37.164172209700716", "no", "no", "태백", "");
		m_pCenterInfo[37] = new CCenterInfo(1041, 0x01010010, "센터콜37", "0550000004", "https://tb.taxicall.example/w",
				"128.43310514541483", "34.854432717210635", "no", "no", "통영", "");
		m_pCenterInfo[38] = new CCenterInfo(1087, 0x01000011, "센터콜38", "0430000001", "https://cj.taxicall.example/w",
				"127.48896796229438", "36.64253905769822",
				"https://play.google.com/store/apps/details?id=com.example.client.cheongju", "no", "청주", "");
		// Code 1089 makes receptCallState show the driver's cellular number. This is one of the
		// few entries with both store links set.
		m_pCenterInfo[39] = new CCenterInfo(1089, 0x11110010, "센터콜39", "0410000002", "https://ca.taxicall.example/w",
				"127.11388555082723", "36.81518475784106",
				"https://play.google.com/store/apps/details?id=com.example.client.cheonan",
				"https://apps.apple.com/kr/app/example-call-3/id1000000003",
				"천안", "");
		m_pCenterInfo[40] = new CCenterInfo(1088, 0x01010010, "센터콜40", "0410000003", "https://c1.taxicall.example/w88",
				"127.0988903", "36.187159", "no", "no", "논산", "");
		m_pCenterInfo[41] = new CCenterInfo(1009, 0x01000010, "센터콜41", "0430000002", "https://cj.taxicall.example/w9",
				"127.48896796229438", "36.64253905769822", "no", "no", "옥천", "");
		m_pCenterInfo[42] = new CCenterInfo(1090, 0x01000010, "센터콜42", "0310000006", "https://hb.taxicall.example/w",
				"126.9813515", "37.0282206", "no", "no", "평택", "");
		m_pCenterInfo[43] = new CCenterInfo(1091, 0x01000011, "센터콜43", "0330000004", "https://c1.taxicall.example/w91",
				"128.4618369", "37.1836921", "no", "no", "영월", "");
		m_pCenterInfo[44] = new CCenterInfo(1092, 0x01000010, "센터콜44", "0540000005", "https://yc.taxicall.example/w",
				"128.9386044", "35.9732633", "no", "no", "영천", "");
		m_pCenterInfo[45] = new CCenterInfo(1095, 0x01000010, "센터콜45", "0540000005", "https://as.taxicall.example/w95",
				"126.83081075532198", "37.32194884811988", "no", "no", "안산", "");
		m_pCenterInfo[46] = new CCenterInfo(1096, 0x01000010, "센터콜46", "0540000005", "https://as.taxicall.example/w96",
				"126.80293178635142", "37.38022054992402", "no", "no", "시흥", "");
		m_pCenterInfo[47] = new CCenterInfo(1097, 0x01000010, "센터콜47", "0540000005", "https://as.taxicall.example/w97",
				"126.83081075532198", "37.32194884811988", "no", "no", "안산", "");
		m_pCenterInfo[48] = new CCenterInfo(1098, 0x01000010, "센터콜48", "15000005", "https://as.taxicall.example/w98",
				"126.80293178635142", "37.38022054992402", "no", "no", "시흥", "");

		m_pCenterInfo[49] = new CCenterInfo(1077, 0x01000010, "센터콜49", "0630000004", "https://je.taxicall.example/w",
				"126.8563768", "35.5700179", "no", "no", "정읍", "");
		m_pCenterInfo[50] = new CCenterInfo(1018, 0x01000010, "센터콜50", "0310000007", "https://as.taxicall.example/w18",
				"126.8316951", "37.199408", "no", "no", "화성", "");
		m_pCenterInfo[51] = new CCenterInfo(1101, 0x01000010, "센터콜51", "15000006", "https://as.taxicall.example/w01",
				"126.8316951", "37.199408", "no", "no", "화성", "");
		m_pCenterInfo[52] = new CCenterInfo(1043, 0x01000010, "센터콜52", "0310000008", "https://sw.taxicall.example/w43",
				"127.2003551", "37.8949148", "no", "no", "포천", "");
	}

	// 메인화면
	@RequestMapping(value = "/call", method = RequestMethod.GET)
	public ModelAndView onMain(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The center fields are read before the service-state check, so even the notService view
		// gets c_domain and c_name here.
		String c_domain = m_pCenterInfo[m_nCenterIdx].m_server;
		String c_code = m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "";
		String c_name = m_pCenterInfo[m_nCenterIdx].m_centername;
		ModelAndView mav = new ModelAndView();
		mav.addObject("c_domain", c_domain);
		mav.addObject("c_name", c_name);
		if (m_nServiceState == 0) {
			mav.setViewName("notService");
			return mav;
		}
		// 스마트폰번호 확인
		String paramPhone = "0";
		// A missing p parameter leaves the customer phone as the text "0", which the pages receive
		// as custPhone.
		if (request.getParameter("p") != null) {
			paramPhone = request.getParameter("p");
		}
		System.out.println(m_pCenterInfo[m_nCenterIdx].m_server + "");
		mav.setViewName("callweb/webCallMain");
		mav.addObject("PoiSeq", PoiSeq + "");
		mav.addObject("c_code", c_code);

		mav.addObject("custPhone", paramPhone);
		return mav;
	}

	// 스마트폰 번호를 넘기는 케이스에 의한 메인 화면 처리
	@RequestMapping(value = "/mains", method = RequestMethod.GET)
	public ModelAndView getMainsWebCall(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Same center attributes as /startpoint and /calls. Only the view name differs, which
		// keeps these pages' model keys in step.
		String c_code = m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "";
		String c_option = m_pCenterInfo[m_nCenterIdx].m_lOption1 + "";
		String c_name = m_pCenterInfo[m_nCenterIdx].m_centername;
		String c_phone = m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1;
		String c_domain = m_pCenterInfo[m_nCenterIdx].m_server;
		String c_xpos = m_pCenterInfo[m_nCenterIdx].m_centerX;
		String c_ypos = m_pCenterInfo[m_nCenterIdx].m_centerY;
		String c_apks = m_pCenterInfo[m_nCenterIdx].m_sApkName;

		ModelAndView mav = new ModelAndView();
		if (m_nServiceState == 0) {
			mav.setViewName("notService");
			return mav;
		}

		String strPhone = "0";
		if (request.getParameter("p") != null) {
			strPhone = request.getParameter("p");
		}

		mav.setViewName("callweb/new/mainSample");
		mav.addObject("mapServer", MapServer);
		mav.addObject("PoiSeq", PoiSeq + "");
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

	// 콜 기록 목록 화면
	@RequestMapping(value = "/getCallList", method = RequestMethod.GET)
	public ModelAndView getCallRecordList(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ModelAndView mav = new ModelAndView();
		String c_domain = m_pCenterInfo[m_nCenterIdx].m_server;
		String c_name = m_pCenterInfo[m_nCenterIdx].m_centername;
		// p is passed on as is, null included. How a null phone is handled is left to
		// getCallListDetail.
		String strPhone = request.getParameter("p");
		List<CallListInfoVO> records = webcallService.getCallListDetail(strPhone);
		mav.setViewName("callweb/callListinfo");
		mav.addObject("c_domain", c_domain);
		mav.addObject("c_name", c_name);
		// Logs only the first record's date. The null and size checks keep this line from failing
		// when there are no records.
		if (records != null && records.size() > 0) {
			System.out.println("/" + records.get(0).getCall_date());
		}
		mav.addObject("records", records);
		mav.addObject("custPhone", strPhone);
		return mav;
	}

	// 이전 출발지 기록 화면
	@RequestMapping(value = "/calls", method = RequestMethod.GET)
	public ModelAndView recordStartPoint(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String c_code = m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "";
		String c_option = m_pCenterInfo[m_nCenterIdx].m_lOption1 + "";
		String c_name = m_pCenterInfo[m_nCenterIdx].m_centername;
		String c_phone = m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1;
		String c_domain = m_pCenterInfo[m_nCenterIdx].m_server;
		String c_xpos = m_pCenterInfo[m_nCenterIdx].m_centerX;
		String c_ypos = m_pCenterInfo[m_nCenterIdx].m_centerY;
		String c_apks = m_pCenterInfo[m_nCenterIdx].m_sApkName;
		// Matches digits only, and also the empty string. An empty p is therefore treated as
		// numeric and skips decoding.
		String pattern = "^[0-9]*$";

		ModelAndView mav = new ModelAndView();
		mav.addObject("c_domain", c_domain);
		if (m_nServiceState == 0) {
			mav.setViewName("notService");
			return mav;
		}
		String strPhone = "0";
		if (request.getParameter("p") != null) {
			strPhone = request.getParameter("p");
		}
		// Anything with a non-digit is taken as letter-encoded and run through decryption.
		// Decoding a plain "z" gives "0", which then selects the setPhone view.
		boolean chkParam = Pattern.matches(pattern, strPhone);

		// 숫자가 아니면 암호화된 문자
		if (chkParam == false) {
			strPhone = decryption(strPhone);
			// After decoding, numbers shorter than ten characters get "01" in front. For example,
			// "zwhfisegn" decodes to "023456789" (nine digits) and becomes "01023456789". A
			// ten-digit result is left unchanged.
			if (strPhone.length() < 10) {
				strPhone = "01" + strPhone;
			}
		}
		// A phone of "0" (missing p, or p decoded to "0") cannot be looked up, so the page that
		// asks for a phone is shown instead of the record list.
		if (strPhone.equals("0") || strPhone.equals("z")) {
			mav.addObject("c_name", c_name);
			mav.setViewName("callweb/setPhone");
		} else {
			List<ListCurrentVO> records = webcallService.getRecordList(strPhone);
			if (records != null) {
				// The arrays are sized to the record count, but only slot 0 is written and read.
				// Each conversion overwrites slot 0, and the value is copied into the record
				// before the next iteration.
				double[] outLon = new double[records.size()];
				double[] outLat = new double[records.size()];
				for (int i = 0; i < records.size(); i++) {
					// Stored positions are Katech times ten, so each is divided by 10 before
					// conversion. The WGS84 result goes into the record's wxpos and wypos, and
					// xpos and ypos keep their stored values.
					GetPoint_KatechWGS84(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84, Double.parseDouble(records.get(i).getXpos() / 10 + ""),
							Double.parseDouble(records.get(i).getYpos() / 10 + ""), outLon, outLat);
					records.get(i).setWxpos(outLon[0]);
					records.get(i).setWypos(outLat[0]);
				}
			}
			System.out.println(m_pCenterInfo[m_nCenterIdx].m_server + "");
			mav.setViewName("callweb/recordStartPoint");
			mav.addObject("records", records);
			mav.addObject("mapServer", MapServer);
			mav.addObject("PoiSeq", PoiSeq + "");
			mav.addObject("c_code", c_code);
			mav.addObject("c_option", c_option);
			mav.addObject("c_name", c_name);
			mav.addObject("c_phone", c_phone);
			mav.addObject("c_xpos", c_xpos);
			mav.addObject("c_ypos", c_ypos);
			mav.addObject("c_apk", c_apks);
			// c_playstore carries the same field as c_apk. Both keys are kept because the view may
			// read either one.
			mav.addObject("c_playstore", m_pCenterInfo[m_nCenterIdx].m_sApkName + "");
			mav.addObject("c_appstore", m_pCenterInfo[m_nCenterIdx].m_appStore + "");
			mav.addObject("custPhone", strPhone);
		}
		return mav;
	}

	// 지도 시작좌표
	@RequestMapping(value = "/startpoint", method = RequestMethod.GET)
	public ModelAndView selectMapStartPoint(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String c_code = m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "";
		String c_option = m_pCenterInfo[m_nCenterIdx].m_lOption1 + "";
		String c_name = m_pCenterInfo[m_nCenterIdx].m_centername;
		String c_phone = m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1;
		String c_domain = m_pCenterInfo[m_nCenterIdx].m_server;
		String c_xpos = m_pCenterInfo[m_nCenterIdx].m_centerX;
		String c_ypos = m_pCenterInfo[m_nCenterIdx].m_centerY;
		String c_apks = m_pCenterInfo[m_nCenterIdx].m_sApkName;

		ModelAndView mav = new ModelAndView();
		if (m_nServiceState == 0) {
			mav.setViewName("notService");
			return mav;
		}
		String strPhone = "0";
		if (request.getParameter("p") != null) {
			strPhone = request.getParameter("p");
		}
		mav.setViewName("callweb/mapStartPoint");
		mav.addObject("mapServer", MapServer);
		mav.addObject("PoiSeq", PoiSeq + "");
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

	// 검색 좌표화면
	@RequestMapping(value = "/search", method = RequestMethod.GET)
	public ModelAndView searchStartPoint(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ModelAndView mav = new ModelAndView();
		if (m_nServiceState == 0) {
			mav.setViewName("notService");
			return mav;
		}
		String strPhone = "0";
		if (request.getParameter("p") != null) {
			strPhone = request.getParameter("p");
		}

		mav.setViewName("callweb/searchStartPoint");
		mav.addObject("mapServer", MapServer);
		mav.addObject("PoiSeq", PoiSeq + "");
		// Unlike /startpoint, this page also gets c_city, which the search page can use for
		// region-limited lookups.
		mav.addObject("c_code", m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "");
		mav.addObject("c_option", m_pCenterInfo[m_nCenterIdx].m_lOption1 + "");
		mav.addObject("c_name", m_pCenterInfo[m_nCenterIdx].m_centername + "");
		mav.addObject("c_phone", m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1 + "");
		mav.addObject("c_domain", m_pCenterInfo[m_nCenterIdx].m_server + "");
		mav.addObject("c_xpos", m_pCenterInfo[m_nCenterIdx].m_centerX + "");
		mav.addObject("c_ypos", m_pCenterInfo[m_nCenterIdx].m_centerY + "");
		mav.addObject("c_apk", m_pCenterInfo[m_nCenterIdx].m_sApkName + "");
		mav.addObject("c_city", m_pCenterInfo[m_nCenterIdx].m_city + "");
		mav.addObject("custPhone", strPhone);
		return mav;
	}

	// 검색 목적지 좌표화면
	@RequestMapping(value = "/endpoint", method = RequestMethod.GET)
	public ModelAndView searchEndPoint(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ModelAndView mav = new ModelAndView();
		if (m_nServiceState == 0) {
			mav.setViewName("notService");
			return mav;
		}
		String strPhone = "0";
		if (request.getParameter("p") != null) {
			strPhone = request.getParameter("p");
		}
		// The chosen start point (xPos, yPos, poi0, poi1) is passed back unchanged, so the
		// destination page can return both points to /approval.
		String xPos = request.getParameter("xPos");
		String yPos = request.getParameter("yPos");
		String poi0 = request.getParameter("poi0");
		String poi1 = request.getParameter("poi1");
		mav.setViewName("callweb/mapEndPoint");
		mav.addObject("mapServer", MapServer);
		mav.addObject("PoiSeq", PoiSeq + "");
		mav.addObject("c_code", m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "");
		mav.addObject("c_option", m_pCenterInfo[m_nCenterIdx].m_lOption1 + "");
		mav.addObject("c_name", m_pCenterInfo[m_nCenterIdx].m_centername + "");
		mav.addObject("c_phone", m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1 + "");
		mav.addObject("c_domain", m_pCenterInfo[m_nCenterIdx].m_server + "");
		mav.addObject("c_xpos", m_pCenterInfo[m_nCenterIdx].m_centerX + "");
		mav.addObject("c_ypos", m_pCenterInfo[m_nCenterIdx].m_centerY + "");
		mav.addObject("c_apk", m_pCenterInfo[m_nCenterIdx].m_sApkName + "");
		mav.addObject("c_city", m_pCenterInfo[m_nCenterIdx].m_city + "");
		mav.addObject("xPos", xPos);
		mav.addObject("yPos", yPos);
		mav.addObject("poi0", poi0);
		mav.addObject("poi1", poi1);
		mav.addObject("custPhone", strPhone);
		return mav;
	}

	// 선택 확인 좌표화면
	@RequestMapping(value = "/approval", method = { RequestMethod.GET, RequestMethod.POST })
	public ModelAndView approvalStartPoint(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ModelAndView mav = new ModelAndView();
		if (m_nServiceState == 0) {
			mav.setViewName("notService");
			return mav;
		}
		boolean endPosition = false;
		String strPhone = "0";
		if (request.getParameter("p") != null) {
			strPhone = request.getParameter("p");
		}
		String xPos = request.getParameter("xPos");
		String yPos = request.getParameter("yPos");
		String poi0 = request.getParameter("poi0");
		String poi1 = request.getParameter("poi1");
		String allocId = request.getParameter("callid");
		// Looks up the phone's current SPC id with one service query. It is "" when p is missing
		// and "0" when the phone has no current call.
		String spcId = getCustomState(strPhone, "spcid");

		// 목적지 옵션을 사용하게 되었을 경우
		if ((m_pCenterInfo[m_nCenterIdx].m_lOption1 & 0x01) > 0) {
			System.out.println("EndPoint Option Use");
			endPosition = true;
			// Missing destination parameters default to "0" for coordinates and "no" for names, so
			// the view always gets a value when the option is on.
			String eXpos = request.getParameter("eXpos") != null ? request.getParameter("eXpos") : "0";
			String eYpos = request.getParameter("eYpos") != null ? request.getParameter("eYpos") : "0";
			String ePoi0 = request.getParameter("ePoi0") != null ? request.getParameter("ePoi0") : "no";
			String ePoi1 = request.getParameter("ePoi1") != null ? request.getParameter("ePoi1") : "no";
			mav.addObject("eXpos", eXpos);
			mav.addObject("eYpos", eYpos);
			mav.addObject("ePoi0", ePoi0);
			mav.addObject("ePoi1", ePoi1);
			System.out.println("ENDPOINTS : " + eXpos + " / " + eYpos + " / " + ePoi0 + " / " + ePoi1);
		}
		System.out.println("ENDPOINTS!!" + endPosition + "/!!");
		mav.addObject("mapServer", MapServer);
		mav.addObject("c_code", m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "");
		mav.addObject("c_option", m_pCenterInfo[m_nCenterIdx].m_lOption1 + "");
		mav.addObject("c_name", m_pCenterInfo[m_nCenterIdx].m_centername + "");
		mav.addObject("c_phone", m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1 + "");
		mav.addObject("c_domain", m_pCenterInfo[m_nCenterIdx].m_server + "");
		mav.addObject("c_xpos", m_pCenterInfo[m_nCenterIdx].m_centerX + "");
		mav.addObject("c_ypos", m_pCenterInfo[m_nCenterIdx].m_centerY + "");
		mav.addObject("c_apk", m_pCenterInfo[m_nCenterIdx].m_sApkName + "");
		mav.addObject("xPos", xPos);
		mav.addObject("yPos", yPos);
		mav.addObject("poi0", poi0);
		mav.addObject("poi1", poi1);
		// Rendered as the text "true" or "false", so the view compares strings, not booleans.
		mav.addObject("ePointUse", endPosition + "");
		mav.addObject("custPhone", strPhone);
		mav.addObject("callids", allocId);
		mav.addObject("spcCallId", spcId);

		mav.setViewName("callweb/approvalStartPoint");
		return mav;
	}

	// 콜접수및 콜 요청
	@ResponseBody
	@RequestMapping(value = "/call/recept", method = { RequestMethod.GET, RequestMethod.POST })
	public void receptCall(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// code - 센터코드 [String]
		// phone - 콜요청 번호 [String]
		// x0, y0 - 출발지 좌표, poi0 - 출발 건물명
		// x1, y1 - 도착지 좌표, poi1 - 도착 건물명
		// comment - 상세 출발지 텍스트
		long nCnt = nCntCallRecept.incrementAndGet();
		// Millisecond clock value that, with nCnt, forms the allocation id below.
		long time = System.currentTimeMillis();

		// code, phone, x0, y0, x1 and y1 must be present. The four coordinates go through
		// Double.parseDouble, so a missing or non-numeric one throws before anything is stored.
		String centerCode = request.getParameter("code") ;
		String phone = request.getParameter("phone") ;
		String stPosx = request.getParameter("x0") ;
		String stPosy = request.getParameter("y0") ;
		String stPoi0 = request.getParameter("poi0") ;
		String edPosx = request.getParameter("x1") ;
		String edPosy = request.getParameter("y1") ;
		String edPoi0 = request.getParameter("poi1") ;
		String stPoi1 = request.getParameter("comment") ;
		// Optional fields default to "0" (extra pay) or "" so the VO never gets null for them.
		String addPay = request.getParameter("addPay") != null ? request.getParameter("addPay") : "0";
		String addMent = request.getParameter("addMent") != null ? request.getParameter("addMent") : "";
		String edDetPoi0 = request.getParameter("ePoi0") != null ? request.getParameter("ePoi0") : "";
		String accountid = request.getParameter("accountid") != null ? request.getParameter("accountid") : "";
		String estimatedPay = request.getParameter("estipay") != null ? request.getParameter("estipay") : "";
		String cardSeq = request.getParameter("svseq") != null ? request.getParameter("svseq") : "";
		String autopay = "";
		// Reads the phone's SPC id before the call is stored, so it can be compared with the id
		// read after a successful intake.
		String oldSpcid = getCustomState(phone, "spcid");
		// WGS84 좌표값을 스마텍좌표로 변환
		GeoTrans geoTrans = new GeoTrans();
		double[] dLon = new double[1];
		double[] dLat = new double[1];
		dLat[0] = 0;
		dLon[0] = 0;
		double dInLon = Double.parseDouble(stPosx);
		double dInLat = Double.parseDouble(stPosy);

		geoTrans.mGeoTrans(GeoTrans.TYPE.WGS84, GeoTrans.TYPE.Katech, dInLon, dInLat, dLon, dLat);

		// WGS84 좌표값을 스마텍좌표로 변환
		double[] edLon = new double[1];
		double[] edLat = new double[1];
		edLat[0] = 0;
		edLon[0] = 0;
		double edInLon = Double.parseDouble(edPosx);
		double edInLat = Double.parseDouble(edPosy);

		geoTrans.mGeoTrans(GeoTrans.TYPE.WGS84, GeoTrans.TYPE.Katech, edInLon, edInLat, edLon, edLat);
		System.out.println(centerCode+"/"+phone+"/"+stPosx+"/"+stPosy+"/"+stPoi0+"/"+stPoi1+"/"+edPoi0+"/"+edDetPoi0);

		// Scales the Katech results by ten to match the stored format. This is the inverse of the
		// division by 10 that every reading path applies before converting back to WGS84.
		dLon[0] = dLon[0] * 10;
		dLat[0] = dLat[0] * 10;
		edLon[0] = edLon[0] * 10;
		edLat[0] = edLat[0] * 10;

		// 객체에 값을 삽입
		MapVO.Position startPos = new MapVO.Position(stPoi0, dLon[0], dLat[0]);
		MapVO.Position endPos = new MapVO.Position(edPoi0, edLon[0], edLat[0]);
		// 4,000,000 × 100 = 400,000,000 ms, so the time part repeats about every 111 hours. The
		// largest id is 399,999,999 × 5 + 4 = 1,999,999,999.
		long allocIdModulus = 4000000 * 100;
		// Worked case: if time mod 400,000,000 is 123,456 and nCnt is 7, then allocid = 123,456 ×
		// 5 + 7 mod 5 = 617,280 + 2 = 617,282. Two requests in the same millisecond get different
		// ids only when their counts differ modulo 5.
		long allocid = ((time % allocIdModulus) * 5) + (nCnt % 5);
		System.out.println("allocid = ((" + time + " % 4억 ) * 5) + (" + nCnt + " % 5 ) = " + allocid);
		String sAllocId = allocid + "";
		System.out.println("배차번호 : "+sAllocId);
		// The allocation id travels as text together with the converted start and end positions
		// and every optional field.
		CallReceptVO param = new CallReceptVO(sAllocId, centerCode, phone, startPos, endPos, stPoi1, edDetPoi0, addPay,
				addMent, accountid, estimatedPay, cardSeq);

		// The reply is "suc" whenever receptCall returns true and "fai" otherwise. The SPC and
		// allocation lookups after success do not change the reply.
		boolean result = webcallService.receptCall(param);
		String reply = "fai";
		if (result == true) {
			System.out.println("콜이 접수되었습니다.");
			String newSpcid =  getCustomState(phone, "spcid");
			getCustomState(phone, "allocid");
			if(!oldSpcid.equals(newSpcid)) {
				reply = "suc";
			}else {
				reply = "suc";
			}
		}
		System.out.println("콜 접수결과 : "+reply);
		// Every reply here is a bare word written with the content type application/html, which
		// the client reads as text.
		response.setContentType("application/html");
		PrintWriter out = response.getWriter();
		out.print(reply);
		out.flush();
	}

	@RequestMapping(value = "/call/possibleStat", method = RequestMethod.GET)
	public void possibleCall(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Replies with the count from the first row. An empty list makes get(0) throw, so the
		// service must return at least one row.
		List<PossibleCallStateVO> freeCars = webcallService.getPossibleCallStat();
		response.setContentType("application/html");
		PrintWriter out = response.getWriter();
		out.print(freeCars.get(0).getCnt());
	}

	// 콜 이용 불가 화면
	@RequestMapping(value = "/call/noUsedCall", method = RequestMethod.GET)
	public ModelAndView notUsedCall(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Echoes p back as c_phone and offers the center's own number, so the customer can phone
		// in instead.
		String strPhone = request.getParameter("p");
		ModelAndView mav = new ModelAndView();
		System.out.println("center : " + m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1);
		mav.addObject("c_centerNum", m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1 + "");
		mav.addObject("c_domain", m_pCenterInfo[m_nCenterIdx].m_server + "");
		mav.addObject("c_phone", strPhone);
		mav.setViewName("callweb/notUsedCall");
		return mav;
	}

	// 콜 상태 확인
	@ResponseBody
	@RequestMapping(value = "/call/state", method = { RequestMethod.GET, RequestMethod.POST })
	public void statusCall(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// "9" is the state sent when the phone has no current call. allocid and spcid default to
		// "", so with request=true and no row the reply is "9//".
		String TP = "9";
		String allocid = "";
		String spcid = "";
		String lastDate = "";
		String phone = request.getParameter("phone");
		String requestMode = request.getParameter("request") != null ? request.getParameter("request") : "false";
		String wantLastDate = request.getParameter("getDate") != null ? request.getParameter("getDate") : "no";
		// Only the first row is used. It gives the state, the allocation and SPC ids, and the call
		// date when getDate=true.
		List<CallClientStateProcVO> result = webcallService.getCurrentCallId(phone);
		if (result.size() > 0) {
			TP = result.get(0).getTP();
			allocid = result.get(0).getnAllocID();
			spcid = result.get(0).getnSPCID();
			if (wantLastDate.equals("true")) {
				lastDate = result.get(0).getCalldate();
			}
		}
		System.out.println("TP is : " + TP + " // request_id : " + requestMode);
		response.setContentType("application/html");
		PrintWriter out = response.getWriter();
		// request=true gives "TP/allocid/spcid". request=spc gives "spc/spcid", plus "/lastDate"
		// when getDate=true. Any other value gives only the state code.
		if (requestMode.equals("true")) {
			System.out.println("request - true");
			out.print(TP + "/" + allocid + "/" + spcid);
		} else if (requestMode.equals("spc")) {
			if (wantLastDate.equals("true")) {
				out.print("spc/" + spcid + "/" + lastDate);
			} else {
				out.print("spc/" + spcid);
			}
		} else {
			out.print(TP);
		}
		out.flush();
	}

	/**
	 * Resolves one field of the phone's current call with a service query on each call. div "tp",
	 * "allocid" or "spcid" picks the field, and defaults are "9", "0" and "0" when no row exists.
	 * A null or empty phone, or any other div, returns "".
	 */
	private String getCustomState(String phone, String div) {
		System.out.println("phone is:" + phone+div);
		if (phone == null || phone.equals("")) {
			return "";
		} else {
			String TP = "9";
			String AllocID = "0";
			String spcId = "0";
			List<CallClientStateProcVO> result = webcallService.getCurrentCallId(phone);
			if (result.size() > 0) {
				TP = result.get(0).getTP();
				AllocID = result.get(0).getnAllocID();
				spcId = result.get(0).getnSPCID();
			}
			if (div.equals("tp")) {
				return TP;
			} else if (div.equals("allocid")) {
				return AllocID;
			} else if (div.equals("spcid")) {
				return spcId;
			}
			return "";
		}
	}

	/**
	 * Prints a marker and returns "" on both branches, whatever idx and div are.
	 */
	private String getCustomPhone(String idx, String div) {
		System.out.println("GET CUSTOMER PHONE");
		if (idx == null || idx.equals("")) {
			return "";
		} else {
			return "";
		}
	}

	// 기사배정 화면
	@RequestMapping(value = "/call/dispatch", method = RequestMethod.GET)
	public ModelAndView dispatchDriver(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The two getCustomState calls run two separate service queries, so spcId and allocId can
		// come from different reads if the call changes in between.
		ModelAndView mav = new ModelAndView();
		String strPhone = request.getParameter("p");
		String strSafeSms = request.getParameter("sfsms");
		String spcId =  getCustomState(strPhone, "spcid");
		String allocId =  getCustomState(strPhone, "allocid");
		
		mav.addObject("mapServer", MapServer);
		mav.addObject("custPhone", strPhone);
		mav.addObject("c_code", m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "");
		mav.addObject("c_option", m_pCenterInfo[m_nCenterIdx].m_lOption1 + "");
		mav.addObject("c_name", m_pCenterInfo[m_nCenterIdx].m_centername + "");
		mav.addObject("c_phone", m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1 + "");
		mav.addObject("c_domain", m_pCenterInfo[m_nCenterIdx].m_server + "");
		mav.addObject("c_xpos", m_pCenterInfo[m_nCenterIdx].m_centerX + "");
		mav.addObject("c_ypos", m_pCenterInfo[m_nCenterIdx].m_centerY + "");
		mav.addObject("c_apk", m_pCenterInfo[m_nCenterIdx].m_sApkName + "");
		mav.addObject("spcCallId", spcId);
		mav.addObject("allocids", allocId);
		mav.addObject("safeSms", strSafeSms);
		mav.setViewName("callweb/dispatchDriver");
		return mav;
	}

	// 콜 취소.
	@ResponseBody
	@RequestMapping(value = "/call/cancel", method = { RequestMethod.GET, RequestMethod.POST })
	public void cancelCall(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ModelAndView mav = new ModelAndView();
		String allocId = request.getParameter("callid");
		String phone = request.getParameter("p") != null ? request.getParameter("p") : "";
		String reCancel = request.getParameter("re") != null ? request.getParameter("re") : "n";
		String answer = "";
		try {
			int result = 0;
			// A concrete callid cancels that allocation. The literal "0" means the client has no
			// id, so the phone's current allocation is looked up and cancelled together with this
			// center's code. A missing callid throws inside the try and ends as "fai".
			if (!allocId.equals("0")) {
				result = webcallService.setCallCancel(allocId);
			} else {
				String newAllocId =  getCustomState(phone, "allocid");
				result = webcallService.setReCallCancel(newAllocId, m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "");
			}
			// The service's result must be exactly 1 for "suc". Any other count, including 0 when
			// nothing matched, answers "fai".
			if (result == 1) {
				answer = "suc";
			} else {
				answer = "fai";
			}
		} catch(Exception e) {
			e.printStackTrace();
			answer = "fai";
		}
		response.setContentType("application/html");
		PrintWriter out = response.getWriter();
		out.print(answer);
		out.flush();
	}

	// 콜 상태 정보 중 배차정보
	@RequestMapping("/call/receptState")
	public ModelAndView receptCallState(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ModelAndView mav = new ModelAndView();
		String allocId = request.getParameter("callid");
		String custPhone = request.getParameter("p");
		// A safety-SMS target number. "no" means none, and any other value triggers the message
		// below.
		String saftySMS = request.getParameter("sfsms") != null ? request.getParameter("sfsms") : "no";
		String spcId = getCustomState(custPhone, "spcid");
		// The call state is looked up by allocation id together with the center's option mask.
		List<CallStateVO> status = webcallService.getCallStateDetail(allocId, m_pCenterInfo[m_nCenterIdx].m_lOption1);
		// An empty result means the call is gone, so the customer is sent back to /call with the
		// phone as p.
		if (status.size() <= 0) { // 취소되었거나 없는 콜: 고객 상태에 맞는 화면으로
			mav.setViewName("redirect:/call?p=" + custPhone);
			return mav;
		}
		// The group code is looked up by the phone's SPC id, which is "" when p is absent.
		String groupCode = webcallService.getGroupCode(spcId);
		
		if (status.size() > 0) {
			// 출발지
			double[] c_outLon = new double[1];
			double[] c_outLat = new double[1];
			// Both the pickup and the driver positions arrive as Katech times ten in text form and
			// must parse as doubles. They are converted to WGS84 and written back into the same
			// row, replacing the stored values.
			double call_xpos = Double.parseDouble(status.get(0).getCall_xpos());
			double call_ypos = Double.parseDouble(status.get(0).getCall_ypos());
			GetPoint_KatechWGS84(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84, call_xpos / 10, call_ypos / 10, c_outLon, c_outLat);

			// 기사 위치
			double[] d_outLon = new double[1];
			double[] d_outLat = new double[1];

			double dXpos = Double.parseDouble(status.get(0).getXpos());
			double dYpos = Double.parseDouble(status.get(0).getYpos());
			GetPoint_KatechWGS84(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84, dXpos / 10, dYpos / 10, d_outLon, d_outLat);

			status.get(0).setCall_xpos(c_outLon[0] + "");
			status.get(0).setCall_ypos(c_outLat[0] + "");
			status.get(0).setXpos(d_outLon[0] + "");
			status.get(0).setYpos(d_outLat[0] + "");
		}
		mav.addObject("mapServer", MapServer);
		// 안심문자 발송
		if (!saftySMS.equals("no")) {
			// The message names the customer phone, the car number and the driver's termip number
			// from the first state row.
			String sendText = "[안심문자]" + custPhone + "님께서 당사의 " + status.get(0).getCarno()
					+ "차량을 탑승하였습니다. 기사님번호는 " + status.get(0).getTermip() + "입니다.";
			System.out.println("안심문자 발송 : " + saftySMS + "내용 : " + sendText);
			SaftySmsVO saftySmsvo = new SaftySmsVO(saftySMS, sendText,
			m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1);
			// Sends once and, if the result is not exactly "success", sends once more. The second
			// result is not checked.
			String sendResult = webcallService.sendSaftySms(saftySmsvo);
			if (!sendResult.equals("success")) {
				sendResult = webcallService.sendSaftySms(saftySmsvo);
			}
		}

		mav.addObject("groupCodes", groupCode);
		mav.addObject("cs_xpos", status.get(0).getCall_xpos());
		mav.addObject("cs_ypos", status.get(0).getCall_ypos());
		mav.addObject("dr_xpos", status.get(0).getXpos());
		mav.addObject("dr_ypos", status.get(0).getYpos());
		mav.addObject("drvNo", status.get(0).getCarno());
		// The driver contact shown depends on the center code: 1070 uses compdrv_number, 1089 uses
		// cellular, and every other center uses termip.
		if ((m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "").equals("1070")) {
			mav.addObject("drvPhone", status.get(0).getCompdrv_number());
		} else if ((m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "").equals("1089")) {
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
		mav.addObject("c_code", m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "");
		mav.addObject("c_option", m_pCenterInfo[m_nCenterIdx].m_lOption1 + "");
		mav.addObject("c_name", m_pCenterInfo[m_nCenterIdx].m_centername + "");
		mav.addObject("c_phone", m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1 + "");
		mav.addObject("c_domain", m_pCenterInfo[m_nCenterIdx].m_server + "");
		mav.addObject("c_xpos", m_pCenterInfo[m_nCenterIdx].m_centerX + "");
		mav.addObject("c_ypos", m_pCenterInfo[m_nCenterIdx].m_centerY + "");
		mav.addObject("c_playstore", m_pCenterInfo[m_nCenterIdx].m_sApkName + "");
		mav.addObject("c_appstore", m_pCenterInfo[m_nCenterIdx].m_appStore + "");
		mav.setViewName("callweb/receptCallState");
		return mav;
	}

	// 안심배차 지도뷰
	@RequestMapping("/safetyArrive")
	public ModelAndView safetyArrive(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Same lookup, redirect and coordinate conversion as /call/receptState, without the safety
		// SMS, rendered to the safetyMap view.
		ModelAndView mav = new ModelAndView();
		String allocId = request.getParameter("callid");
		String custPhone = request.getParameter("p");
		
		System.out.println("고객번호!!!" + custPhone);
		String spcId = getCustomState(custPhone, "spcid");
		List<CallStateVO> status = webcallService.getCallStateDetail(allocId, m_pCenterInfo[m_nCenterIdx].m_lOption1);
		if (status.size() <= 0) { // 취소되었거나 없는 콜: 고객 상태에 맞는 화면으로
			mav.setViewName("redirect:/call?p=" + custPhone);
			return mav;
		}
		String groupCode = webcallService.getGroupCode(spcId);
		if (status.size() > 0) {
			// 출발지
			double[] c_outLon = new double[1];
			double[] c_outLat = new double[1];
			double call_xpos = Double.parseDouble(status.get(0).getCall_xpos());
			double call_ypos = Double.parseDouble(status.get(0).getCall_ypos());
			GetPoint_KatechWGS84(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84, call_xpos / 10, call_ypos / 10, c_outLon, c_outLat);

			// 기사 위치
			double[] d_outLon = new double[1];
			double[] d_outLat = new double[1];

			double dXpos = Double.parseDouble(status.get(0).getXpos());
			double dYpos = Double.parseDouble(status.get(0).getYpos());
			GetPoint_KatechWGS84(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84, dXpos / 10, dYpos / 10, d_outLon, d_outLat);

			status.get(0).setCall_xpos(c_outLon[0] + "");
			status.get(0).setCall_ypos(c_outLat[0] + "");
			status.get(0).setXpos(d_outLon[0] + "");
			status.get(0).setYpos(d_outLat[0] + "");
		}
		mav.addObject("mapServer", MapServer);
		mav.addObject("groupCodes", groupCode);
		mav.addObject("cs_xpos", status.get(0).getCall_xpos());
		mav.addObject("cs_ypos", status.get(0).getCall_ypos());
		mav.addObject("dr_xpos", status.get(0).getXpos());
		mav.addObject("dr_ypos", status.get(0).getYpos());
		mav.addObject("drvNo", status.get(0).getCarno());
		// Contact rule for this page: 1027 and 1025 use termip. 1060 and 1084 show the fixed
		// numbers that match their own center phone entries. Any other center picks by group.
		if ((m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "").equals("1027")
				|| (m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "").equals("1025")) {
			mav.addObject("drvPhone", status.get(0).getTermip());
		} else if ((m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "").equals("1060")) {
			mav.addObject("drvPhone", "15000004");
		} else if ((m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "").equals("1084")) {
			mav.addObject("drvPhone", "0630000003");
		}

		else {
			// Any group other than "개인택시" (individual taxi) shows the company driver number, and
			// individual taxis show the driver's cellular. A null groupid would throw here.
			if (!status.get(0).getGroupid().equals("개인택시")) {
				mav.addObject("drvPhone", status.get(0).getCompdrv_number());
			} else {
				mav.addObject("drvPhone", status.get(0).getCellular());
			}
		}
		mav.addObject("drvName", status.get(0).getDrvname());
		mav.addObject("groupid", status.get(0).getGroupid());
		mav.addObject("userNo", status.get(0).getDrvseq());
		mav.addObject("callids", allocId);
		mav.addObject("spcAllocid", spcId);
		mav.addObject("custPhone", custPhone);
		mav.addObject("c_code", m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "");
		mav.addObject("c_option", m_pCenterInfo[m_nCenterIdx].m_lOption1 + "");
		mav.addObject("c_name", m_pCenterInfo[m_nCenterIdx].m_centername + "");
		mav.addObject("c_phone", m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1 + "");
		mav.addObject("c_domain", m_pCenterInfo[m_nCenterIdx].m_server + "");
		mav.addObject("c_xpos", m_pCenterInfo[m_nCenterIdx].m_centerX + "");
		mav.addObject("c_ypos", m_pCenterInfo[m_nCenterIdx].m_centerY + "");
		mav.addObject("c_playstore", m_pCenterInfo[m_nCenterIdx].m_sApkName + "");
		mav.addObject("c_appstore", m_pCenterInfo[m_nCenterIdx].m_appStore + "");
		mav.setViewName("callweb/safetyMap");
		return mav;
	}

	// 콜상태 확인 후 JSON 문자열 리턴
	@ResponseBody
	@RequestMapping(value = "/call/receptStatus", method = { RequestMethod.GET, RequestMethod.POST })
	public void callState(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// JSON variant of the call state used for polling. It converts coordinates, adds a driving
		// route, and rewrites termip to the number the client should show.
		System.out.println("option : " + m_pCenterInfo[m_nCenterIdx].m_lOption1);
		
		String strAllocid = request.getParameter("callid");
		String c_code = m_pCenterInfo[m_nCenterIdx].m_nCenterCode + "";

		// With no matching call the list stays empty and the reply is the JSON text "[]".
		List<CallStateVO> status = webcallService.getCallStateDetail(strAllocid, m_pCenterInfo[m_nCenterIdx].m_lOption1);

		if (status.size() > 0) {
			// 출발지
			double[] c_outLon = new double[1];
			double[] c_outLat = new double[1];
			double call_xpos = Double.parseDouble(status.get(0).getCall_xpos());
			double call_ypos = Double.parseDouble(status.get(0).getCall_ypos());
			GetPoint_KatechWGS84(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84, call_xpos / 10, call_ypos / 10, c_outLon, c_outLat);

			// 기사 위치
			double[] d_outLon = new double[1];
			double[] d_outLat = new double[1];

			double dXpos = Double.parseDouble(status.get(0).getXpos());
			double dYpos = Double.parseDouble(status.get(0).getYpos());
			GetPoint_KatechWGS84(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84, dXpos / 10, dYpos / 10, d_outLon, d_outLat);

			status.get(0).setCall_xpos(c_outLon[0] + "");
			status.get(0).setCall_ypos(c_outLat[0] + "");
			status.get(0).setXpos(d_outLon[0] + "");
			status.get(0).setYpos(d_outLat[0] + "");
			// 기사 위치에서 출발지까지의 경로 조회
			String routes = GetDriveRoute(c_outLon[0] + "", c_outLat[0] + "", d_outLon[0] + "", d_outLat[0] + "");
			// The route text is "distance|time|coords" from GetDriveRoute, or "" when the lookup
			// failed. It is computed from the converted WGS84 points with the customer first and
			// the driver second.
			status.get(0).setRoutes(routes);
			// 센터별 기사 연락처 지정
			if (!(c_code.trim().equals("1027") || c_code.trim().equals("1087"))) {
				// Centers 1027 and 1087 keep termip as stored. 1025 uses the client VNS number,
				// 1060 and 1084 use fixed center numbers, and 1101 keeps termip. Every other
				// center picks by group as in safetyArrive.
				if (c_code.trim().equals("1025")) {
					status.get(0).setTermip(status.get(0).getClient_vns());
				} else if (c_code.trim().equals("1060")) {
					status.get(0).setTermip("15000004");
				} else if (c_code.trim().equals("1084")) {
					status.get(0).setTermip("0630000003");
				}else if (c_code.trim().equals("1101")) {
					// Assigns termip to itself so that center 1101 keeps its stored value instead
					// of reaching the group-based rule in the final else.
					status.get(0).setTermip(status.get(0).getTermip());
				}
				else {
					if (!status.get(0).getGroupid().equals("개인택시")) {
						status.get(0).setTermip(status.get(0).getCompdrv_number());
					} else {
						status.get(0).setTermip(status.get(0).getCellular());
					}
				}
			}

		}
		// Gson serialises the whole list, so every field of CallStateVO, routes included, appears
		// in the JSON array.
		String result = new Gson().toJsonTree(status).toString();
		response.setCharacterEncoding("UTF-8");
		response.setContentType("application/json");
		PrintWriter pw = response.getWriter();
		pw.print(result);
	}

	// 기사 현재 위치 조회
	@ResponseBody
	@RequestMapping(value = "/call/getCurrent", method = RequestMethod.GET)
	public String getCurrentLoc(HttpServletRequest request, HttpServletResponse response) {
		// drvseq must be an integer string. A missing or non-numeric value throws
		// NumberFormatException before any lookup.
		int drvseq = Integer.parseInt(request.getParameter("drvseq"));
		List<CarCurrentVO> cars = webcallService.getCurrentDetail(drvseq);

		if (cars.size() > 0) {
			double[] d_outLon = new double[1];
			double[] d_outLat = new double[1];

			double dXpos = Double.parseDouble(cars.get(0).getXpos());
			double dYpos = Double.parseDouble(cars.get(0).getYpos());
			GetPoint_KatechWGS84(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84, dXpos / 10, dYpos / 10, d_outLon, d_outLat);

			cars.get(0).setXpos(d_outLon[0] + "");
			cars.get(0).setYpos(d_outLat[0] + "");
		}
		// The JSON goes back through @ResponseBody as the returned String. An empty list gives
		// "[]".
		String result = new Gson().toJsonTree(cars).toString();
		System.out.println("안심콜 데이터 : " + result);
		return result;
	}

	// 좌표로 위치 검색
	@ResponseBody
	@RequestMapping(value = "/call/search/point", method = { RequestMethod.GET })
	public void SearchLocationdatas(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String strX = request.getParameter("x");
		String strY = request.getParameter("y");
		// A missing or blank x or y writes nothing, so the client gets an empty body with the
		// default status.
		if (strX == null || strX.trim().equals("")) {
		} else if (strY == null || strY.trim().equals("")) {
		} else {
			System.out.println("좌표 : (x,y)=" + strX + "," + strY);
			// The Locations result is passed through unchanged with the content type
			// application/json.
			String result = location.SearchLocationDatas(strX, strY, PoiSeq);
			response.setCharacterEncoding("UTF-8");
			response.setContentType("application/json");
			PrintWriter pw = response.getWriter();
			pw.print(result);
		}
	}

	// ADDR_TEST
	@ResponseBody
	@RequestMapping(value = "/call/search/pointAddr", method = { RequestMethod.GET })
	public void SearchLocationAddr(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String strX = request.getParameter("x");
		String strY = request.getParameter("y");
		if (strX == null || strX.trim().equals("")) {
		} else if (strY == null || strY.trim().equals("")) {
		} else {
			System.out.println("ADDR좌표 : (x,y)=" + strX + "," + strY);
			String result = location.SearchLocationAddr(strX, strY);
			response.setCharacterEncoding("UTF-8");
			// PoiSeq 0 or 2 answers as JSON and 1 as XML. Any other value leaves the content type
			// unset.
			if (PoiSeq == 0 || PoiSeq == 2)
				response.setContentType("application/json");
			else if (PoiSeq == 1)
				response.setContentType("application/xml");
			PrintWriter pw = response.getWriter();
			pw.print(result);
		}
	}

	// 건물명 검색
	@ResponseBody
	@RequestMapping(value = "/call/search/poi", method = { RequestMethod.GET })
	public void SearchPoidatas(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String strPoi = request.getParameter("poi");
		String sKatech = request.getParameter("sKatech");
		if (strPoi == null || strPoi.trim().equals("")) {
		} else {
			// sKatech is passed on as given and may be null. The search itself runs only for a
			// non-blank poi.
			String result = location.SearchPoiDatas(strPoi, sKatech, PoiSeq);
			response.setCharacterEncoding("UTF-8");

			// 리스폰결과물 형태 구분
			if (PoiSeq == 0) {
				response.setContentType("application/json");
			} else if (PoiSeq == 1 || PoiSeq == 2) {
				response.setContentType("application/json");
			}
			PrintWriter pw = response.getWriter();
			pw.print(result);
		}
	}

	// 주소검색
	@ResponseBody
	@RequestMapping(value = "/call/search/address", method = { RequestMethod.GET })
	public void SearchAddDatas(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String strAdd = request.getParameter("address");
		String sKatech = request.getParameter("katech");

		System.out.println(sKatech + "//" + strAdd);
		if (strAdd == null || strAdd.trim().equals("")) {
		} else {
			System.out.println("주소검색 : " + strAdd);
			// Here PoiSeq 0 answers as JSON while 1 and 2 answer as XML, unlike the POI search
			// above.
			String result = location.SearchAddressDatas(strAdd, sKatech, PoiSeq);
			response.setCharacterEncoding("UTF-8");

			if (PoiSeq == 0) {
				response.setContentType("application/json");
			} else if (PoiSeq == 1 || PoiSeq == 2) {
				response.setContentType("application/xml");
			}
			PrintWriter pw = response.getWriter();
			System.out.println("검색결과" + result);
			pw.print(result);
		}
	}

	// 스마텍(카텍)좌표를 WGS84 좌표계로 변환
	private void GetPoint_KatechWGS84(int inMapCoodSys, int outMapCoodSys, double inLon, double inLat, double[] outLon,
			double[] outLat) {
		// Converts between the two coordinate systems named by the type arguments. Only slot 0 of
		// the output arrays is used, and it is reset to 0 before the conversion, so callers can
		// reuse one pair of arrays across loop iterations.
		GeoTrans geoTrans = new GeoTrans();
		outLat[0] = 0;
		outLon[0] = 0;
		geoTrans.mGeoTrans(inMapCoodSys, outMapCoodSys, inLon, inLat, outLon, outLat);
		System.out.println("좌표계변환 : " + "(X:" + inLon + ", Y:" + inLat + ") -> (X:" + outLon[0] + ", Y:" + outLat[0] + ")");
	}

	// 운영서버 확인
	public String GetMapServerFLAG(int svCnt) {
		// 운영서버 판명
		String sUrl = "https://status.taxicall.example/pos_web/android/init.do?phoneno=010987654321";

		// 테스트서버 목록
		String TestURL = "http://dev.dawul.co.kr";
		
		// Collects the text of <FLAG> lines from the status reply in order: the first goes into
		// slot 0 and the second into slot 1. A third FLAG line overflows the array, and the
		// exception is caught and printed.
		String[] svDomain = new String[2];
		int cnt = 0;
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

					while (true) {
						line = br.readLine();
						if (line == null) {
							break;
						}
						// Matching is line-based, so a <FLAG> element must sit on one line. The
						// tags are stripped with plain replace and the rest is trimmed.
						if (line.contains("<FLAG>")) {
							svDomain[cnt] = line.replace("<FLAG>", "").replace("</FLAG>", "").trim();
							cnt++;
						}
						System.out.println("MAPDOMAIN1 = " + svDomain[0] + "MAPDOMAIN2 = " + svDomain[1]);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// svCnt 2 returns the fixed test URL without using the fetched values. 0 or 1 returns the
		// matching FLAG text, or null when that many FLAGs were not found. Any other value throws
		// ArrayIndexOutOfBoundsException.
		if (svCnt == 2) {
			return TestURL;
		} else {
			return svDomain[svCnt];
		}
	}

	/**
	 * Maps each digit to a letter: 0→z, 1→o, 2→w, 3→h, 4→f, 5→i, 6→s, 7→e, 8→g, 9→n. No
	 * replacement puts a digit back, so the order of the calls does not matter. Other characters
	 * pass through.
	 */
	private String encryption(String data) {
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

	/**
	 * Exact inverse of encryption for those ten letters, so "zozw" becomes "0102". Other letters
	 * stay as they are, so the result may still contain non-digits.
	 */
	private String decryption(String data) {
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

	/**
	 * Serves a driver photo as JPEG. comp is only logged, and the file depends on id alone.
	 */
	@ResponseBody
	@RequestMapping(value = "/file/img/driver", method = RequestMethod.GET)
	public ResponseEntity<byte[]> driverImgRead(HttpServletRequest request, HttpServletResponse response) {

		// 요청값: 회사구분/기사번호
		String sGroupId = request.getParameter("comp");
		String sDrvId = request.getParameter("id");
		System.out.println("comp : " + sGroupId + " / id: " + sDrvId);

		// 이미지 명 결합 p_기사번호.jpg
		int nDrvId = Integer.parseInt(sDrvId);

		// 이미지 첨부를 위한 진행
		String filePath = System.getProperty("webcall.driverImgDir", "C:\\postaxi\\image\\driver\\");
		String errorPath = filePath + "err404.jpg";

		// parseInt drops leading zeros, so id "007" reads p_7.jpg. A missing or non-numeric id
		// throws NumberFormatException before any file access.
		filePath += "p_" + nDrvId + ".jpg";

		final HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.IMAGE_JPEG);
		File driverFile = new File(filePath);
		byte[] content = null;

		// A missing photo falls back to err404.jpg in the same directory. If that also fails,
		// content stays null and the reply is still 200 OK with no body.
		try {
			content = FileUtils.readFileToByteArray(driverFile);
		} catch (Exception e) {
			try {
				content = FileUtils.readFileToByteArray(new File(errorPath));
			} catch (Exception ex) {
				e.printStackTrace();
				ex.printStackTrace();
			}
		}
		return new ResponseEntity<>(content, headers, HttpStatus.OK);
	}

	/**
	 * Parses formDate with format, adds the offsets, and formats the result with the same pattern.
	 * A date that does not match format throws ParseException to the caller.
	 */
	public String addDate(String formDate, String format, int aYear, int aMonth, int aDay, int aHour, int aMin,
			int aSec) throws ParseException {
		// format 예: "yyyy-MM-dd HH:mm:ss"
		SimpleDateFormat simpleDf = new SimpleDateFormat(format);

		Date dates = simpleDf.parse(formDate);

		Calendar cal = new GregorianCalendar();
		cal.setTime(dates);

		// Offsets are applied in order: year, month, day, hour, minute, second. Negative values
		// subtract. Because Calendar carries over, 10:00:00 plus aHour 15 gives 01:00:00 on the
		// next day.
		cal.add(Calendar.YEAR, aYear);
		cal.add(Calendar.MONTH, aMonth);
		cal.add(Calendar.DATE, aDay);
		cal.add(Calendar.HOUR, aHour);
		cal.add(Calendar.MINUTE, aMin);
		cal.add(Calendar.SECOND, aSec);

		SimpleDateFormat simpleDf2 = new SimpleDateFormat(format);

		return simpleDf2.format(cal.getTime());
	}

	/**
	 * Gives the mobile page only the two store links of the active center.
	 */
	@RequestMapping(value = "/mobile", method = RequestMethod.GET)
	public ModelAndView mobileTest(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ModelAndView mav = new ModelAndView();
		mav.addObject("c_playstore", m_pCenterInfo[m_nCenterIdx].m_sApkName + "");
		mav.addObject("c_appstore", m_pCenterInfo[m_nCenterIdx].m_appStore + "");
		mav.setViewName("callweb/mobile");
		return mav;
	}

	/**
	 * drvno must be present, since equals is called on it. The literal "get" asks the service for
	 * the driver number of the allocid parameter, and any other value is shown as given.
	 */
	@RequestMapping(value = "/review", method = RequestMethod.GET)
	public ModelAndView driverReviews(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ModelAndView mav = new ModelAndView();
		String c_domain = m_pCenterInfo[m_nCenterIdx].m_server;
		String c_name = m_pCenterInfo[m_nCenterIdx].m_centername;
		String custPhone = request.getParameter("p");
		String drvno = request.getParameter("drvno");
		String spcid = request.getParameter("allocid");
		if (drvno.equals("get")) {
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

	// 예상 택시요금 및 자동완성 관련
	@ResponseBody
	@RequestMapping(value = "/taxiFares")
	public void SearchTaxiFares(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Builds a list in JSON-like syntax with single quotes. Two fares give "[{...},{...}]".
		// One fare first gives "[{...}," and the fix below closes it to "[{...}]". No fares, or a
		// null list, gives an empty body.
		String result = "";
		List<TaxiFareVO> fares = webcallService.getTaxiFareInfos();

		if (fares != null) {
			for (int i = 0; i < fares.size(); i++) {
				if (i == 0) {
					// cho is the first consonant of the destination name from getInitialSound.
					// When the name does not start with a Hangul syllable it is null, which is
					// written as the text null.
					result = result + ("[{'start':'" + fares.get(i).getStart_point() + "','cho':'"
							+ getInitialSound(fares.get(i).getEnd_point()) + "', 'end':'" + fares.get(i).getEnd_point()
							+ "', 'fare':'" + fares.get(i).getFare() + "'},");
				} else if (i == fares.size() - 1) {
					result = result + ("{'start':'" + fares.get(i).getStart_point() + "','cho':'"
							+ getInitialSound(fares.get(i).getEnd_point()) + "', 'end':'" + fares.get(i).getEnd_point()
							+ "', 'fare':'" + fares.get(i).getFare() + "'}]");
				} else {
					result = result + ("{'start':'" + fares.get(i).getStart_point() + "','cho':'"
							+ getInitialSound(fares.get(i).getEnd_point()) + "', 'end':'" + fares.get(i).getEnd_point()
							+ "', 'fare':'" + fares.get(i).getFare() + "'},");
				}
			}
		}
		if (fares != null && fares.size() == 1) { // 한 건뿐이면 끝의 ','를 떼고 목록을 닫음
			result = result.substring(0, result.length() - 1) + "]";
		}
		System.out.println("result is " + result);
		response.setCharacterEncoding("UTF-8");
		response.setContentType("application/json");
		PrintWriter pw = response.getWriter();
		pw.print(result);
	}

	// 건물명 자동 완성용 좌표 데이터
	@ResponseBody
	@RequestMapping(value = "/getLocations")
	public void SearchLocations(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Content type and writer are set before any search, so every branch below only needs to
		// print its result.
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
		String searchTxt = request.getParameter("searchTxt") != null ? request.getParameter("searchTxt") : "";
		String func = request.getParameter("func") != null ? request.getParameter("func") : "";
		String orgTxt = request.getParameter("orgTxt") != null ? request.getParameter("orgTxt") : "";

		// Each request is appended to a daily log file named Search_yyyyMMdd.txt, one line per
		// request stamped with the time.
		setWriteFiles("Search_" + saveFormats.format(time) + ".txt",
				saveTextFormats.format(time) + "] search : " + searchTxt + "/ orgText : " + orgTxt + "/ func :" + func);
		System.out.println(formats.format(time) + "[음성인식 좌표요청] 요청Text : " + searchTxt + "& 요청Org : " + orgTxt);
		// func "1" first tries the stored POI table and returns its first match. Every other func
		// value goes straight to the address or POI search below.
		if (func.equals("1")) {
			List<PoiDataVO> pois = webcallService.getPoiDataDetail(searchTxt);
			if (pois.size() > 0) {
				// Coordinates from the POI table are sent as stored, without conversion, in the
				// same header/body shape that viewLocations produces.
				printView = "{\"header\":{\"result\":\"1\"},\"body\":{\"add\":\"" + pois.get(0).getAddress()
						+ "\", \"mapx\":\"" + pois.get(0).getXpos() + "\", \"mapy\":\"" + pois.get(0).getYpos()
						+ "\", \"poi\":\"" + pois.get(0).getPoiname() + "\"}}";
				pw.print(printView);
			} else {
				// 검색어에 센터 지역명이 없으면 앞에 붙임
				String city = m_pCenterInfo[m_nCenterIdx].m_city;
				// The center's city name is put in front unless it already occurs. With city 김제,
				// "중앙로 12" becomes "김제 중앙로 12".
				if (searchTxt.indexOf(city) < 0) {
					searchTxt = city + " " + searchTxt;
				}
				// The text is never shorter than two characters here, because the city prefix adds
				// at least the city and a space.
				String lastChar = searchTxt.substring(searchTxt.length() - 1, searchTxt.length());
				String lastTwoChars = searchTxt.substring(searchTxt.length() - 2, searchTxt.length());
				Pattern addPattern = Pattern.compile("^[0-9]+$");
				Matcher matcher = addPattern.matcher(lastChar);
				// 주소값에 대한 판정
				if (matcher.matches()) {
					// The text is taken as an address when it ends in a digit ("…12") or in "번지".
					// Otherwise it goes to the POI search.
					isAddress = true;
				} else if (lastTwoChars.equals("번지")) {
					isAddress = true;
				}
				if (isAddress) {
					// Tries the address API with the search text, then with the original text. If
					// both return "", the search text is passed to the address search as is.
					String refineAddr = refineAddress(searchTxt);
					if (refineAddr.equals("")) {
						refineAddr = refineAddress(orgTxt);
						if (refineAddr.equals("")) {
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
					// 검색 결과가 없을 경우에는 원문 텍스트로 다시 검색
					result = location.SearchPoiDatas(searchTxt, "getLoc", PoiSeq);
					// reSearch false makes viewLocations return a result-0 JSON, not "noData",
					// when the POI search finds nothing.
					printView = viewLocations(searchTxt, result, "xml", false);

					if (printView.equals("noData")) {
						result = location.SearchPoiDatas(orgTxt, "getLoc", PoiSeq);
						printView = viewLocations(orgTxt, result, "xml", true);
					}
				}
				pw.print(printView);
			}
		} else {
			// 검색어에 센터 지역명이 없으면 앞에 붙임
			String city = m_pCenterInfo[m_nCenterIdx].m_city;
			// Same address-or-POI decision as the func 1 branch, without the POI table lookup
			// first.
			if (searchTxt.indexOf(city) < 0) {
				searchTxt = city + " " + searchTxt;
			}
			String lastChar = searchTxt.substring(searchTxt.length() - 1, searchTxt.length());
			String lastTwoChars = searchTxt.substring(searchTxt.length() - 2, searchTxt.length());
			Pattern addPattern = Pattern.compile("^[0-9]+$");
			Matcher matcher = addPattern.matcher(lastChar);
			// 주소값에 대한 판정
			if (matcher.matches()) {
				isAddress = true;
			} else if (lastTwoChars.equals("번지")) {
				isAddress = true;
			}
			if (isAddress) {
				String refineAddr = refineAddress(searchTxt);
				if (refineAddr.equals("")) {
					refineAddr = refineAddress(orgTxt);
					if (refineAddr.equals("")) {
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
				// 검색 결과가 없을 경우에는 원문 텍스트로 다시 검색
				result = location.SearchPoiDatas(searchTxt, "getLoc", PoiSeq);
				printView = viewLocations(searchTxt, result, "xml", false);

				if (printView.equals("noData")) {
					result = location.SearchPoiDatas(orgTxt, "getLoc", PoiSeq);
					printView = viewLocations(orgTxt, result, "xml", true);
				}
			}

			pw.print(printView);
		}
	}

	/**
	 * Reduces a search reply to one {"header":{"result"},"body":{add,mapx,mapy,poi}} object.
	 * division "xml" parses the POI reply by string offsets, and "json" reads the address reply as
	 * GeoJSON. Any other division returns "".
	 */
	public String viewLocations(String searchData, String data, String division, boolean reSearch) {
		String result = "";
		if (division.equals("xml")) {
			int displayIdx = data.indexOf("<display>");
			// Reads only the single character after the 9-character "<display>" tag.
			// "<display>12</display>" yields "1", so only a count starting with 0 is treated as
			// empty.
			String resCnt = data.substring(displayIdx + 9, displayIdx + 10);
			if (!resCnt.equals("0")) {
				int itemStart = data.indexOf("<item>");
				int itemEnd = data.indexOf("</item>");
				// Takes the first <item> up to and including its 7-character closing tag. Later
				// items are ignored.
				String itemRes = data.substring(itemStart, itemEnd + 7);
				int addrStart = itemRes.indexOf("<address>");
				int addrEnd = itemRes.indexOf("</address>");
				String address = itemRes.substring(addrStart + 9, addrEnd);
				int mapxStart = itemRes.indexOf("<mapx>");
				int mapyStart = itemRes.indexOf("<mapy>");
				int mapxEnd = itemRes.indexOf("</mapx>");
				int mapyEnd = itemRes.indexOf("</mapy>");
				// Appending "0" multiplies the integer text by ten, for example "3123456" becomes
				// "31234560". This matches the ten-times scale that the json branch produces.
				String mapx = itemRes.substring(mapxStart + 6, mapxEnd) + "0";
				String mapy = itemRes.substring(mapyStart + 6, mapyEnd) + "0";
				// Removes the "충청남도 천안시 " prefix from the address and "천안 " from the shown search
				// text before building the reply.
				if (address.indexOf("충청남도 천안시") > -1) {
					address = address.replace("충청남도 천안시 ", "");
				}
				if (searchData.indexOf("천안 ") > -1) {
					searchData = searchData.replace("천안 ", "");
				}
				result = result + ("{\"header\":{\"result\":\"1\"},\"body\":{\"add\":\"" + address + "\", \"mapx\":\""
						+ mapx + "\", \"mapy\":\"" + mapy + "\", \"poi\":\"" + searchData + "\"}}");
			} else {
				// With reSearch true an empty result is the bare word "noData". Otherwise it is a
				// result-0 object with empty fields.
				if (reSearch) {
					result = "noData";
				} else {
					result = result
							+ ("{\"header\":{\"result\":\"0\"},\"body\":{\"add\":\"\", \"mapx\":\"\", \"mapy\":\"\", \"poi\":\"\"}}");
				}
			}
		} else if (division.equals("json")) {
			JSONParser parser = new JSONParser();
			try {
				JSONObject jsonObj = (JSONObject) parser.parse(data);
				JSONObject body = (JSONObject) jsonObj.get("body");
				// An empty body object means the address was not found, and a result-0 object is
				// returned.
				if (body.isEmpty()) {
					result = result
							+ ("{\"header\":{\"result\":\"0\"},\"body\":{\"add\":\"\", \"mapx\":\"\", \"mapy\":\"\", \"poi\":\"\"}}");
				} else {
					JSONObject geojson = (JSONObject) body.get("geojson");
					JSONArray features = (JSONArray) geojson.get("features");
					JSONObject feats = (JSONObject) features.get(0);
					JSONObject geometry = (JSONObject) feats.get("geometry");
					JSONObject properties = (JSONObject) feats.get("properties");
					JSONArray coordinate = (JSONArray) geometry.get("coordinates");
					// Only the first feature is used. coordinates[1] goes into the first
					// (longitude) argument of the conversion and coordinates[0] into the second.
					String lat = coordinate.get(0).toString();
					String lon = coordinate.get(1).toString();

					GeoTrans geoTrans = new GeoTrans();
					double[] dLon = new double[1];
					double[] dLat = new double[1];
					dLat[0] = 0;
					dLon[0] = 0;
					double dInLon = Double.parseDouble(lon);
					double dInLat = Double.parseDouble(lat);
					geoTrans.mGeoTrans(GeoTrans.TYPE.WGS84, GeoTrans.TYPE.Katech, dInLon, dInLat, dLon, dLat);

					// Converted to Katech and scaled by ten, then truncated to int when written,
					// so mapx and mapy hold whole numbers.
					dLon[0] = dLon[0] * 10;
					dLat[0] = dLat[0] * 10;
					String buildname = properties.get("buildname") != null ? (String) properties.get("buildname") : "";
					if (searchData.indexOf("충청남도 천안시") > -1) {
						searchData = searchData.replace("충청남도 천안시 ", "");
					} else if (searchData.indexOf("천안 ") > -1) {
						searchData = searchData.replace("천안 ", "");
					}
					result = result + ("{\"header\":{\"result\":\"1\"},\"body\":{\"add\":\"" + searchData
							+ "\", \"mapx\":\"" + ((int) dLon[0]) + "\", \"mapy\":\"" + ((int) dLat[0])
							+ "\", \"poi\":\"" + buildname + "\"}}");
				}
			} catch (org.json.simple.parser.ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	// 검색 요청 로그를 날짜별 파일에 기록
	public void setWriteFiles(String filename, String text) {
		// The directory comes from the webcall.locLogDir system property. Each call opens the file
		// in append mode and writes a newline before the text. Failures are printed and otherwise
		// ignored.
		String filepath = System.getProperty("webcall.locLogDir", "C:\\getLoc_Log\\") + filename;
		try {
			File file = new File(filepath);
			FileWriter fw = new FileWriter(file, true);
			fw.write("\n" + text);
			fw.flush();
			fw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 기사 평가 DB 삽입
	@ResponseBody
	@RequestMapping(value = "/driverScore", method = { RequestMethod.GET, RequestMethod.POST })
	public void driverScoreSet(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// allocid, drvno and score go into the VO as given. complain defaults to "no". The reply
		// is "suc" only when the service reports success.
		String allocid = request.getParameter("allocid");
		String drvno = request.getParameter("drvno");
		String score = request.getParameter("score");
		String complain = request.getParameter("complain") != null ? request.getParameter("complain") : "no";
		DriverScoreVO param = new DriverScoreVO(allocid, drvno, score, complain);

		boolean result = webcallService.setDriverScore(param);
		String res = "fai";
		if (result) {
			res = "suc";
		}
		response.setContentType("application/html");
		PrintWriter out = response.getWriter();
		out.print(res);
		out.flush();
	}

	/**
	 * Asks the address API for one result and returns its road address (roadAddrPart1). It returns
	 * "" when there is no match, on a non-200 status, or on any exception, and callers take "" as
	 * the signal to fall back.
	 */
	public String refineAddress(String addr) {
		String result = "";
		JSONParser parser = new JSONParser();
		try {
			// The keyword is URL-encoded as UTF-8. The endpoint and key come from the
			// webcall.jusoUrl and webcall.jusoKey system properties.
			String sUrl = System.getProperty("webcall.jusoUrl", "http://www.juso.go.kr/addrlink/addrLinkApi.do") + "?currentPage=1&countPerPage=1&keyword="
					+ URLEncoder.encode(addr, "UTF-8") + "&confmKey=" + System.getProperty("webcall.jusoKey", "YOUR_CONFM_KEY") + "&resultType=json";
			URL url = new URL(sUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// The logged URL is cut just before &confmKey=, so the key is not printed.
			System.out.println("주소API검색URL : " + sUrl.substring(0, sUrl.indexOf("&confmKey=")));
			if (conn != null) {
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					JsonParser rParser = new JsonParser();
					// Parsed with Gson, turned back into text, and parsed again with json-simple
					// so that the code below can use JSONObject and JSONArray.
					JsonObject object = rParser.parse(new InputStreamReader(conn.getInputStream(), "UTF-8"))
							.getAsJsonObject();
					String data = object.toString();
					System.out.println("주소API검색 : " + data);
					JSONObject jsonObj = (JSONObject) parser.parse(data);
					JSONObject results = (JSONObject) jsonObj.get("results");
					JSONArray juso = (JSONArray) results.get("juso");
					String roadAddr = "";
					// An empty juso array leaves roadAddr as "". A first result without
					// roadAddrPart1 gives the text "no", which callers treat as a found address.
					if (juso.size() > 0) {
						JSONObject jusoDetail = (JSONObject) juso.get(0);
						String jibunAddr = jusoDetail.get("jibunAddr") != null ? (String) jusoDetail.get("jibunAddr")
								: "no";
						roadAddr = jusoDetail.get("roadAddrPart1") != null ? (String) jusoDetail.get("roadAddrPart1")
								: "no";
						String buildName = jusoDetail.get("bdNm") != null ? (String) jusoDetail.get("bdNm") : "no";
						System.out.println(jibunAddr + "//" + roadAddr);
					}
					result = roadAddr;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 처음 텍스트 초성값 추출
	public String getInitialSound(String text) {
		// 19개 초성
		String[] chos = { "ㄱ", "ㄲ", "ㄴ", "ㄷ", "ㄸ", "ㄹ", "ㅁ", "ㅂ", "ㅃ", "ㅅ", "ㅆ", "ㅇ", "ㅈ", "ㅉ", "ㅊ", "ㅋ", "ㅌ", "ㅍ",
				"ㅎ" };

		// Returns the initial consonant of the first character when it is a precomposed Hangul
		// syllable (U+AC00–U+D7A3). An empty string or any other first character gives null.
		if (text.length() > 0) {
			char chName = text.charAt(0);
			if (chName >= 0xAC00 && chName <= 0xD7A3) {
				int uniVal = chName - 0xAC00;
				// Each initial consonant spans 21 × 28 = 588 syllables. For '나' (U+B098) the
				// offset is 1176, 1176 / 28 = 42 and 42 / 21 = 2, which gives ㄴ.
				int cho = ((uniVal - (uniVal % 28)) / 28) / 21;
				// Double consonants fold onto the plain one before them in the list. '까' (offset
				// 588) yields index 1, ㄲ, and returns ㄱ, so both sort and match together.
				if (chos[cho].equals("ㄲ") || chos[cho].equals("ㄸ") || chos[cho].equals("ㅃ") || chos[cho].equals("ㅆ")
						|| chos[cho].equals("ㅉ")) {
					return chos[cho - 1];
				} else {
					return chos[cho];
				}
			}
		}
		return null;
	}

	/**
	 * Base URL for the nearby-car pages, read from the webcall.baseUrl system property.
	 * CenterServer below holds a {center} placeholder that each request replaces with its center
	 * parameter.
	 */
	String BaseURL = System.getProperty("webcall.baseUrl", "https://arround.taxicall.example/arround");
	// 센터 서버 주소 ({center} 자리에 센터명)
	String CenterServer = System.getProperty("webcall.centerServer", "https://{center}.taxicall.example");

	// 센터 별 기사 위치정보 표기를 위하여 쓰는 컨트롤러
	@RequestMapping(value = "/getCarLocations", method = RequestMethod.GET)
	public ModelAndView getCarLocations(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Only forwards the query values, with defaults "no" and "0", to the map view. Cars are
		// fetched later through /getArroundCar.
		ModelAndView mav = new ModelAndView();
		String center = request.getParameter("center") != null ? request.getParameter("center") : "no";
		String webPro = request.getParameter("web") != null ? request.getParameter("web") : "no";
		String xPos = request.getParameter("x") != null ? request.getParameter("x") : "0";
		String yPos = request.getParameter("y") != null ? request.getParameter("y") : "0";
		mav.setViewName("callweb/android/getCarLocation");
		mav.addObject("mapServer", MapServer);
		mav.addObject("PoiSeq", PoiSeq + "");
		mav.addObject("domain", BaseURL);
		mav.addObject("center", center);
		mav.addObject("webPro", webPro);
		mav.addObject("xPos", xPos);
		mav.addObject("yPos", yPos);
		return mav;
	}

	// 기사 평가 설문 화면
	@RequestMapping(value = "/surveys", method = RequestMethod.GET)
	public ModelAndView SurveysDriver(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// drvSeq arrives letter-encoded and is decoded with decryption. When it is absent, "no" is
		// kept and passed to the view.
		ModelAndView mav = new ModelAndView();
		String drvSeq = request.getParameter("drvSeq") != null ? request.getParameter("drvSeq") : "no";
		if (!drvSeq.equals("no")) {
			drvSeq = decryption(drvSeq);
		}
		mav.addObject("drvSeq", drvSeq);
		mav.setViewName("callweb/SurveyDriver");
		return mav;
	}

	/**
	 * Fetches the area list from the center's server, reads each <item>'s areaname, XPOS and YPOS,
	 * and adds WGS84 positions. Any failure is printed and leaves the list empty, so the page
	 * always renders.
	 */
	@RequestMapping(value = "/getArroundList", method = RequestMethod.GET)
	public ModelAndView GetArroundList(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String center = request.getParameter("center") != null ? request.getParameter("center") : "no";
		String webPro = request.getParameter("web") != null ? request.getParameter("web") : "no";
		String xPos = request.getParameter("x") != null ? request.getParameter("x") : "0";
		String yPos = request.getParameter("y") != null ? request.getParameter("y") : "0";
		List<ArroundListVO> areas = new ArrayList<>();
		ModelAndView mav = new ModelAndView();
		if (!center.equals("no")) {
			String sUrl = CenterServer.replace("{center}", center) + "/" + webPro + "/aroundarea/list";
			System.out.println(sUrl);
			DocumentBuilderFactory factory;
			factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = null;
			try {
				// 외부 엔티티 참조 차단
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				// The URL must pass the host check in centerUrl. A center value that moves the
				// host throws MalformedURLException, and the catch below ends with an empty list.
				URL url = centerUrl(center, sUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();

				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setRequestProperty("Content-Type", "application/xml");

					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
						int cnt = 0;
						String line;
						String result = "";

						// Lines are trimmed and joined without separators before parsing, so
						// whitespace between tags disappears and text split across lines is glued
						// together.
						while ((line = br.readLine()) != null) {
							result = result + line.trim();
						}
						br.close();

						InputSource is = new InputSource(new StringReader(result));
						DocumentBuilder builder = factory.newDocumentBuilder();
						doc = builder.parse(is);

						XPathFactory xPathFactory = XPathFactory.newInstance();
						XPath xpath = xPathFactory.newXPath();

						// //item matches item elements at any depth. Only direct children of each
						// item are read.
						XPathExpression expr = xpath.compile("//item");

						NodeList nodeList = (NodeList) expr.evaluate(doc, XPathConstants.NODESET);
						for (int i = 0; i < nodeList.getLength(); i++) {
							// item의 하위 요소를 읽음
							NodeList child = nodeList.item(i).getChildNodes();
							ArroundListVO area = new ArroundListVO();
							for (int j = 0; j < child.getLength(); j++) {
								Node node = child.item(j);

								if (node.getNodeName().equals("areaname")) {
									area.setArrName(node.getTextContent());
								} else if (node.getNodeName().equals("XPOS")) {
									// XPOS and YPOS must be integers. Non-numeric text throws and
									// the catch below returns the areas built so far, without
									// their WGS84 conversion.
									area.setArXpos(Integer.parseInt(node.getTextContent()));
								} else if (node.getNodeName().equals("YPOS")) {
									area.setArYpos(Integer.parseInt(node.getTextContent()));
								}
								System.out.println(j + "번째  값 : " + node.getNodeName() + "/" + node.getTextContent() + "/");
							}
							areas.add(i, area);

						}

						// wgs84 좌표값 변환
						if (areas != null) {
							// Positions are Katech times ten, so each is divided by 10 before
							// conversion. Only slot 0 of these arrays is used, once per area.
							double[] outLon = new double[areas.size()];
							double[] outLat = new double[areas.size()];
							for (int i = 0; i < areas.size(); i++) {
								GetPoint_KatechWGS84(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84,
										Double.parseDouble(areas.get(i).getArXpos() / 10 + ""),
										Double.parseDouble(areas.get(i).getArYpos() / 10 + ""), outLon, outLat);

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

	// 센터 서버 주소가 해당 센터 도메인을 가리키는지 확인
	private URL centerUrl(String center, String sUrl) throws MalformedURLException {
		URL url = new URL(sUrl);
		if (!url.getHost().equalsIgnoreCase(new URL(CenterServer).getHost().replace("{center}", center))) {
			throw new MalformedURLException(sUrl);
		}
		return url;
	}

	// 자동차 경로의 거리, 시간, 좌표 조회 - 콜 상태에서 호출
	public String GetDriveRoute(String custX, String custY, String drvX, String drvY) {
		// Returns "totalDistance|totalTime|coords", where coords is each feature's coordinate list
		// without its outer brackets, joined by commas. Each "],[" then becomes "]&[". It returns
		// "" when the body is empty or parsing fails.
		System.out.println(custX + "//" + custY + "//" + drvX + "//" + drvY);
		String result = location.getDrivingRoute(custX, custY, drvX, drvY);
		System.out.println("drvroute " + result);
		JSONParser parser = new JSONParser();
		String value = "";
		try {
			JSONObject jsonObj = (JSONObject) parser.parse(result);
			JSONObject body = (JSONObject) jsonObj.get("body");
			if (!body.isEmpty()) {
				// json-simple returns whole numbers as Long. A decimal distance or time fails this
				// cast and the method returns "".
				long dist = (long) body.get("totalDistance");
				long time = (long) body.get("totalTime");
				JSONObject geojson = (JSONObject) body.get("geojson");
				JSONArray features = (JSONArray) geojson.get("features");

				value = value + (dist + "|" + time + "|");

				for (int i = 0; i < features.size(); i++) {
					JSONObject featData = (JSONObject) features.get(i);
					JSONObject geoMetry = (JSONObject) featData.get("geometry");
					JSONArray coords = (JSONArray) geoMetry.get("coordinates");
					// Strips one pair of outer brackets, so [[127.1,36.8],[127.2,36.9]] becomes
					// [127.1,36.8],[127.2,36.9].
					String coord = coords.toJSONString().substring(1, coords.toJSONString().length() - 1);

					if (i == features.size() - 1) {
						value = value + (coord);
					} else {
						value = value + (coord + ",");
					}
				}
				// Worked result: distance 1200, time 300 and the pairs above give
				// "1200|300|[127.1,36.8]&[127.2,36.9]". Clients split points on "&".
				value = value.replace("],[", "]&[");
				System.out.println("features" + value);
				return value;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	@ResponseBody
	@RequestMapping(value = "/getArroundCar", method = RequestMethod.GET)
	public void GetArroundCar(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Fetches the cars around a point from the center's server and returns them as
		// {"datas":[...]}. With center "no", or after any failure, the list is empty and the body
		// is "".
		String center = request.getParameter("center") != null ? request.getParameter("center") : "no";
		String webPro = request.getParameter("web") != null ? request.getParameter("web") : "no";
		String xPos = request.getParameter("x") != null ? request.getParameter("x") : "0";
		String yPos = request.getParameter("y") != null ? request.getParameter("y") : "0";
		List<ArroundCarPSVO> cars = new ArrayList<>();
		if (!center.equals("no")) {
			String sUrl = "";
			// Only center "sw" adds ct=PS to the query and reads three extra fields (DRVNAME,
			// CELLULAR, CARNO). xpos and ypos are URL-encoded as given.
			if (center.equals("sw")) {
				sUrl = CenterServer.replace("{center}", center) + "/" + webPro + "/center/aroundcar.do?xpos="
						+ URLEncoder.encode(xPos, "UTF-8") + "&ypos=" + URLEncoder.encode(yPos, "UTF-8") + "&ct=PS";
			} else {
				sUrl = CenterServer.replace("{center}", center) + "/" + webPro + "/center/aroundcar.do?xpos="
						+ URLEncoder.encode(xPos, "UTF-8") + "&ypos=" + URLEncoder.encode(yPos, "UTF-8");
			}

			DocumentBuilderFactory factory;
			factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = null;
			try {
				// 외부 엔티티 참조 차단
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				URL url = centerUrl(center, sUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();

				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setRequestProperty("Content-Type", "application/xml");

					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
						int cnt = 0;
						String line;
						String result = "";
						while ((line = br.readLine()) != null) {
							result = result + line.trim();
						}
						br.close();
						InputSource is = new InputSource(new StringReader(result));
						DocumentBuilder builder = factory.newDocumentBuilder();
						doc = builder.parse(is);

						XPathFactory xPathFactory = XPathFactory.newInstance();
						XPath xpath = xPathFactory.newXPath();
						XPathExpression expr = xpath.compile("//item");
						NodeList nodeList = (NodeList) expr.evaluate(doc, XPathConstants.NODESET);
						for (int i = 0; i < nodeList.getLength(); i++) {
							// item의 하위 요소를 읽음
							NodeList child = nodeList.item(i).getChildNodes();
							ArroundCarPSVO car = new ArroundCarPSVO();
							if (center.equals("sw")) {// sw 센터는 기사명, 전화번호, 차량번호를 추가로 받음
								for (int j = 0; j < child.getLength(); j++) {
									Node node = child.item(j);
									if (node.getNodeName().equals("DRVSEQ")) {
										car.setDrvSeq(node.getTextContent());
									} else if (node.getNodeName().equals("DISTANCE")) {
										car.setDistance(node.getTextContent());
									} else if (node.getNodeName().equals("CARSTATUS")) {
										car.setCarStatus(node.getTextContent());
									} else if (node.getNodeName().equals("XPOS")) {
										car.setKaXpos(Integer.parseInt(node.getTextContent()));
									} else if (node.getNodeName().equals("YPOS")) {
										car.setKaYpos(Integer.parseInt(node.getTextContent()));
									} else if (node.getNodeName().equals("DRVNAME")) {
										car.setDrvname(node.getTextContent());
									} else if (node.getNodeName().equals("CELLULAR")) {
										car.setCellular(node.getTextContent());
									} else if (node.getNodeName().equals("CARNO")) {
										car.setCarno(node.getTextContent());
									}
								}
							} else {
								for (int j = 0; j < child.getLength(); j++) {
									Node node = child.item(j);
									if (node.getNodeName().equals("DRVSEQ")) {
										car.setDrvSeq(node.getTextContent());
									} else if (node.getNodeName().equals("DISTANCE")) {
										car.setDistance(node.getTextContent());
									} else if (node.getNodeName().equals("CARSTATUS")) {
										car.setCarStatus(node.getTextContent());
									} else if (node.getNodeName().equals("XPOS")) {
										car.setKaXpos(Integer.parseInt(node.getTextContent()));
									} else if (node.getNodeName().equals("YPOS")) {
										car.setKaYpos(Integer.parseInt(node.getTextContent()));
									}
								}
							}
							// Cars are added in the order of the item elements, so the output
							// follows the center server's ordering.
							cars.add(i, car);
						}

						// wgs84 좌표값 변환
						if (cars != null) {
							// Katech times ten, divided by 10 and converted. The WGS84 values go
							// into wXpos and wYpos, and the Katech values are kept.
							double[] outLon = new double[cars.size()];
							double[] outLat = new double[cars.size()];
							for (int i = 0; i < cars.size(); i++) {
								GetPoint_KatechWGS84(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84,
										Double.parseDouble(cars.get(i).getKaXpos() / 10 + ""),
										Double.parseDouble(cars.get(i).getKaYpos() / 10 + ""), outLon, outLat);
								System.out.println(cars.get(i).getKaXpos() + "/" + cars.get(i).getKaYpos() + "|"
										+ outLon[0] + "/" + outLat[0]);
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

		if (cars != null) {
			if (center.equals("sw")) {
				for (int i = 0; i < cars.size(); i++) {
					// The single-car case is checked first, so one car opens and closes the list
					// in the same string. Otherwise the first car opens "[", the last closes "]}",
					// and the rest end with ", ".
					if (cars.size() == 1) {
						printResult += ("{\"datas\" : [" + "{\"status\" : \"" + cars.get(i).getCarStatus()
								+ "\", \"xpos\" : \"" + cars.get(i).getwXpos() + "\", \"ypos\" : \""
								+ cars.get(i).getwYpos() + "\", \"drvseq\" : \"" + cars.get(i).getDrvSeq()
								+ "\", \"drvname\" : \"" + cars.get(i).getDrvname() + "\", \"cellular\" : \""
								+ cars.get(i).getCellular() + "\", \"carno\" : \"" + cars.get(i).getCarno() + "\"}"
								+ "]}");
					} else if (i == 0) {
						printResult += ("{\"datas\" : [" + "{\"status\" : \"" + cars.get(i).getCarStatus()
								+ "\", \"xpos\" : \"" + cars.get(i).getwXpos() + "\", \"ypos\" : \""
								+ cars.get(i).getwYpos() + "\", \"drvseq\" : \"" + cars.get(i).getDrvSeq()
								+ "\", \"drvname\" : \"" + cars.get(i).getDrvname() + "\", \"cellular\" : \""
								+ cars.get(i).getCellular() + "\", \"carno\" : \"" + cars.get(i).getCarno()
								+ "\"}, ");
					} else if (i == cars.size() - 1) {
						printResult += ("{\"status\" : \"" + cars.get(i).getCarStatus() + "\", \"xpos\" : \""
								+ cars.get(i).getwXpos() + "\", \"ypos\" : \"" + cars.get(i).getwYpos()
								+ "\", \"drvseq\" : \"" + cars.get(i).getDrvSeq() + "\", \"drvname\" : \""
								+ cars.get(i).getDrvname() + "\", \"cellular\" : \"" + cars.get(i).getCellular()
								+ "\", \"carno\" : \"" + cars.get(i).getCarno() + "\"}" + "]}");
					} else {
						printResult += ("{\"status\" : \"" + cars.get(i).getCarStatus() + "\", \"xpos\" : \""
								+ cars.get(i).getwXpos() + "\", \"ypos\" : \"" + cars.get(i).getwYpos()
								+ "\", \"drvseq\" : \"" + cars.get(i).getDrvSeq() + "\", \"drvname\" : \""
								+ cars.get(i).getDrvname() + "\", \"cellular\" : \"" + cars.get(i).getCellular()
								+ "\", \"carno\" : \"" + cars.get(i).getCarno() + "\"}, ");
					}
				}
			} else {
				// Same assembly for other centers, with only status, xpos, ypos and drvseq per
				// car.
				for (int i = 0; i < cars.size(); i++) {
					if (cars.size() == 1) {
						printResult += ("{\"datas\" : [" + "{\"status\" : \"" + cars.get(i).getCarStatus()
								+ "\", \"xpos\" : \"" + cars.get(i).getwXpos() + "\", \"ypos\" : \""
								+ cars.get(i).getwYpos() + "\", \"drvseq\" : \"" + cars.get(i).getDrvSeq() + "\"}"
								+ "]}");
					} else if (i == 0) {
						printResult += ("{\"datas\" : [" + "{\"status\" : \"" + cars.get(i).getCarStatus()
								+ "\", \"xpos\" : \"" + cars.get(i).getwXpos() + "\", \"ypos\" : \""
								+ cars.get(i).getwYpos() + "\", \"drvseq\" : \"" + cars.get(i).getDrvSeq()
								+ "\"}, ");
					} else if (i == cars.size() - 1) {
						printResult += ("{\"status\" : \"" + cars.get(i).getCarStatus() + "\", \"xpos\" : \""
								+ cars.get(i).getwXpos() + "\", \"ypos\" : \"" + cars.get(i).getwYpos()
								+ "\", \"drvseq\" : \"" + cars.get(i).getDrvSeq() + "\"}" + "]}");
					} else {
						printResult += ("{\"status\" : \"" + cars.get(i).getCarStatus() + "\", \"xpos\" : \""
								+ cars.get(i).getwXpos() + "\", \"ypos\" : \"" + cars.get(i).getwYpos()
								+ "\", \"drvseq\" : \"" + cars.get(i).getDrvSeq() + "\"}, ");
					}
				}
			}
		}
		System.out.println(printResult);
		response.setCharacterEncoding("UTF-8");
		response.setContentType("application/json");
		PrintWriter pw = response.getWriter();
		pw.print(printResult);
	}

	// 문구 등록 및 조회하기 위하여 쓰이는 컨트롤러
	@ResponseBody
	@RequestMapping(value = "/getSMSData", method = RequestMethod.GET)
	public void GetSMSTextData(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Builds {'datas' : [...]} with single quotes from the stored SMS templates. Field values
		// are inserted without escaping, so a quote in a template changes the output.
		List<SendSMSFormVO> sendForm = webcallService.getSmsForms();
		String result = "";
		for (int i = 0; i < sendForm.size(); i++) {
			if (i == 0) {
				// Every entry ends with ",", and the last one also closes "]}". With one template,
				// the fix below removes the trailing comma and closes the list. With none, the
				// body is "".
				result += ("{'datas' : [" + "{'seq' : '" + sendForm.get(i).getSeq() + "', 'division' : '"
						+ sendForm.get(i).getDivision() + "', 'title' : '" + sendForm.get(i).getTitle()
						+ "', 'contents' : '" + sendForm.get(i).getContents() + "'},");
			} else if (i == sendForm.size() - 1) {
				result += ("{'seq' : '" + sendForm.get(i).getSeq() + "', 'division' : '" + sendForm.get(i).getDivision()
						+ "', 'title' : '" + sendForm.get(i).getTitle() + "', 'contents' : '"
						+ sendForm.get(i).getContents() + "'}]}");
			} else {
				result += ("{'seq' : '" + sendForm.get(i).getSeq() + "', 'division' : '" + sendForm.get(i).getDivision()
						+ "', 'title' : '" + sendForm.get(i).getTitle() + "', 'contents' : '"
						+ sendForm.get(i).getContents() + "'},");
			}
		}
		if (sendForm.size() == 1) { // 한 건뿐이면 끝의 ','를 떼고 목록을 닫음
			result = result.substring(0, result.length() - 1) + "]}";
		}
		System.out.println(result);
		response.setCharacterEncoding("UTF-8");
		response.setContentType("application/json");
		PrintWriter pw = response.getWriter();
		pw.print(result);
	}

	// 문구를 사용 및 발송.
	@ResponseBody
	@RequestMapping(value = "/sendSMS", method = RequestMethod.POST)
	public String SendSms(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The reply is the service's result, or "fai" when keies is missing. Missing phones and
		// title default to "no" and missing contents to "0".
		String result = "fai";
		String custhp = request.getParameter("custhp") != null ? request.getParameter("custhp") : "no";
		String drvhp = request.getParameter("drvhp") != null ? request.getParameter("drvhp") : "no";
		String title = request.getParameter("title") != null ? request.getParameter("title") : "no";
		String contents = request.getParameter("contents") != null ? request.getParameter("contents") : "0";
		String key = request.getParameter("keies") != null ? request.getParameter("keies") : "no";

		if (!key.equals("no")) {
			SendSMSVO sendSmsVO = new SendSMSVO(custhp, drvhp, title, contents);
			result = webcallService.sendSMS(sendSmsVO);
		}
		return result;
	}

	// 예상 택시요금 및 자동완성 관련
	@ResponseBody
	@RequestMapping(value = "/getArround")
	public void GetArroundTaxiFares(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Same string as /taxiFares, but sent with the content type application/html.
		String result = "";
		List<TaxiFareVO> fares = webcallService.getTaxiFareInfos();

		if (fares != null) {
			for (int i = 0; i < fares.size(); i++) {
				if (i == 0) {
					result = result + ("[{'start':'" + fares.get(i).getStart_point() + "','cho':'"
							+ getInitialSound(fares.get(i).getEnd_point()) + "', 'end':'" + fares.get(i).getEnd_point()
							+ "', 'fare':'" + fares.get(i).getFare() + "'},");
				} else if (i == fares.size() - 1) {
					result = result + ("{'start':'" + fares.get(i).getStart_point() + "','cho':'"
							+ getInitialSound(fares.get(i).getEnd_point()) + "', 'end':'" + fares.get(i).getEnd_point()
							+ "', 'fare':'" + fares.get(i).getFare() + "'}]");
				} else {
					result = result + ("{'start':'" + fares.get(i).getStart_point() + "','cho':'"
							+ getInitialSound(fares.get(i).getEnd_point()) + "', 'end':'" + fares.get(i).getEnd_point()
							+ "', 'fare':'" + fares.get(i).getFare() + "'},");
				}
			}
		}
		if (fares != null && fares.size() == 1) { // 한 건뿐이면 끝의 ','를 떼고 목록을 닫음
			result = result.substring(0, result.length() - 1) + "]";
		}
		System.out.println("result is " + result);
		response.setCharacterEncoding("UTF-8");
		response.setContentType("application/html");
		PrintWriter pw = response.getWriter();
		pw.print(result);
	}

	// 바이트값 비교를 판독하기 위한 컨트롤러
	@ResponseBody
	@RequestMapping(value = "/byteTest")
	public void byteArrayTest(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Only prints to standard output and writes nothing to the response. Without hex, the text
		// "no" is parsed, and since neither letter is a hex digit the result is one byte, 0xEF.
		String hexString = request.getParameter("hex") != null ? request.getParameter("hex") : "no";
		byte[] inputData = hexStringToByteArray(hexString);
		parsing_network(inputData, inputData.length);
	}

	/**
	 * Scans for frames that start at 0x02 and end with the pair 0xFD 0xFE, prints each complete
	 * frame, and then prints whatever follows the last one. For 02 41 FD FE 05 it prints 02 41 FD
	 * FE and leaves 05.
	 */
	private void parsing_network(byte[] bytetmp, int bytesRead) {
		ByteArrayBuffer outbuffer = null;
		int startIdx = 0;
		int endIdx = 0;
		int restStart = 0;
		boolean hasStart = false;
		boolean hasEnd = false;
		for (int i = 0; i < bytesRead; i++) {
			// A later 0x02 moves startIdx, so a frame always begins at the last start byte seen
			// before its end.
			if (bytetmp[i] == 0x02) {
				hasStart = true;
				startIdx = i;
			} else if (bytetmp[i] == (byte) 0xFE) {
				if (i > 0) {
					// A 0xFE counts as an end only when the byte before it is 0xFD. A lone 0xFE,
					// or one at index 0, is ordinary data.
					if (bytetmp[i - 1] == (byte) 0xFD) { // 0xFD 0xFE 순서로 패킷 끝 판정
						hasEnd = true;
						endIdx = i;
					}
				}
			}
			// After a frame is printed, both flags reset and restStart moves past the end byte.
			// With no complete frame, restStart stays 0 and the whole input is printed as
			// leftover.
			if (hasStart && hasEnd) {
				byte[] outdata = new byte[(endIdx - startIdx) + 1];
				System.arraycopy(bytetmp, startIdx, outdata, 0, ((endIdx - startIdx) + 1));
				hasStart = false;
				hasEnd = false;

				fn_testDisplay(outdata, outdata.length);
				restStart = i + 1;
				System.out.println("완성된데이터 이후 " + restStart);
			}
		}
		// 아래 부분은 잘려졌던 잔여데이터 등록 부문
		byte[] outPack = new byte[bytesRead - restStart];
		System.arraycopy(bytetmp, restStart, outPack, 0, bytesRead - restStart);
		System.out.print("잔여데이터 : ");
		fn_testDisplay(outPack, outPack.length);
	}

	// 바이트 형태 값을 16진 스트링 값으로 출력
	private void fn_testDisplay(byte[] buf, int cnt) {
		// Prints cnt bytes as "0x%02X " so that negative bytes show as two hex digits, for example
		// (byte)0xFE prints as 0xFE.
		System.out.print("수신데이터: ");
		for (int i = 0; i < cnt; i++) {
			System.out.print(String.format("0x%02X ", buf[i]));
		}
		System.out.println("");
	}
	// 16진 스트링값을 바이트 코드화 처리하는 메서드

	public static byte[] hexStringToByteArray(String s) {
		// Two hex characters per byte, high nibble first, and either case is accepted. "02fdfe"
		// gives {0x02, 0xFD, 0xFE}. An odd length throws on the final charAt.
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
		}
		return data;
	}

	/**
	 * Masks each byte with 0xff and writes two uppercase hex digits, so {0x02, (byte)0xFE} becomes
	 * "02FE". It is the inverse of hexStringToByteArray for valid input.
	 */
	public static String byteArrayToHexString(byte[] bytes) { // 바이트 배열을 스트링으로 변환
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}

	// 콜 안내 화면
	@RequestMapping("/introCall")
	public ModelAndView introCall(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Gives the intro page the center's server, name and phone along with the customer's p.
		String c_domain = m_pCenterInfo[m_nCenterIdx].m_server;
		String c_name = m_pCenterInfo[m_nCenterIdx].m_centername;
		String c_phone = m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1;
		String custPhone = request.getParameter("p");
		ModelAndView mav = new ModelAndView();
		mav.addObject("c_domain", c_domain);
		mav.addObject("custPhone", custPhone);
		mav.addObject("c_name", c_name);
		mav.addObject("c_phone", c_phone);
		mav.setViewName("callweb/introCall");
		return mav;
	}

	// 버전 체크에 관련하여 센터별 고유 번호받기
	@ResponseBody
	@RequestMapping(value = "vCheck", method = RequestMethod.GET)
	public void versionCheck(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The version for ctCode is written back as text. A missing ctCode sends "no" to the
		// service.
		String c_code = request.getParameter("ctCode") != null ? request.getParameter("ctCode") : "no";
		String nowVersion = webcallService.versionCheck(c_code);

		response.setContentType("application/html");
		PrintWriter out = response.getWriter();
		out.print(nowVersion);
		out.flush();
	}

	// 개인정보 보호정책 및 이용동의 하단 바 처리
	@RequestMapping("/terms")
	public ModelAndView termsInfoView(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Only centername reaches the view. The other locals are read but not added to the model.
		String c_domain = m_pCenterInfo[m_nCenterIdx].m_server;
		String c_name = m_pCenterInfo[m_nCenterIdx].m_centername;
		String c_phone = m_pCenterInfo[m_nCenterIdx].m_sCenterPhone1;
		String custPhone = request.getParameter("p");
		ModelAndView mav = new ModelAndView();
		mav.addObject("centername", m_pCenterInfo[m_nCenterIdx].m_centername + "");
		mav.setViewName("callweb/termsinfo");
		return mav;
	}

	// 자동결제 요청
	@ResponseBody
	@RequestMapping(value = "/request_payment", method = RequestMethod.POST)
	public void requestAutoPayment(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Sends a payment request and reads the JSON reply. Nothing is written to the response,
		// and any exception is dropped, so the client sees an empty body either way.
		String isFakePay = request.getParameter("isFakePay");
		String accountid = request.getParameter("accountid");
		String cardSeq = request.getParameter("cardSeq");
		String businessNo = request.getParameter("bizNo");
		String fare = request.getParameter("fare");
		String areaCode = m_pCenterInfo[m_nCenterIdx].m_areaCode;
		int centerCode = m_pCenterInfo[m_nCenterIdx].m_nCenterCode;
		// Fields are joined by "/" in this order: isFakePay, accountid, cardSeq, fare, bizNo, area
		// code, center code. Missing parameters appear as "null". With the default entry, whose
		// area code is "", the text ends "…//1084".
		String outData = isFakePay + "/" + accountid + "/" + cardSeq + "/" + fare + "/" + businessNo + "/" + areaCode
				+ "/" + centerCode;
		// The slash-joined text travels URL-encoded in the inptData query parameter of the server
		// set by the webcall.paymentServer system property.
		String sUrl = System.getProperty("webcall.paymentServer", "https://acc.taxicall.example") + "/account/paymentAP?inptData=" + URLEncoder.encode(outData, "UTF-8");
		sUrl += "&testParameterDivision=Y_Test";
		
		String data = "";
		try {
			URL url = new URL(sUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn != null) {
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				// The reply is parsed only on HTTP 200. It is kept only in the local data variable
				// and not returned.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					JsonParser parser = new JsonParser();
					JsonObject object = parser
							.parse(new InputStreamReader(conn.getInputStream(), "UTF-8")).getAsJsonObject();
					data = object.toString();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Loading page model with the center's server, name and phone and the customer's p.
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
