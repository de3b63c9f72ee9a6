/*
 * Requests the customer web call pages and search endpoints and checks view names, model values
 * and raw bodies. Customer data comes from clientWithCall, which inserts a client and one call
 * whose allocid and spcid are the clientid plus 1900000000; the history and previous-start pages
 * read it back, converting the stored integer coordinates to degrees. Searches are answered from
 * the poi, taxi_fare, car_current and app_version tables or from the map server at STUBS_URL.
 */
package com.pos.web.webcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.servlet.ModelAndView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pos.web.WebTestBase;
import com.pos.web.webcall.vo.CallListInfoVO;
import com.pos.web.webcall.vo.ListCurrentVO;

/** Customer web call, part 1: the pages, the customer's history, choosing start and destination (map server stub). */
public class WebCallPagesTest extends WebTestBase {

	private ModelAndView page(MockHttpServletRequestBuilder req) throws Exception {
		return mvc.perform(req).andReturn().getModelAndView();
	}

	private String body(MockHttpServletRequestBuilder req) throws Exception {
		return mvc.perform(req).andReturn().getResponse().getContentAsString();
	}

	/** a client with one finished call started at Daejeon city hall (Katech x10) */
	private void clientWithCall(String phone) {
		// Calls are deleted before the client, so each run starts with one client holding one
		// call.
		db.update("DELETE FROM callorder WHERE phone = ?", phone);
		db.update("DELETE FROM client WHERE phone = ?", phone);
		db.update("INSERT INTO client (phone) VALUES (?)", phone);
		// clientid is generated on insert and read back to link the call to the client.
		int clientid = db.queryForObject("SELECT clientid FROM client WHERE phone = ?", Integer.class, phone);
		db.update("INSERT INTO callorder (allocid, spcid, clientid, groupcode, phone, call_address1, call_address2, call_address3,"
				+ " call_xpos, call_ypos, call_state, call_process) VALUES (?, ?, ?, '1005', ?, '대전광역시청', '정문', '대전역', 3449874, 4168194, 5, 5)",
				clientid + 1900000000, clientid + 1900000000, clientid, phone);
	}

	@Test
	public void entryPagesShowTheLocalCentre() throws Exception {
		String[][] pages = { { "/call", "callweb/webCallMain" }, { "/mains", "callweb/new/mainSample" }, { "/introCall", "callweb/introCall" },
				{ "/loading", "callweb/loading" }, { "/mobile", "callweb/mobile" }, { "/terms", "callweb/termsinfo" },
				{ "/call/noUsedCall", "callweb/notUsedCall" } };
		for (String[] p : pages) {
			// Each path is asked with the same p and must name its own view.
			assertEquals(p[1], page(get(p[0]).param("p", "01012345678")).getViewName());
		}
		Map<String, Object> main = page(get("/mains").param("p", "01012345678")).getModel();
		// The local centre's settings: its domain, centre code 1005 (the groupcode clientWithCall
		// uses) and the map server address, equal to STUBS_URL.
		assertEquals("http://127.0.0.1:8080/pos_web", main.get("c_domain"));
		assertEquals("1005", main.get("c_code"));
		assertEquals(STUBS_URL, main.get("mapServer"));
		assertEquals("010-0101-0101", page(get("/call/noUsedCall").param("p", "010")).getModel().get("c_centerNum"));
	}

	@Test
	public void phoneEntryThenPreviousStartPointsInWgs84() throws Exception {
		// A p that matches no customer gives the phone entry page.
		assertEquals("callweb/setPhone", page(get("/calls").param("p", "0")).getViewName());
		clientWithCall("01099990011");
		// letters of app links: z0 o1 w2 h3 f4 i5 s6 e7 g8 n9
		ModelAndView mav = page(get("/calls").param("p", "zoznnnnzzoo"));
		assertEquals("callweb/recordStartPoint", mav.getViewName());
		assertEquals("01099990011", mav.getModel().get("custPhone"));
		List<ListCurrentVO> records = (List<ListCurrentVO>) mav.getModel().get("records");
		assertEquals(1, records.size());
		assertEquals("대전광역시청", records.get(0).getCall_address1());
		// Wxpos and Wypos are the stored 3449874, 4168194 converted to degrees: longitude about
		// 127.38489, latitude about 36.35046.
		assertEquals(127.38489, records.get(0).getWxpos(), 0.0001);
		assertEquals(36.35046, records.get(0).getWypos(), 0.0001);
	}

	@Test
	public void historyOfKnownPhoneAndNoneForUnknown() throws Exception {
		clientWithCall("01099990012");
		List<CallListInfoVO> records = (List<CallListInfoVO>) page(get("/getCallList").param("p", "01099990012")).getModel().get("records");
		assertEquals(1, records.size());
		assertEquals("5", records.get(0).getCall_state());
		assertEquals("대전역", records.get(0).getCall_address3());

		db.update("DELETE FROM client WHERE phone = '01099990013'");
		ModelAndView unknown = page(get("/getCallList").param("p", "01099990013"));
		assertEquals("callweb/callListinfo", unknown.getViewName());
		// An unknown phone still gets the history view, but with no records in the model.
		assertNull(unknown.getModel().get("records"));
	}

