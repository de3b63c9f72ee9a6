/*
 * Tests the village call endpoints used by drivers, against the rows described in the class
 * comment and reset before every test. Both state queries answer JSON. One lists waiting calls
 * without a village parameter, plus the asking driver's own calls. The other gives one village's
 * counts and waits, and the driver's calls joined with their call order and company. The four
 * action posts name a driver by drvseq and userno and move a request to reqprocess 1 (accept), 2
 * (pickup), 4 (cancel) or 5 (getoff). They answer SUCC or FAIL, or the current state when another
 * driver holds the call.
 */
package com.pos.web.maeul;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pos.web.WebTestBase;

/** Village 9801: reqid 980001 waiting, 980002 taken by driver 98001/98101 (order 980002), 980003 taken by driver 98002/98102. */
public class MaeulRequestCallControllerTest extends WebTestBase {

	/**
	 * Deletes by village code and by allocid before inserting, so the fixed reqids 980001 to
	 * 980003 and order 980002 can be inserted again on every run. REPLACE keeps a single village
	 * row and a single member row.
	 */
	@Before
	public void rows() {
		db.update("DELETE FROM maeul_request_call WHERE maeulcd = 9801");
		db.update("DELETE FROM callorder WHERE allocid = 980002");
		db.update("REPLACE INTO maeul (maeulcd, maeulname) VALUES (9801, 'test village')");
		db.update("REPLACE INTO maeul_member (userno, company) VALUES (98101, 'test company')");
		// The driver's order has state 2, process 3 and fare 3300, and the same coordinates as the
		// waiting request.
		db.update("INSERT INTO callorder (allocid, phone, call_address1, call_xpos, call_ypos, call_state, call_process, drvseq, taxifare, on_date) "
				+ "VALUES (980002, '01098000002', 'station', 3090000, 5520000, 2, 3, 98001, 3300, '2024-01-05 09:07:00')");
		// The waiting request has reqprocess 0 and allocid 0, and no driver is assigned.
		db.update("INSERT INTO maeul_request_call (reqid, reqprocess, allocid, maeulcd, howmany, call_date, call_address2, xpos, ypos) "
				+ "VALUES (980001, 0, 0, 9801, 2, '2024-01-05 09:00:00', 'school', 3090000, 5520000)");
		db.update("INSERT INTO maeul_request_call (reqid, reqprocess, allocid, maeulcd, drvseq, userno) VALUES (980002, 1, 980002, 9801, 98001, 98101)");
		// This request is held by another driver and has no allocid, so it has no call order.
		db.update("INSERT INTO maeul_request_call (reqid, reqprocess, maeulcd, drvseq, userno) VALUES (980003, 1, 9801, 98002, 98102)");
	}

	/**
	 * Posts the driver's drvseq and userno with the request id and returns the plain response
	 * body.
	 */
	private String call(String path, String drvseq, String userno, String reqid) throws Exception {
		return mvc.perform(post(path).param("drvseq", drvseq).param("userno", userno).param("reqid", reqid))
				.andReturn().getResponse().getContentAsString();
	}

	/**
	 * Reads back the three columns an action may change. Spring's queryForMap keeps the select
	 * order, and the toString comparisons rely on that order.
	 */
	private Map<String, Object> row(int reqid) {
		return db.queryForMap("SELECT reqprocess, drvseq, userno FROM maeul_request_call WHERE reqid = ?", reqid);
	}

	@Test
	public void allDrvCallStateListsEveryWaitingCallAndTheDriversOwn() throws Exception {
		String body = mvc.perform(get("/getAllDrvCallState").param("drvseq", "98001").param("userno", "98101"))
				.andReturn().getResponse().getContentAsString();
		JsonObject json = JsonParser.parseString(body).getAsJsonObject();
		boolean found = false;
		// Other villages' waiting calls may also be listed, so the loop searches for 980001 and
		// does not assume its position.
		for (int i = 0; i < json.getAsJsonArray("waits").size(); i++) {
			JsonObject w = json.getAsJsonArray("waits").get(i).getAsJsonObject();
			if (w.get("reqid").getAsString().equals("980001")) {
				found = true;
				assertEquals("test village", w.get("maeulname").getAsString());
				assertEquals("2024-01-05 09:00:00", w.get("call_date").getAsString());
				// The stored 3090000 and 5520000 come back as values starting with 126.9 and 37.5,
				// so only those prefixes are compared.
				assertEquals("126.9", w.get("xpos").getAsString().substring(0, 5));
				assertEquals("37.5", w.get("ypos").getAsString().substring(0, 4));
			}
		}
		assertEquals(true, found);
		JsonArray drvs = json.getAsJsonArray("drvs");
		// 980002 is the only request held by driver 98001, so it is the only entry in drvs.
		assertEquals(1, drvs.size());
		assertEquals("980002", drvs.get(0).getAsJsonObject().get("reqid").getAsString());
	}

