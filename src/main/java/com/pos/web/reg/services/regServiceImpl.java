/*
 * Implements the registration service over the registration DAO, an outgoing-SMS DAO and a mail
 * helper. Listings build a three-item page and fill a ModelMap with the rows, filter values, the
 * paging helper's output and a rounded-up page count. Registration stores a record with a fresh
 * random update key, builds an approval link carrying that key and the phone number, stores text
 * messages with a shortened form of that link, then mails the details on a new thread. The flag
 * update completes that link: it compares the submitted key with the stored one before changing
 * the row and answers with an XML document.
 */
package com.pos.web.reg.services;

import com.pos.web.log.dao.logDao;
import com.pos.web.reg.dao.regDao;
import com.pos.web.reg.domain.regDomain;
import com.pos.web.smsonse.dao.smsonseDao;
import com.pos.web.smsonse.domain.smsonseDomain;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import system.util.pagingpage.domin.PagingPage;
import system.util.pagingpage.servie.PagingPageServie;
import system.util.xml.XML;
import system.util.xml.mail;

/**
 * Each public method runs in one Spring transaction, so its DAO writes commit or roll back
 * together on a runtime exception; the mail thread and the short-URL HTTP call lie outside that
 * rollback.
 */
@Transactional
@Service
public class regServiceImpl implements regService {

	@Autowired
	private regDao dao;
	@Autowired
	private smsonseDao smsonseDao;
	@Autowired
	private logDao logdao;