	@Test
	public void choosingStartAndDestination() throws Exception {
		assertEquals("callweb/mapStartPoint", page(get("/startpoint").param("p", "010")).getViewName());
		assertEquals("대전", page(get("/search").param("p", "010")).getModel().get("c_city"));
		assertEquals("대전역", page(get("/endpoint").param("p", "010").param("poi0", "대전역")).getModel().get("poi0"));
		// local centre option 0x11110011: bit 0 = destination offered
		Map<String, Object> approval = page(get("/approval").param("p", "010").param("xPos", "127.3").param("eXpos", "127.4")).getModel();
		assertEquals("true", approval.get("ePointUse"));
		assertEquals("127.4", approval.get("eXpos"));
		assertEquals("no", approval.get("ePoi0"));

		String near = body(get("/call/search/point").param("x", "127.385").param("y", "36.351"));
		// The point search answers GeoJSON, with five features near the given point.
		assertEquals(5, new JsonParser().parse(near).getAsJsonObject().getAsJsonObject("body").getAsJsonObject("geojson").getAsJsonArray("features").size());
		assertTrue(body(get("/call/search/pointAddr").param("x", "127.385").param("y", "36.351")).contains("\"buildname\":\"대전광역시청\""));
		// POI results are XML led by a display count, two for this name.
		assertTrue(body(get("/call/search/poi").param("poi", "대전역").param("sKatech", "")).startsWith("<result><display>2</display><item><title>대전역</title>"));
		assertTrue(body(get("/call/search/address").param("address", "둔산로 100").param("katech", "")).contains("[36.35046,127.38489]"));
	}

	@Test
	public void searchWithNoResult() throws Exception {
		// Empty results keep their shape: XML with display 0, an empty JSON body, and an empty
		// string when x is blank.
		assertEquals("<result><display>0</display></result>", body(get("/call/search/poi").param("poi", "없는건물").param("sKatech", "")));
		assertEquals("{\"body\":{}}", body(get("/call/search/address").param("address", "없는로 1").param("katech", "")));
		assertEquals("", body(get("/call/search/point").param("x", "").param("y", "36.3")));
	}

	private JsonObject location(MockHttpServletRequestBuilder req) throws Exception {
		// Every location answer wraps its data in a "body" object.
		return new JsonParser().parse(body(req)).getAsJsonObject().getAsJsonObject("body");
	}

	@Test
	public void voiceSearchDatabaseFirstThenAddressApiAndMapServer() throws Exception {
		db.update("DELETE FROM poi WHERE poiname = '음성시험정류장'");
		db.update("INSERT INTO poi (poiname, address, xpos, ypos) VALUES ('음성시험정류장', '시험주소 1', 3400000, 4100000)");
		// A name found in the poi table is answered from the table, with its stored integer
		// coordinates and address.
		JsonObject fromDb = location(get("/getLocations").param("searchTxt", "음성시험정류장").param("func", "1"));
		assertEquals("3400000", fromDb.get("mapx").getAsString());
		assertEquals("시험주소 1", fromDb.get("add").getAsString());

		// ends in a number: refined by the address API, then found by the map server (Katech x10)
		JsonObject address = location(get("/getLocations").param("searchTxt", "둔산로 100").param("func", "1"));
		assertEquals("대전광역시 서구 둔산로 100", address.get("add").getAsString());
		// A delta of 2 allows for rounding after the coordinate conversion.
		assertEquals(3449873, address.get("mapx").getAsInt(), 2);
		assertEquals(4168194, address.get("mapy").getAsInt(), 2);

		// a place name: the map server's place search, city put in front
		JsonObject place = location(get("/getLocations").param("searchTxt", "한밭수목원"));
		assertEquals("3453410", place.get("mapx").getAsString());
		assertEquals("대전 한밭수목원", place.get("poi").getAsString());
	}

	@Test
	public void fareTableIsClosedAlsoWithOneRow() throws Exception {
		db.update("DELETE FROM taxi_fare");
		db.update("INSERT INTO taxi_fare (start_point, end_point, fare) VALUES ('대전광역시청', '대전역', 8600)");
		// Single-quoted text with a cho field; even one row stays a bracketed array.
		String one = "[{'start':'대전광역시청','cho':'ㄷ', 'end':'대전역', 'fare':'8600'}]";
		assertEquals(one, body(get("/taxiFares")));
		// /getArround returns the same list as /taxiFares.
		assertEquals(one, body(get("/getArround")));
		db.update("INSERT INTO taxi_fare (start_point, end_point, fare) VALUES ('대전광역시청', '충남대학교', 8200)");
		// Quotes are swapped to double so Gson parses the answer strictly, as an array of two.
		assertEquals(2, new JsonParser().parse(body(get("/taxiFares")).replace('\'', '"')).getAsJsonArray().size());
	}

	@Test
	public void freeCarsAndAppVersionOfCentre() throws Exception {
		db.update("DELETE FROM car_current WHERE drvseq IN (970001, 970002)");
		// The count is taken relative to what car_current already holds; of the two cars added,
		// only the one with carstatus 0 adds one.
		int before = Integer.parseInt(body(get("/call/possibleStat")));
		db.update("INSERT INTO car_current (drvseq, xpos, ypos, carstatus) VALUES (970001, 3449874, 4168194, 0), (970002, 3449874, 4168194, 2)");
		assertEquals(before + 1, Integer.parseInt(body(get("/call/possibleStat"))));

		// REPLACE lets reruns overwrite centre 9905's version.
		db.update("REPLACE INTO app_version (centercode, version) VALUES ('9905', '2.4.1')");
		assertEquals("2.4.1", body(get("/vCheck").param("ctCode", "9905")));
		// Centre 9906 has no app_version row here, and the body is the text "null".
		assertEquals("null", body(get("/vCheck").param("ctCode", "9906")));
	}
}