	@Test
	public void drvCallStateGivesTheVillagesWaitsAndTheDriversCallWithItsOrder() throws Exception {
		String body = mvc.perform(get("/getDrvCallState").param("drvseq", "98001").param("userno", "98101").param("maeulcd", "9801"))
				.andReturn().getResponse().getContentAsString();
		JsonObject json = JsonParser.parseString(body).getAsJsonObject();
		// waitcnt counts the village's one waiting request, and drvcnt counts this driver's one
		// held request.
		assertEquals(1, json.getAsJsonObject("header").get("waitcnt").getAsInt());
		assertEquals(1, json.getAsJsonObject("header").get("drvcnt").getAsInt());
		// The driver's call carries fields from its call order (address, phone, fare, on_date) and
		// the member's company.
		JsonObject d = json.getAsJsonArray("drvs").get(0).getAsJsonObject();
		assertEquals("station", d.get("c_address").getAsString());
		assertEquals("01098000002", d.get("clientphone").getAsString());
		assertEquals("3300", d.get("taxifare").getAsString());
		assertEquals("2024-01-05 09:07:00", d.get("on_date").getAsString());
		assertEquals("test company", d.get("company").getAsString());
	}

	@Test
	public void drvCallStateKeepsAQuoteInAName() throws Exception {
		// The parameterised update stores the apostrophe as data. The response must still parse as
		// JSON and return the name unchanged.
		db.update("UPDATE maeul_member SET company = ? WHERE userno = 98101", "Kim's taxi");
		String body = mvc.perform(get("/getDrvCallState").param("drvseq", "98001").param("userno", "98101").param("maeulcd", "9801"))
				.andReturn().getResponse().getContentAsString();
		JsonObject d = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("drvs").get(0).getAsJsonObject();
		assertEquals("Kim's taxi", d.get("company").getAsString());
	}

	@Test
	public void acceptTakesAWaitingCall() throws Exception {
		// Accepting a waiting call assigns it to the new driver and sets reqprocess to 1.
		assertEquals("SUCC", call("/setAcceptCall", "98003", "98103", "980001"));
		assertEquals("{reqprocess=1, drvseq=98003, userno=98103}", row(980001).toString());
	}

	@Test
	public void acceptOfACallAnotherDriverTookGivesItsStateAndChangesNothing() throws Exception {
		// The answer is the call's current reqprocess, 1, not SUCC, and the other driver's
		// assignment stays as it was.
		assertEquals("1", call("/setAcceptCall", "98003", "98103", "980003"));
		assertEquals("{reqprocess=1, drvseq=98002, userno=98102}", row(980003).toString());
	}

	@Test
	public void pickupOfOwnCall() throws Exception {
		assertEquals("SUCC", call("/setPickupCall", "98001", "98101", "980002"));
		assertEquals(2, row(980002).get("reqprocess"));
	}

	@Test
	public void pickupOfAnotherDriversCallFails() throws Exception {
		// 980003 belongs to driver 98002, so a pickup by 98001 fails and reqprocess stays at 1.
		assertEquals("FAIL", call("/setPickupCall", "98001", "98101", "980003"));
		assertEquals(1, row(980003).get("reqprocess"));
	}

	@Test
	public void getoffOfOwnCall() throws Exception {
		assertEquals("SUCC", call("/setGetoffCall", "98001", "98101", "980002"));
		// Getting off sets reqprocess to 5 straight from 1; no pickup has to come first.
		assertEquals(5, row(980002).get("reqprocess"));
	}

	@Test
	public void cancelOfOwnCallThenItIsNoLongerCurrent() throws Exception {
		assertEquals("SUCC", call("/setCancelCall", "98001", "98101", "980002"));
		assertEquals(4, row(980002).get("reqprocess"));
		// After cancel sets reqprocess to 4, the call is no longer the driver's current one, so a
		// pickup of it fails.
		assertEquals("FAIL", call("/setPickupCall", "98001", "98101", "980002"));
	}
}