	/**
	 * The last mail message; each mail thread is handed its own.
	 */
	String mMailmsg;

	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Draws 16 random bytes and writes each as two hex digits, giving a 32-character key; masking
	 * to 0..255 turns byte -1 into ff.
	 */
	private String newUpdatekey() {
		byte[] bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * Holds its own reference to the text, so a later registration overwriting mMailmsg does not
	 * change what an earlier thread sends.
	 */
	class MainsubThread implements Runnable {
		String mailmsg;

		MainsubThread(String mailmsg) {
			this.mailmsg = mailmsg;
		}

		@Override
		public void run() {
			System.out.println("MainsubThread mail send start");

			mail m = new mail();
			m.MailSender(mailmsg);
			System.out.println("MainsubThread mail send done");
		}
	}

	@Override
	public ModelMap getAll(int page) {
		System.out.println("user get all");
		ModelMap model = new ModelMap();
		// The DAO call below also stores the total on pagingpage, which the page count relies on.
		PagingPage pagingpage = new PagingPage(page, 3);
		List<regDomain> list = dao.getAll(pagingpage);

		model.put("List", list);
		model.put("page", page);

		model.put("Pagingpage",
				PagingPageServie.userlist(model, page, pagingpage));

		model.put("centercode", 0);
		// Rounds up, so 7 items at 3 per page gives 3.
		model.put("pageCount", (int) Math.ceil((double) pagingpage.getTotelcount()
				/ pagingpage.getItemcount()));

		return model;
	}

	@Override
	public boolean setReg(regDomain domain) {
		// A phone number that already has any row is rejected with false before anything is stored
		// or sent.
		List<regDomain> list = dao.getReg(domain.getPhoneno());

		if (list.size() > 0) {
			return false;
		}

		// Set before the insert so the stored row and the link carry the same key.
		domain.setUpdatekey(newUpdatekey());
		dao.setReg(domain);

		// The reg.appUrl system property overrides the default; it must end with a slash, since
		// the path is appended directly.
		String msg = System.getProperty("reg.appUrl", "http://pos.example:8888/pos_web/");
		
		msg += "reg/updateflag.do?";

		
		msg += "updatekey=" + domain.getUpdatekey();
		msg += "&phonenumber=" + domain.getPhoneno();
		msg += "&flag=1  ";

		smsonseDomain smsonseDomain = new smsonseDomain();
		smsonseDomain.setCallback(domain.getPhoneno());
		// The first message goes with phone set to a fixed number and callback set to the
		// registrant, and holds the shortened approval link.
		smsonseDomain.setMsg("[" + domain.getCentercode()
				+ "]센터에 등록되었습니다. flag=" + domain.getUse_flag() + "\n"
				+ getShorturl(msg));
		smsonseDomain.setPhone("01000000000");
		smsonseDomain.setReqdate("");
		smsonseDomain.setStatus("0");

		smsonseDao.setsmsonse(smsonseDomain);

		// The same message object is reused, so reqdate and status keep the values set above while
		// callback, text and phone are overwritten. A null use_flag throws here.
		if (domain.getUse_flag().equals("1")) {
			smsonseDomain.setCallback(domain.getPhoneno());
			smsonseDomain.setMsg("[" + domain.getCentercode()
					+ "]센터에 등록되었습니다. POS택시S 설치 경로 : http://install.example/pos ");
			smsonseDomain.setPhone(domain.getPhoneno());
			smsonseDao.setsmsonse(smsonseDomain);
		}

		msg += "   센터 : " + domain.getCentercode();
		msg += "   설정 승인값 : " + domain.getUse_flag().equals("1");
		System.out.println(msg);

		mMailmsg = msg;
		// The mail goes out on a new thread, so registration returns without waiting and a mail
		// failure cannot change the stored record or the result.
		new Thread(new MainsubThread(msg)).start();

		return true;
	}

	@Override
	public boolean setReg(regDomain domain, String centername) {
		domain.setUpdatekey(newUpdatekey());
		dao.setReg(domain);

		String msg = System.getProperty("reg.appUrl", "http://pos.example:8888/pos_web/");
		
		msg += "reg/updateflag.do?";

		msg += "updatekey=" + domain.getUpdatekey();
		msg += "&phonenumber=" + domain.getPhoneno();
		msg += "&flag=1  ";

		smsonseDomain smsonseDomain = new smsonseDomain();
		smsonseDomain.setCallback(domain.getPhoneno());
		smsonseDomain.setMsg("[" + domain.getCentercode()
				+ "]센터에 등록되었습니다. flag=" + domain.getUse_flag() + "\n"
				+ getShorturl(msg));
		smsonseDomain.setPhone("01000000000");
		smsonseDomain.setReqdate("");
		smsonseDomain.setStatus("0");
		smsonseDao.setsmsonse(smsonseDomain);

		if (domain.getUse_flag().equals("1")) {
			smsonseDomain.setCallback(domain.getPhoneno());
			smsonseDomain.setMsg("[" + domain.getCentercode()
					+ "]센터에 등록되었습니다. POS택시S 설치 경로 : http://install.example/pos ");
			smsonseDomain.setPhone(domain.getPhoneno());
			smsonseDao.setsmsonse(smsonseDomain);
		}

		msg += "   센터 : " + domain.getCentercode();
		msg += "   설정 승인값 : " + domain.getUse_flag().equals("1");
		System.out.println(msg);

		mMailmsg = msg;
		new Thread(new MainsubThread(msg)).start();

		return true;
	}

	/**
	 * Requests a short URL over HTTP for the UTF-8-encoded long URL and returns the text of the
	 * last element named url found two levels below the reply's root, or "error" when fetching or
	 * parsing fails.
	 */
	private String getShorturl(String inputurl) {

		String url = System.getProperty("reg.shorturlUrl", "http://openapi.naver.com/shorturl.xml?");
		String query = "";
		try {
			query = "url=" + URLEncoder.encode(inputurl, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		query += "&key=YOUR_NAVER_API_KEY";

		url += query;

		// log the request without the API key
		System.out.println(url.substring(0, url.indexOf("&key=")));

		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory
					.newInstance();
			// With DOCTYPE declarations refused and entities left unexpanded, the parser does not
			// resolve entities named in the reply.
			dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			dbFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = dbFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(url);
			doc.setDocumentURI(url);
			NodeList nodeMomList = doc.getDocumentElement().getChildNodes();
			HashMap<String, String> map = new HashMap<String, String>();
			// Later nodes with the same name overwrite earlier ones in the map; whitespace text
			// nodes are stored under #text.
			for (int i = 0; i < nodeMomList.getLength(); i++) {
				Node row = nodeMomList.item(i);
				NodeList childList = row.getChildNodes();

				for (int j = 0; j < childList.getLength(); j++) {
					Node n = childList.item(j);
					map.put(n.getNodeName(), n.getTextContent());
				}

			}

			// Appending "" turns a missing url entry into the string "null" rather than null.
			return map.get("url") + "";
		} catch (SAXException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} catch (ParserConfigurationException e) {

			e.printStackTrace();
		}

		return "error";
	}

	@Override
	public regDomain getReg(regDomain domain) {

		List<regDomain> list = dao.getReg(domain.getPhoneno());
		System.out.println(domain.getPhoneno());
		if (list.size() > 0) {
			// the query returns column maps rather than regDomain objects
			domain.setCentercode(((Map) list.get(0)).get("centercode").toString());
			domain.setCreatetm(((Map) list.get(0)).get("createtm").toString());
			domain.setDrvname(((Map) list.get(0)).get("drvname").toString());
			domain.setPhoneno(((Map) list.get(0)).get("phoneno").toString());
			// A null sp1_int column is caught and stored as an empty string, whereas a null in any
			// other column read here throws.
			try {
				domain.setSp1_int(((Map) list.get(0)).get("sp1_int").toString());
			} catch (NullPointerException e) {
				domain.setSp1_int("");
			}

			domain.setUse_flag(((Map) list.get(0)).get("use_flag").toString());
			return domain;
		} else {
			// With no row, center, create time, name and sp1_int become "-1", while use_flag keeps
			// whatever the caller set.
			domain.setCentercode("-1");
			domain.setCreatetm("-1");
			domain.setDrvname("-1");
			domain.setPhoneno(domain.getPhoneno());
			domain.setSp1_int("-1");

			return domain;
		}

	}

	@Override
	public boolean setRegUpdate(regDomain domain) {
		return dao.setUpdate(domain);
	}

	@Override
	public ModelMap getAll(int page, int centercode) {
		System.out.println("user centercode all : " + centercode);
		ModelMap model = new ModelMap();
		PagingPage pagingpage = new PagingPage(page, 3);
		List<regDomain> list = dao.getAll(pagingpage, centercode);

		model.put("List", list);
		model.put("centercode", centercode);
		int total = pagingpage.getTotelcount();
		// The page count rounds up, e.g. 7 items at 3 per page gives 3; the item total stays for
		// the paging helper.
		int remainder = total % pagingpage.getItemcount();
		int pageCount;
		if (remainder == 0) {
			pageCount = total / pagingpage.getItemcount();
		} else {
			pageCount = total / pagingpage.getItemcount() + 1;
		}

		model.put("Pagingpage",
				PagingPageServie.userlist(model, page, pagingpage));
		model.put("pageCount", pageCount);
		return model;
	}

	/**
	 * Uses the same branches as the DAO's filtered getAll: use_flag "-1" selects query5 or query6,
	 * otherwise query3 or query4, and centercode "0" picks the lower of each pair.
	 */
	public String getquery(regDomain domain) {
		String query = "";
		if (domain.getUse_flag().equals("-1")) {
			if (domain.getCentercode().equals("0")) {
				query = "query5";

			} else {
				query = "query6";
			}
		} else {
			if (domain.getCentercode().equals("0")) {
				query = "query3";
			} else {
				query = "query4";
			}
		}

		return query;
	}

	@Override
	public ModelMap getAll(int page, regDomain domain) {
		ModelMap model = new ModelMap();
		PagingPage pagingpage = new PagingPage(page, 3);

		// For example use_flag "1" with centercode "0" counts through regcut.query3, using the
		// same record the listing gets.
		int total = dao.itemcount(domain, "regcut." + getquery(domain));
		List<regDomain> list = dao.getAll(pagingpage, domain);

		model.put("List", list);

		model.put("findflog", domain.getUse_flag());
		model.put("findnum", domain.getPhoneno());
		model.put("findname", domain.getDrvname());

		model.put("centercode", domain.getCentercode());
		model.put("page", page);

		// Holds the item total, as the centercode listing does.
		pagingpage.setTotelcount(total);

		model.put("Pagingpage",
				PagingPageServie.userlist(model, page, pagingpage));

		// Rounds up, so 6 items give 2 pages and 0 items give 0.
		model.put("pageCount", (int) Math.ceil((double) pagingpage.getTotelcount()
				/ pagingpage.getItemcount()));

		return model;
	}

	@Override
	public void setDelete(String idx) {

		dao.setDelete(idx);
	}

	@Override
	public int setVersion(regDomain domain) {
		return dao.setVersion(domain);
	}

	@Override
	public org.jdom.Document setUpdateflag(regDomain regdomain) {
		// The initial -1 is always replaced below: by -2, -3 or the update's row count.
		int rtn = -1;
		System.out.println("rtn() : " + rtn);
		List<regDomain> list = dao.getReg(regdomain.getPhoneno());
		String updatekey = "";
		System.out.println("list.size() : " + list.size());
		if (list.size() > 0) {
			try {
				System.out.println("updatekey : " + updatekey);
				// A row without an updatekey throws inside toString, which is caught and marked
				// -2.
				updatekey = ((Map) list.get(0)).get("updatekey").toString();
				System.out.println("updatekey : " + updatekey);
			} catch (NullPointerException e) {
				rtn = -2;
			}

			// Only an exact match runs the update, whose row count becomes rtn; any other
			// submitted key, including null, gives -2, and no row for the phone gives -3.
			if (updatekey.equals(regdomain.getUpdatekey())) {
				rtn = dao.setUpdateflag(regdomain);
			} else {

				rtn = -2;
			}
		} else {

			rtn = -3;
		}
		System.out.println("rtn " + rtn);

		HashMap<String, String> hm = new HashMap<String, String>();
		XML xml = new XML();
		// Only a positive row count is success; an update touching 0 rows leaves rtn at 0 and
		// enters the failure branch without setting any MSG.
		if (rtn > 0) {
			hm.put("MSG", "정상 처리 되었습니다.");
			hm.put("PHONENUMBER", regdomain.getPhoneno());
			hm.put("flag", regdomain.getUse_flag() + "");
			hm.put("rtn", rtn + "");

			smsonseDomain smsonseDomain = new smsonseDomain();
			smsonseDomain.setCallback(regdomain.getPhoneno());
			smsonseDomain.setMsg("[알림] POS택시S 서버 인증 처리 완료 되었습니다. 감사합니다.");
			smsonseDomain.setPhone(regdomain.getPhoneno());
			smsonseDomain.setReqdate("");
			smsonseDomain.setStatus("0");
			smsonseDao.setsmsonse(smsonseDomain);

		} else {

			if (rtn == -1) {
				hm.put("MSG", "업데이트 실패하였습니다.");
			} else if (rtn == -2) {
				hm.put("MSG", "업데이트 실패하였습니다.(Updatekey이 일치 하지 않습니다.)");
			} else if (rtn == -3) {
				hm.put("MSG", "업데이트 실패하였습니다.(회원이 존재 하지않습니다.)");
			}

			hm.put("PHONENUMBER", regdomain.getPhoneno() + "");
			hm.put("flag", regdomain.getUse_flag() + "");
			hm.put("rtn", rtn + "");
		}

		try {
			// An exception from the XML helper is only printed, and the helper's document is
			// returned all the same.
			xml.insert(hm);
		} catch (Exception e) {
			e.printStackTrace();
		}
		hm.clear();
		return xml.getDocument();
	}
}
