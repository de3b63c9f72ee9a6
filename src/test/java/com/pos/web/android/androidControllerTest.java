/*
 * Drives the android feed endpoints through MockMvc against the real test database: each test
 * first deletes and re-inserts its own rows under test-only codes, calls an endpoint, parses the
 * returned XML into KEY=value strings, compares them in order, and then checks the log rows the
 * call wrote.
 */
package com.pos.web.android;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.pos.web.WebTestBase;

public class androidControllerTest extends WebTestBase {

	/** The feed's items, each as "KEY=value,KEY=value" in the given key order. */
	private List<String> items(MockHttpServletRequestBuilder request, String... keys) throws Exception {
		byte[] body = mvc.perform(request).andReturn().getResponse().getContentAsByteArray();
		List<String> out = new ArrayList<String>();
		// read as the app reads it: the bytes in the encoding that the XML declares
		for (Object o : new SAXBuilder().build(new ByteArrayInputStream(body)).getRootElement().getChildren("item")) {
			StringBuilder sb = new StringBuilder();
			// A key missing from an item shows as KEY=null, since getChildText gives null and
			// StringBuilder appends it as text; for example, an absent FLAG gives FLAG=null.
			for (String k : keys) sb.append(sb.length() > 0 ? "," : "").append(k).append('=').append(((Element) o).getChildText(k));
			out.add(sb.toString());
		}
		return out;
	}

	/** Runs an INSERT and gives the generated key (of the first row). */
	private int insert(final String sql, final Object... args) {
		KeyHolder key = new GeneratedKeyHolder();
		db.update(new PreparedStatementCreator() {
			public PreparedStatement createPreparedStatement(Connection c) throws SQLException {
				PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
				for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
				return ps;
			}
		}, key);
		// getKey assumes the statement generated a key; a table without one leaves it null and
		// this line throws.
		return key.getKey().intValue();
	}

	private int logRows(String table, String id, String flag) {
		// Counts log rows for one id and flag, so each test deletes that id's rows first and the
		// count starts from zero.
		return db.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE id=? AND flag=?", Integer.class, id, flag);
	}

	@Test
	public void startFeedListsCentreAndDriverFunctions() throws Exception {
		String phone = "01050000011";
		// Cleanup runs first, with children deleted before parents (reg_fun before reg), so a
		// rerun after a failed test starts from the same state.
		db.update("DELETE FROM reg_fun WHERE reg_idx IN (SELECT idx FROM reg WHERE phoneno IN (?, '01050000012'))", phone);
		db.update("DELETE FROM reg WHERE phoneno IN (?, '01050000012')", phone);
		db.update("DELETE FROM center_fun WHERE center_idx='T521'");
		db.update("DELETE FROM listcode WHERE funcode IN ('T_CALL','T_MAP')");
		db.update("DELETE FROM center_image WHERE centercode='T521'");
		db.update("DELETE FROM admin_log WHERE id=?", phone);
		// The generated keys are kept because the feed reports table indexes, which differ on
		// every run.
		int callFn = insert("INSERT INTO listcode (funcode, memo) VALUES ('T_CALL','콜 받기')");
		int mapFn = insert("INSERT INTO listcode (funcode, memo) VALUES ('T_MAP','지도')");
		int reg = insert("INSERT INTO reg (phoneno, centercode, drvname, use_flag) VALUES (?,'T521','kim','1')", phone);
		int otherReg = insert("INSERT INTO reg (phoneno, centercode, drvname, use_flag) VALUES ('01050000012','T521','lee','1')");
		int centreFun = insert("INSERT INTO center_fun (center_idx, listcode_idx, flag) VALUES ('T521',?,'1')", callFn);
		int regFun = insert("INSERT INTO reg_fun (reg_idx, listcode_idx, flag) VALUES (?,?,'0')", reg, mapFn);
		// The second driver's own function must not appear in the first driver's feed.
		db.update("INSERT INTO reg_fun (reg_idx, listcode_idx, flag) VALUES (?,?,'1')", otherReg, callFn);
		int image = insert("INSERT INTO center_image (centercode, version, imgfile) VALUES ('T521','3','a.png')");

		// V is sent as the app version; its value is checked in the reg row below.
		List<String> feed = items(get("/android/init.do").param("phoneno", phone).param("V", "2.5"), "IDX", "FUNCODE", "MEMO", "FLAG");

		List<String> expected = new ArrayList<String>();
		// Expected order: the centre's functions, then the driver's own, then two rows from
		// center_image that both carry the image idx, one holding its version in FLAG and the
		// other the centre code.
		expected.add("IDX=" + centreFun + ",FUNCODE=T_CALL,MEMO=콜 받기,FLAG=1");
		expected.add("IDX=" + regFun + ",FUNCODE=T_MAP,MEMO=지도,FLAG=0");
		expected.add("IDX=" + image + ",FUNCODE=CENTERIMAGEVERSION,MEMO=센터이미지버전,FLAG=3");
		expected.add("IDX=" + image + ",FUNCODE=CENTERCODE,MEMO=센터코드,FLAG=T521");
		assertEquals(expected, feed);
		assertEquals("2.5", db.queryForObject("SELECT app_version FROM reg WHERE idx=?", String.class, reg));
		assertEquals(1, logRows("admin_log", phone, "LOGIN"));
	}

