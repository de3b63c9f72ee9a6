/*
 * Tests driver registration pages as a centre-level account whose session attributes are set
 * before each test. Listing is limited to the account's own centre and is paged. Insert, update
 * and delete write reg rows and admin_log entries. Inserts queue SMS rows in sms_send, and an
 * insert with use_flag 1 also sends a short link served by the stubs server and a mail found under
 * target/mail. The app registration path stores a pending row, and the approval URL flips it to
 * approved only when the update key matches.
 */
package com.pos.web.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.pos.web.WebTestBase;

public class regControllerTest extends WebTestBase {

	/** A logged-in centre account of centre 9977, as reg/movelist leaves it in the session. */
	private MockHttpSession centre = new MockHttpSession();

	@Before
	public void clean() {
		// Deletes by the 0109977 phone prefix that every test uses, and the log rows of ID rtest,
		// so counts start from zero.
		db.update("DELETE FROM reg WHERE phoneno LIKE '0109977%'");
		db.update("DELETE FROM sms_send WHERE callback LIKE '0109977%'");
		db.update("DELETE FROM admin_log WHERE ID='rtest'");
		// Marks the session as logged in as rtest at level 2 for centre 9977; the centre code is
		// stored as an Integer.
		centre.setAttribute("ssion_login", "yes");
		centre.setAttribute("ssion_id", "rtest");
		centre.setAttribute("ssion_level", "2");
		centre.setAttribute("ssion_centercode", 9977);
	}

	private Map model(MockHttpServletRequestBuilder request) throws Exception {
		// Every request made through this helper carries the centre session and returns the map
		// stored under model.
		return (Map) mvc.perform(request.session(centre)).andReturn().getModelAndView().getModel().get("model");
	}

	private void addDriver(String phone, String centre, String name, String flag) {
		// updatekey is k followed by the phone, so each seeded driver has its own key.
		db.update("INSERT INTO reg (phoneno, centercode, drvname, use_flag, updatekey) VALUES (?,?,?,?,?)", phone, centre, name, flag, "k" + phone);
	}

	/** A centre account asking for all centres gets its own, filtered by flag and name, counted for the pages. */
	@Test
	public void centreListSearchAndPages() throws Exception {
		for (int i = 1; i <= 4; i++) {
			// Four drivers with flag 1 in centre 9977. The flag-0 driver and the driver in centre
			// 9978 must be filtered out.
			addDriver("010997700" + i, "9977", "rtest" + i, "1");
		}
		addDriver("0109977005", "9977", "rtest5", "0");
		addDriver("0109977006", "9978", "rtest6", "1");

		// centercode 0 asks for all centres, but the total is still 4: only this centre's flag-1
		// rtest drivers.
		Map m = model(get("/reg/list").param("centercode", "0").param("findflag", "1").param("findname", "rtest"));
		assertEquals(4, ((system.util.pagingpage.domin.PagingPage) m.get("Pagingpage")).getTotelcount());
		// Four rows with three on the first page give two pages.
		assertEquals(2, m.get("pageCount"));
		List<Map> rows = (List<Map>) m.get("List");
		// The first page holds 0109977004 down to 0109977002, in descending order.
		assertEquals("0109977004,0109977003,0109977002", rows.get(0).get("phoneno") + "," + rows.get(1).get("phoneno") + "," + rows.get(2).get("phoneno"));
		// Page 1 is the second page, so paging counts from 0, and it holds the remaining
		// 0109977001.
		rows = (List<Map>) model(get("/reg/list").param("Page", "1").param("findflag", "1").param("findname", "rtest")).get("List");
		assertEquals(1, rows.size());
		assertEquals("0109977001", rows.get(0).get("phoneno"));
		// no centre given: still only its own
		for (Map row : (List<Map>) model(get("/reg/list").param("centercode", "")).get("List")) {
			assertEquals("9977", row.get("centercode"));
		}
	}

	/** Add, change and delete a driver; each writes the action log under the logged-in ID. */
	@Test
	public void insertUpdateDelete() throws Exception {
		// For a phone not yet registered, idchk answers -1 as the centre code.
		assertEquals("-1", model(get("/reg/idchk").param("phoneno", "0109977010")).get("centercode"));
		mvc.perform(post("/reg/insert_access").session(centre).param("centercode", "9977").param("drvname", "kim")
				.param("phoneno", "0109977010").param("use_flag", "0"));
		assertEquals("9977", model(get("/reg/idchk").param("phoneno", "0109977010")).get("centercode"));

		mvc.perform(post("/reg/update_access").session(centre).param("phoneno", "0109977010").param("centercode", "9977")
				.param("drvname", "lee").param("use_flag", "1"));
		assertEquals("lee|1", db.queryForObject("SELECT CONCAT(drvname, '|', use_flag) FROM reg WHERE phoneno='0109977010'", String.class));

		// Delete is keyed by the row's idx, which is read from the database because the insert
		// does not return it.
		String idx = db.queryForObject("SELECT idx FROM reg WHERE phoneno='0109977010'", String.class);
		assertEquals("reg/movelist", mvc.perform(get("/reg/delete_access").session(centre).param("idx", idx)).andReturn().getModelAndView().getViewName());
		assertEquals(0, db.queryForInt("SELECT COUNT(*) FROM reg WHERE phoneno='0109977010'"));
		// Insert, update and delete each log a different FLAG under the session ID, giving three
		// distinct values.
		assertEquals(3, db.queryForInt("SELECT COUNT(DISTINCT FLAG) FROM admin_log WHERE ID='rtest'"));
	}

