/*
 * Drives the customer call flow through the web endpoints against a real database. Each test
 * starts from a phone with no calls or client record and one free driver. A test places a call
 * with recept, and can move it to the allocated state with dispatch by writing the callorder row
 * the way the dispatch program would. It then checks the state strings, the pages' models, the
 * rows the controllers write and the JSON for the tracking map.
 */
package com.pos.web.webcall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.servlet.ModelAndView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pos.web.WebTestBase;

/** Customer web call, part 2: place a call, follow it through dispatch, cancel it, rate the driver. */
public class WebCallRideTest extends WebTestBase {

	/**
	 * Setup deletes this phone's callorder and client rows, so every test sees it as a first-time
	 * caller.
	 */
	static final String PHONE = "01099990021";

	private String body(MockHttpServletRequestBuilder req) throws Exception {
		// Returns the raw response text; the controllers answer short codes such as "suc" and
		// "fai", or JSON.
		return mvc.perform(req).andReturn().getResponse().getContentAsString();
	}

	private ModelAndView page(MockHttpServletRequestBuilder req) throws Exception {
		// For endpoints that render a view; tests read the view name and the model from it.
		return mvc.perform(req).andReturn().getModelAndView();
	}

	@Before
	public void firstTimePhoneAndOneDriver() {
		// Deletes run before the inserts so a rerun or an earlier failed test cannot leave
		// duplicate driver or car rows.
		db.update("DELETE FROM callorder WHERE phone = ?", PHONE);
		db.update("DELETE FROM client WHERE phone = ?", PHONE);
		db.update("DELETE FROM driver WHERE drvseq = 970101");
		db.update("DELETE FROM car_current WHERE drvseq = 970101");
		// The groupcode 1005 matches the code recept sends, and groupid 개인택시 makes the driver's
		// cellular the contact number checked later.
		db.update("INSERT INTO driver (drvseq, drvno, groupcode, drvname, carno, termip, cellular, groupid, compdrv_number, userno)"
				+ " VALUES (970101, '7101', '1005', '최기사', '대전30바7101', '01070007101', '01070007101', '개인택시', '', 7101)");
		// about 490 m west of Daejeon city hall
		db.update("INSERT INTO car_current (drvseq, xpos, ypos, carstatus) VALUES (970101, 3445000, 4168100, 0)");
	}

	/** the call placed from the approval page (city hall to Daejeon station) */
	private String recept() throws Exception {
		// poi1 and ePoi0 are joined into call_address3, as the first test checks, and comment
		// becomes call_address2.
		return body(post("/call/recept").param("code", "1005").param("phone", PHONE).param("x0", "127.38489").param("y0", "36.35046")
				.param("poi0", "대전광역시청").param("comment", "정문 앞").param("x1", "127.43475").param("y1", "36.33236").param("poi1", "대전역")
				.param("ePoi0", "중앙로 215"));
	}

	/** what the dispatch program does: a dispatch id, the car, state allocated */
	private int dispatch(int spcid) {
		// Updates every callorder row for PHONE; setup leaves at most the one recept made. The
		// returned spcid is the callid the tests pass back to the endpoints.
		db.update("UPDATE callorder SET spcid = ?, drvseq = 970101, call_state = 2, call_process = 3 WHERE phone = ?", spcid, PHONE);
		return spcid;
	}

	@Test
	public void firstTimePhonePlacesCallStoredInKatech() throws Exception {
		assertEquals("suc", recept());
		Map<String, Object> row = db.queryForMap("SELECT * FROM callorder WHERE phone = ?", PHONE);
		// A tolerance of 2 absorbs rounding when the controller converts the posted WGS84 degrees
		// into the stored Katech units.
		assertEquals(3449874, ((Number) row.get("call_xpos")).intValue(), 2);
		assertEquals(4168194, ((Number) row.get("call_ypos")).intValue(), 2);
		assertEquals(3494509, ((Number) row.get("end_xpos")).intValue(), 2);
		assertEquals("정문 앞", row.get("call_address2"));
		assertEquals("대전역 중앙로 215", row.get("call_address3"));
		// A spcid of 0 means no dispatch id yet, which is also what the dispatch page reports as
		// spcCallId.
		assertEquals(0, ((Number) row.get("spcid")).intValue());

		Map<String, Object> waiting = page(get("/call/dispatch").param("p", PHONE).param("sfsms", "01011112222")).getModel();
		assertEquals(row.get("allocid").toString(), waiting.get("allocids"));
		assertEquals("0", waiting.get("spcCallId"));
		assertEquals("01011112222", waiting.get("safeSms"));
	}

	@Test
	public void stateWhileWaitingAndOnceAllocated() throws Exception {
		// The format is state/allocid/spcid; with no call the state is 9 and both ids are empty.
		assertEquals("9//", body(get("/call/state").param("phone", PHONE).param("request", "true")));
		recept();
		String allocid = db.queryForObject("SELECT allocid FROM callorder WHERE phone = ?", String.class, PHONE);
		assertEquals("1/" + allocid + "/0", body(get("/call/state").param("phone", PHONE).param("request", "true")));
		dispatch(970201);
		assertEquals("2/" + allocid + "/970201", body(get("/call/state").param("phone", PHONE).param("request", "true")));
		// Without request=true only the state number comes back.
		assertEquals("2", body(get("/call/state").param("phone", PHONE)));
	}