	@Test
	public void unknownPhoneGetsEmptyFeedButIsLogged() throws Exception {
		String phone = "01050000019";
		db.update("DELETE FROM reg WHERE phoneno=?", phone);
		db.update("DELETE FROM admin_log WHERE id=?", phone);

		// No keys are asked for since only the count matters; an unregistered phone still gets a
		// LOGIN log row.
		assertEquals(0, items(get("/android/init.do").param("phoneno", phone)).size());
		assertEquals(1, logRows("admin_log", phone, "LOGIN"));
	}

	@Test
	public void centreAndCustomerImages() throws Exception {
		db.update("DELETE FROM center_image WHERE centercode IN ('T531','T532')");
		db.update("DELETE FROM customer_image WHERE centercode='T531'");
		// T532's image is inserted only to prove that the feed filters by centre code.
		int logo = insert("INSERT INTO center_image (centercode, version, imgfile) VALUES ('T531','1','logo.png'), ('T532','9','other.png')");
		int ad = insert("INSERT INTO customer_image (centercode, version, imgfile, imgtype, memo) VALUES ('T531','2','ad.jpg','B','광고')");

		List<String> expected = new ArrayList<String>();
		expected.add("IDX=" + logo + ",VERSION=1,IMGFILE=logo.png");
		assertEquals(expected, items(get("/android/center_image.do").param("centercode", "T531"), "IDX", "VERSION", "IMGFILE"));
		expected.clear();
		expected.add("IDX=" + ad + ",VERSION=2,IMGFILE=ad.jpg,IMGTYPE=B,MEMO=광고");
		assertEquals(expected, items(get("/android/customer_image.do").param("centercode", "T531"), "IDX", "VERSION", "IMGFILE", "IMGTYPE", "MEMO"));
	}

	@Test
	public void apiKeyOfTheFlagIsAnsweredAndLogged() throws Exception {
		db.update("DELETE FROM apikey WHERE flag IN ('T_MAP','T_OTHER')");
		db.update("DELETE FROM apikey_log WHERE id='01050000021'");
		// T_OTHER's key sits beside the requested flag to prove that only the matching row is
		// answered.
		db.update("INSERT INTO apikey (flag, apikey) VALUES ('T_MAP','key-1'), ('T_OTHER','key-2')");

		List<String> expected = new ArrayList<String>();
		expected.add("FLAG=T_MAP,APIKEY=key-1");
		// The phone number goes in parameter pn, and the log row is expected under that id with
		// the requested flag.
		assertEquals(expected, items(get("/android/apikey.do").param("pn", "01050000021").param("flag", "T_MAP"), "FLAG", "APIKEY"));
		assertEquals(1, logRows("apikey_log", "01050000021", "T_MAP"));
	}
}
