/*
 * Calls the app endpoints through MockMvc and reads either the rendered model or the raw response
 * body. Nearby car and area requests go to the centre server set in the controller's CenterServer
 * field, and the answers are checked after conversion to degrees; one test swaps that field for a
 * host pattern and restores it in finally. SMS sending is checked in sms_send, and /byteTest by
 * capturing System.out.
 */
package com.pos.web.webcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.web.servlet.ModelAndView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pos.web.WebTestBase;
import com.pos.web.webcall.controller.WebCallController;
import com.pos.web.webcall.vo.ArroundListVO;

/** The app-side jobs of WebCallController: nearby cars and areas (centre server stub), SMS templates and sending, payment relay, packet test. */
public class WebCallAppTest extends WebTestBase {

	private String body(MvcResult r) throws Exception {
		return r.getResponse().getContentAsString();
	}

	private JsonArray cars(String center) throws Exception {
		// Each centre is asked from a point close to its own cars; the answer JSON holds the cars
		// under "datas".
		String json = body(mvc.perform(get("/getArroundCar").param("center", center).param("web", "w84")
				.param("x", center.equals("sw") ? "127.0286" : "126.8805263").param("y", center.equals("sw") ? "37.2636" : "35.8035179")).andReturn());
		return new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("datas");
	}

	@Test
	public void carLocationsPageGetsCentreAndPoint() throws Exception {
		ModelAndView mav = mvc.perform(get("/getCarLocations").param("center", "gj").param("web", "w84").param("x", "126.88").param("y", "35.80"))
				.andReturn().getModelAndView();
		assertEquals("callweb/android/getCarLocation", mav.getViewName());
		assertEquals("gj", mav.getModel().get("center"));
		assertEquals("126.88", mav.getModel().get("xPos"));
		assertEquals(System.getProperty("webcall.baseUrl", "https://arround.taxicall.example/arround"), mav.getModel().get("domain"));
	}

	@Test
	public void nearbyCarsComeNearestFirstInWgs84() throws Exception {
		JsonArray datas = cars("gj");
		assertEquals(3, datas.size()); // car 104 is ~13 km away
		JsonObject first = datas.get(0).getAsJsonObject();
		// Car 101 comes first as the nearest; its status is "0" and its position is given in
		// degrees close to the query point.
		assertEquals("101", first.get("drvseq").getAsString());
		assertEquals("0", first.get("status").getAsString());
		assertEquals(126.883, first.get("xpos").getAsDouble(), 0.0002);
		assertEquals(35.805, first.get("ypos").getAsDouble(), 0.0002);
		// gj cars carry no driver name, unlike the sw cars in the next test.
		assertTrue(!first.has("drvname"));
	}