	@Test
	public void cancelTakenCallOnlyOnce() throws Exception {
		recept();
		dispatch(970202);
		// Cancelling an allocated call succeeds once and puts the call in state 9, so a second
		// cancel of the same callid answers "fai".
		assertEquals("suc", body(get("/call/cancel").param("callid", "970202").param("p", PHONE)));
		assertEquals("9", body(get("/call/state").param("phone", PHONE)));
		assertEquals("fai", body(get("/call/cancel").param("callid", "970202").param("p", PHONE)));
	}

	@Test
	public void cancelCallNotTakenYetQueuesRequest() throws Exception {
		recept();
		int allocid = db.queryForObject("SELECT allocid FROM callorder WHERE phone = ?", Integer.class, PHONE);
		// Clears leftovers so the queryForObject below finds exactly one row, not several.
		db.update("DELETE FROM call_cancel_request WHERE allocid = ?", allocid);
		// A callid of 0 means no dispatch id yet, so the cancel is queued in call_cancel_request
		// under the call's centre code.
		assertEquals("suc", body(post("/call/cancel").param("callid", "0").param("p", PHONE)));
		assertEquals(Integer.valueOf(1005),
				db.queryForObject("SELECT centercode FROM call_cancel_request WHERE allocid = ?", Integer.class, allocid));
	}

	@Test
	public void driverOnTheWay() throws Exception {
		recept();
		dispatch(970203);
		// The safe-SMS number gets its own row here, so the message lookup below must find exactly
		// one.
		db.update("DELETE FROM sms_send WHERE phone = '01011112223'");
		ModelAndView card = page(get("/call/receptState").param("callid", "970203").param("p", PHONE).param("sfsms", "01011112223"));
		assertEquals("callweb/receptCallState", card.getViewName());
		assertEquals("최기사", card.getModel().get("drvName"));
		assertEquals("01070007101", card.getModel().get("drvPhone"));
		assertEquals("1005", card.getModel().get("groupCodes"));
		assertEquals("[안심문자]" + PHONE + "님께서 당사의 대전30바7101차량을 탑승하였습니다. 기사님번호는 01070007101입니다.",
				db.queryForObject("SELECT msg FROM sms_send WHERE phone = '01011112223'", String.class));

		JsonObject status = new JsonParser().parse(body(get("/call/receptStatus").param("callid", "970203"))).getAsJsonArray().get(0).getAsJsonObject();
		assertEquals("2", status.get("call_state").getAsString());
		assertEquals(127.38489, status.get("call_xpos").getAsDouble(), 0.0001);
		String[] route = status.get("routes").getAsString().split("\\|");
		assertEquals(487, Integer.parseInt(route[0]), 5);
		// The time equals distance / 8.33 m/s, which is 30 km/h; for 487 m that is about 58 s.
		assertEquals(Integer.parseInt(route[0]) / 8.33, Integer.parseInt(route[1]), 2);
		// The route's points are the car's position first, then the pickup point, joined by &.
		assertTrue(route[2].matches("\\[127\\.3[0-9.]+,36\\.3[0-9.]+\\]&\\[127\\.38489[0-9]*,36\\.35046[0-9]*\\]"));
		assertEquals("01070007101", status.get("termip").getAsString()); // 개인택시: the cellular

		JsonObject car = new JsonParser().parse(body(get("/call/getCurrent").param("drvseq", "970101"))).getAsJsonArray().get(0).getAsJsonObject();
		// The car row holds Katech units (3445000), yet the endpoint answers in degrees.
		assertEquals(127.3800, car.get("xpos").getAsDouble(), 0.001);
		assertEquals("callweb/safetyMap", page(get("/safetyArrive").param("callid", "970203").param("p", PHONE)).getViewName());
	}

	@Test
	public void driverPhotoFallsBackToPlaceholder() throws Exception {
		byte[] photo = mvc.perform(get("/file/img/driver").param("comp", "1005").param("id", "970101")).andReturn().getResponse().getContentAsByteArray();
		// With no stored photo for this driver, the endpoint serves the placeholder image byte for
		// byte.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/driver/err404.jpg")), photo);
	}

	@Test
	public void reviewAndScoreAfterTheRide() throws Exception {
		recept();
		dispatch(970204);
		db.update("UPDATE callorder SET call_state = 5, call_process = 5 WHERE phone = ?", PHONE);
		// Clears the scores of this test and of the unknown-call test so each insert is checked
		// alone.
		db.update("DELETE FROM driver_score WHERE allocid IN (970204, 970299)");
		// drvno=get makes the page look the driver number up from the call; the allocid parameter
		// carries the dispatch id (spcid).
		ModelAndView review = page(get("/review").param("p", PHONE).param("drvno", "get").param("allocid", "970204"));
		assertEquals("7101", review.getModel().get("drvno"));
		assertEquals("suc", body(post("/driverScore").param("allocid", "970204").param("drvno", "7101").param("score", "4")));
		// The score row gets the driver's drvseq from the call, not from the posted drvno.
		assertEquals(Integer.valueOf(970101), db.queryForObject("SELECT drvseq FROM driver_score WHERE allocid = 970204", Integer.class));
		// the survey link carries the letter-encoded driver number: /surveys?drvSeq=zozn
		assertEquals("0109", page(get("/surveys").param("drvSeq", "zozn")).getModel().get("drvSeq"));
	}

	@Test
	public void scoreForUnknownCallFails() throws Exception {
		// Removes any call with this dispatch id, so the score has no call to attach to.
		db.update("DELETE FROM callorder WHERE spcid = 970299");
		assertEquals("fai", body(post("/driverScore").param("allocid", "970299").param("drvno", "7101").param("score", "5")));
	}
}