	/** A phone already registered is refused: no second row, no second SMS. */
	@Test
	public void duplicatePhoneRefused() throws Exception {
		// Posts the same phone twice with different names; only the first name may be stored.
		for (String name : new String[] { "first", "second" }) {
			mvc.perform(post("/reg/insert_access").session(centre).param("centercode", "9977").param("drvname", name)
					.param("phoneno", "0109977020").param("use_flag", "0"));
		}
		assertEquals("first", db.queryForObject("SELECT GROUP_CONCAT(drvname) FROM reg WHERE phoneno='0109977020'", String.class));
		// Only one SMS is queued for the phone, so the refused insert sends nothing.
		assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM sms_send WHERE callback='0109977020'"));
	}

	/** An approved registration queues the admin SMS with a short link that leads to the approval URL, the driver's install SMS, and the mail. */
	@Test
	public void registrationSendsSmsShortLinkAndMail() throws Exception {
		// The start time marks which mail files are new; files modified more than a second before
		// it are ignored.
		long start = System.currentTimeMillis();
		mvc.perform(post("/reg/insert_access").session(centre).param("centercode", "9977").param("drvname", "park")
				.param("phoneno", "0109977030").param("use_flag", "1"));
		String key = db.queryForObject("SELECT updatekey FROM reg WHERE phoneno='0109977030'", String.class);
		List<Map<String, Object>> sms = db.queryForList("SELECT phone, msg FROM sms_send WHERE callback='0109977030' ORDER BY idx");
		assertEquals(2, sms.size());
		// The first SMS goes to the admin number and the second to the driver's phone.
		assertEquals("01000000000", sms.get(0).get("phone"));
		assertEquals("0109977030", sms.get(1).get("phone"));

		// The regex removes everything up to the last newline, leaving the message's final line,
		// the short link.
		String shortUrl = sms.get(0).get("msg").toString().replaceAll("(?s).*\n", "");
		assertTrue(shortUrl, shortUrl.startsWith(STUBS_URL));
		HttpURLConnection con = (HttpURLConnection) new URL(shortUrl).openConnection();
		// Redirects are not followed, so the 302 and its Location header can be checked directly.
		con.setInstanceFollowRedirects(false);
		assertEquals(302, con.getResponseCode());
		// The link must point at the approval URL under reg.appUrl, with the stored key, the phone
		// and flag 1.
		assertEquals(System.getProperty("reg.appUrl") + "reg/updateflag.do?updatekey=" + key + "&phonenumber=0109977030&flag=1",
				con.getHeaderField("Location"));

		String mail = null;
		// Polls the mail directory every 200 ms, up to 50 times (about 10 seconds), until a
		// matching file appears.
		for (int i = 0; i < 50 && mail == null; i++) {
			Thread.sleep(200);
			File[] files = new File("target/mail").listFiles();
			for (File f : files == null ? new File[0] : files) {
				// Removing =\r\n joins quoted-printable soft line breaks, so a long URL reads in
				// one piece. That encoding also writes = as =3D, which is why the search is for
				// phonenumber=3D.
				String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("=\r\n", "");
				if (f.lastModified() >= start - 1000 && text.contains("phonenumber=3D0109977030")) {
					mail = text;
				}
			}
		}
		assertTrue("no mail", mail != null && mail.contains("To: admin@localhost") && mail.contains("updatekey=3D" + key));
	}

	/** The app's registration is stored once, pending; its approval link with the right key approves it and tells the driver. */
	@Test
	public void appRegistrationThenApproval() throws Exception {
		Map m = (Map) mvc.perform(get("/reg/android_insert").param("centercode", "9977").param("drvname", "choi")
				.param("phoneno", "0109977040").param("centername", "c")).andReturn().getModelAndView().getModel().get("model");
		// The list view shown after the app insert totals every reg row, not just this centre's,
		// because its count equals COUNT(*) over the whole table.
		assertEquals(db.queryForInt("SELECT COUNT(*) FROM reg"), ((system.util.pagingpage.domin.PagingPage) m.get("Pagingpage")).getTotelcount());
		// COUNT(*) - 1 equal to 0 proves there is a single pending row, and MAX(sp1_int) must be
		// 1.
		assertEquals("0|1", db.queryForObject("SELECT CONCAT(COUNT(*) - 1, '|', MAX(sp1_int)) FROM reg WHERE phoneno='0109977040' AND use_flag='0'", String.class));
		assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM sms_send WHERE callback='0109977040'"));

		String key = db.queryForObject("SELECT updatekey FROM reg WHERE phoneno='0109977040'", String.class);
		// Sends the approval request with the key stored at registration, the phone and flag 1.
		String xml = mvc.perform(get("/reg/updateflag.do").param("phonenumber", "0109977040").param("flag", "1").param("updatekey", key))
				.andReturn().getResponse().getContentAsString();
		assertTrue(xml, xml.contains("<rtn>1</rtn>"));
		assertEquals("1", db.queryForObject("SELECT use_flag FROM reg WHERE phoneno='0109977040'", String.class));
		// Approval queues one notice SMS to the driver, whose text starts with [알림].
		assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM sms_send WHERE phone='0109977040' AND msg LIKE '[알림]%'"));
	}

	@Test
	public void approvalWithWrongKeyRefused() throws Exception {
		addDriver("0109977050", "9977", "jung", "0");
		String xml = mvc.perform(get("/reg/updateflag.do").param("phonenumber", "0109977050").param("flag", "1").param("updatekey", "wrong"))
				.andReturn().getResponse().getContentAsString();
		// A key mismatch answers rtn -2 and leaves use_flag at 0.
		assertTrue(xml, xml.contains("<rtn>-2</rtn>"));
		assertEquals("0", db.queryForObject("SELECT use_flag FROM reg WHERE phoneno='0109977050'", String.class));
	}
}