	@Test
	public void swCentreCarsCarryDriverNamePhoneAndCarNo() throws Exception {
		JsonObject first = cars("sw").get(0).getAsJsonObject();
		assertEquals("201", first.get("drvseq").getAsString());
		assertEquals("정기사", first.get("drvname").getAsString());
		assertEquals("01022220201", first.get("cellular").getAsString());
		assertEquals("경기32사2001", first.get("carno").getAsString());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void nearbyAreasAreConvertedToWgs84() throws Exception {
		ModelAndView mav = mvc.perform(get("/getArroundList").param("center", "gj").param("web", "w84").param("x", "126.88").param("y", "35.80"))
				.andReturn().getModelAndView();
		assertEquals("callweb/android/getLocationRecord", mav.getViewName());
		List<ArroundListVO> records = (List<ArroundListVO>) mav.getModel().get("records");
		assertEquals(3, records.size());
		assertEquals("요촌동", records.get(0).getArrName());
		// ArXpos keeps the centre's integer coordinate, while ArWXpos and ArWYpos hold the
		// converted degrees.
		assertEquals(2992436, records.get(0).getArXpos());
		assertEquals(126.883, records.get(0).getArWXpos(), 0.0002);
		assertEquals(35.805, records.get(0).getArWYpos(), 0.0002);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void centreNameLeadingToAnotherHostIsRefused() throws Exception {
		// with the real host pattern, a centre name that ends the host early must not reach that host (here: the stub)
		WebCallController ctl = wac.getBean(WebCallController.class);
		// Saved and restored in finally because the controller bean is shared by every test in the
		// context.
		Object local = ReflectionTestUtils.getField(ctl, "CenterServer");
		ReflectionTestUtils.setField(ctl, "CenterServer", "http://{center}.taxicall.example");
		try {
			// The centre name holds the host of STUBS_URL and a path ending in #, so plain
			// substitution into the pattern would address that host and turn the rest into a
			// fragment; an empty record list shows those areas were not returned.
			String center = STUBS_URL.substring("http://".length()) + "/centers/gj/w84/aroundarea/list#";
			Map<String, Object> model = mvc.perform(get("/getArroundList").param("center", center).param("web", "w84"))
					.andReturn().getModelAndView().getModel();
			assertEquals(0, ((List<ArroundListVO>) model.get("records")).size());
		} finally {
			ReflectionTestUtils.setField(ctl, "CenterServer", local);
		}
	}

	@Test
	public void oneSmsTemplateIsAClosedList() throws Exception {
		db.update("DELETE FROM sms_form");
		db.update("INSERT INTO sms_form (seq, division, title, contents) VALUES (7, '도착', '도착 안내', '도착했습니다')");
		// One row still yields a complete list, written with single quotes rather than strict
		// JSON.
		assertEquals("{'datas' : [{'seq' : '7', 'division' : '도착', 'title' : '도착 안내', 'contents' : '도착했습니다'}]}",
				body(mvc.perform(get("/getSMSData")).andReturn()));
	}

	@Test
	public void sendSmsQueuesTheMessage() throws Exception {
		db.update("DELETE FROM sms_send WHERE phone='01099993001'");
		// With keies the body is "success" and the message is queued with the driver's phone as
		// callback and status 0.
		assertEquals("success", body(mvc.perform(post("/sendSMS").param("custhp", "01099993001").param("drvhp", "01011110101")
				.param("title", "도착 안내").param("contents", "도착했습니다").param("keies", "k1")).andReturn()));
		assertEquals("01011110101|도착 안내|도착했습니다|0", db.queryForObject(
				"SELECT CONCAT(callback,'|',title,'|',msg,'|',status) FROM sms_send WHERE phone='01099993001'", String.class));
	}

	@Test
	public void sendSmsWithoutKeiesQueuesNothing() throws Exception {
		db.update("DELETE FROM sms_send WHERE phone='01099993002'");
		// Without keies the body is "fai" and sms_send gets no row for the phone.
		assertEquals("fai", body(mvc.perform(post("/sendSMS").param("custhp", "01099993002").param("drvhp", "01011110101")
				.param("title", "t").param("contents", "c")).andReturn()));
		assertEquals(0, db.queryForInt("SELECT COUNT(*) FROM sms_send WHERE phone='01099993002'"));
	}

	@Test
	public void paymentRelayAnswersEmptyWhenDeclined() throws Exception {
		// With these values the payment is declined, and the relay still answers 200 with an empty
		// body.
		MvcResult r = mvc.perform(post("/request_payment").param("isFakePay", "N").param("accountid", "acc1")
				.param("cardSeq", "3").param("bizNo", "1234567890").param("fare", "12000")).andReturn();
		assertEquals(200, r.getResponse().getStatus());
		assertEquals("", body(r));
	}

	@Test
	public void byteTestSplitsPacketsAndRest() throws Exception {
		// The controller prints its split to System.out, so the output is captured and the
		// original stream is put back in finally.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			mvc.perform(get("/byteTest").param("hex", "AA0201FDFE02FE33"));
		} finally {
			System.setOut(out);
		}
		String text = printed.toString("UTF-8");
		// Each expected line lists bytes as 0x-prefixed hex, each followed by a space, and ends
		// with a newline.
		assertTrue(text, text.contains("수신데이터: 0x02 0x01 0xFD 0xFE \n"));
		assertTrue(text, text.contains("잔여데이터 : 수신데이터: 0x02 0xFE 0x33 \n"));
	}
}
