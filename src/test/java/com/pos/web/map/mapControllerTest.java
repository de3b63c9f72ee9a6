/*
 * Tests the pages and XML feeds that show a client and its assigned car on a map. The call helper
 * seeds one callorder, driver and car_current row per test, all keyed by the same id. Each page
 * must forward to the expected JSP and set request attributes for the client phone, the car
 * number, both positions in degrees, and their distance. Error cases forward to the error page
 * with a message in printf. The last test builds the service directly with a stub DAO to check how
 * an empty coordinate string is read.
 */
package com.pos.web.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MvcResult;

import com.pos.web.WebTestBase;

public class mapControllerTest extends WebTestBase {

	/** A call of phone with the client at Seoul City Hall and its car about 1.2 km north-east (Katech x10). */
	private void call(int allocid, String phone, int state) {
		// Removes any earlier call with this id or this phone, so a lookup by phone finds only the
		// row inserted here.
		db.update("DELETE FROM callorder WHERE allocid=? OR phone=?", allocid, phone);
		db.update("DELETE FROM driver WHERE drvseq=?", allocid);
		db.update("DELETE FROM car_current WHERE drvseq=?", allocid);
		// The call's drvseq is the allocid itself, which ties the callorder to the driver and
		// car_current rows below.
		db.update("INSERT INTO callorder (allocid, phone, call_xpos, call_ypos, call_state, drvseq) VALUES (?,?,3099130,5520750,?,?)",
				allocid, phone, state, allocid);
		db.update("INSERT INTO driver (drvseq, carno) VALUES (?, '서울12가3456')", allocid);
		db.update("INSERT INTO car_current (drvseq, xpos, ypos) VALUES (?, 3110000, 5530000)", allocid);
	}

	/**
	 * Performs a GET with one parameter, asserts the forwarded JSP, and returns the request so its
	 * attributes can be read.
	 */
	private MockHttpServletRequest page(String path, String name, String value, String view) throws Exception {
		MvcResult r = mvc.perform(get(path).param(name, value)).andReturn();
		assertEquals("/WEB-INF/views/" + view + ".jsp", r.getResponse().getForwardedUrl());
		return r.getRequest();
	}

	private void assertPositions(MockHttpServletRequest req) {
		assertEquals("01099020001", req.getAttribute("client"));
		assertEquals("서울12가3456", req.getAttribute("car"));
		// The stored client position 3099130, 5520750 and car position 3110000, 5530000 are
		// expected back near these degree values, each within 0.001.
		assertEquals(126.978, Double.parseDouble((String) req.getAttribute("clientX")), 0.001);
		assertEquals(37.5665, Double.parseDouble((String) req.getAttribute("clientY")), 0.001);
		assertEquals(126.990, Double.parseDouble((String) req.getAttribute("carX")), 0.001);
		assertEquals(37.574, Double.parseDouble((String) req.getAttribute("carY")), 0.001);
		// dist has the same 0.001 tolerance. For comparison, the straight-line difference of the
		// expected degree pairs is sqrt(0.012² + 0.0075²) ≈ 0.0142, which is inside it.
		assertEquals(0.0145, Double.parseDouble((String) req.getAttribute("dist")), 0.001);
	}

	@Test
	public void whereIsMyCarByCallId() throws Exception {
		call(990201, "01099020001", 2);
		// With call state 2, /t finds the car by the call id p.
		assertPositions(page("/t", "p", "990201", "map/google/draw_point2"));
	}

	@Test
	public void whereIsMyCarByPhone() throws Exception {
		call(990202, "01099020001", 2);
		// The same kind of call, looked up through the clientp phone parameter instead of the call
		// id.
		assertPositions(page("/t", "clientp", "01099020001", "map/google/draw_point2"));
	}

	@Test
	public void olderPage() throws Exception {
		// The older /t_old page takes a call in state 3 and uses the draw_point view.
		call(990203, "01099020001", 3);
		assertPositions(page("/t_old", "p", "990203", "map/google/draw_point"));
	}

	@Test
	public void callAcceptedPage() throws Exception {
		call(990204, "01099020001", 2);
		MockHttpServletRequest req = page("/call/recept/now", "p", "990204", "callweb/call_recept_after");
		assertPositions(req);
		// The accepted page also exposes the call id as id.
		assertEquals("990204", req.getAttribute("id"));
	}

	@Test
	public void taxiWhereFeed() throws Exception {
		call(990205, "01099020001", 2);
		String xml = mvc.perform(get("/xml/taxiwhere").param("id", "990205")).andReturn().getResponse().getContentAsString();
		// The feed must wrap one item in a root element, with the client's x already in degrees.
		assertTrue(xml, xml.matches("(?s).*<root>\\s*<item>.*<clientX>126\\.97.*</item>\\s*</root>.*"));
		assertTrue(xml, xml.contains("<car>서울12가3456</car>"));
	}

	@Test
	public void poiFeedListsMatchingPlaces() throws Exception {
		db.update("DELETE FROM poi WHERE poiname LIKE '%맵테스트%'");
		// Two names contain the full search text. The third contains only a shorter part of it, so
		// it must not match.
		db.update("INSERT INTO poi (poiname, xpos, ypos) VALUES ('맵테스트 시청', 3099130, 5520750), ('맵테스트 역', 3110000, 5530000), ('다른곳 맵테스', 3110000, 5530000)");
		String xml = mvc.perform(get("/xml/getPOI").param("p", "맵테스트")).andReturn().getResponse().getContentAsString();
		// Splitting on <item> gives one more piece than there are items, so subtracting one counts
		// the items.
		assertEquals(xml, 2, xml.split("<item>").length - 1);
		assertTrue(xml, xml.matches("(?s).*<POI_NAME>맵테스트 시청</POI_NAME>.*") && xml.contains("<POI_NAME>맵테스트 역</POI_NAME>"));
		assertTrue(xml, xml.contains("<XPOS>126.97"));
	}

	@Test
	public void testAndHomePages() throws Exception {
		assertEquals("/WEB-INF/views/map/google/test_map.jsp", mvc.perform(get("/test")).andReturn().getResponse().getForwardedUrl());
		assertEquals("/WEB-INF/views/map/google/test_map.jsp", mvc.perform(get("/map/testmap")).andReturn().getResponse().getForwardedUrl());
		assertEquals("/WEB-INF/views/home.jsp", mvc.perform(get("/home")).andReturn().getResponse().getForwardedUrl());
	}

	@Test
	public void unknownCallIdGivesErrorPageAndEmptyFeed() throws Exception {
		db.update("DELETE FROM callorder WHERE allocid=990299");
		// With no call row, /t forwards to the error page and puts a message in printf.
		assertEquals("필요한 정보가 입력되지 않았습니다.", page("/t", "p", "990299", "views/error_page").getAttribute("printf"));
		// For the same missing call, the XML feed answers with an empty body, not an empty root
		// element.
		assertEquals("", mvc.perform(get("/xml/taxiwhere").param("id", "990299")).andReturn().getResponse().getContentAsString());
	}

	@Test
	public void waitingCallShowsNoCar() throws Exception {
		call(990206, "01099020001", 1);
		// A waiting call in state 1 gets a different error message from a missing call, and no
		// map.
		assertEquals("해당 차량을 찾을 수 없습니다.", page("/t_old", "p", "990206", "views/error_page").getAttribute("printf"));
	}

	@Test
	public void unknownClientPositionShowsNoMap() throws Exception {
		call(990207, "01099020001", 2);
		// Zeroing the client's position gives the same error page and message as a missing call.
		db.update("UPDATE callorder SET call_xpos=0, call_ypos=0 WHERE allocid=990207");
		assertEquals("필요한 정보가 입력되지 않았습니다.", page("/t", "p", "990207", "views/error_page").getAttribute("printf"));
	}

	/** Positions the service makes of a row whose x and y columns read clientXY and carXY. */
	private mapDomain.Position[] positions(String clientXY, String carXY) {
		// TP and both position pairs are set on a bare row, which the stub DAO returns for any id.
		final mapDomain.Proc_Taxiwhere row = new mapDomain.Proc_Taxiwhere();
		row.setTP("1");
		row.setClientPos(clientXY, clientXY);
		row.setCarPos(carXY, carXY);
		mapServiceImpl service = new mapServiceImpl();
		// Injects an anonymous DAO into the private mapDao field; getListSearchPOI is not reached
		// here.
		ReflectionTestUtils.setField(service, "mapDao", new mapDao() {
			public mapDomain.Proc_Taxiwhere getClientAndCarPosition(String strAllocid) { return row; }
			public List<mapDomain.Position> getListSearchPOI(String sPOI) { return null; }
		});
		return service.getClientAndCarPosition("990208");
	}

	@Test
	public void emptyPositionReadsAsUnknown() {
		// new String("") is a separate empty object, so the result depends on its content, not on
		// its identity. Empty reads as 0, while 3110000 becomes 311000.0, a tenth of it.
		mapDomain.Position[] pos = positions(new String(""), "3110000");
		assertEquals(0.0, pos[0].getXpos(), 0);
		assertEquals(311000.0, pos[1].getXpos(), 0);
		pos = positions("3099130", new String(""));
		// With the sides swapped, 3099130 becomes 309913.0 and the car's empty string reads 0.
		assertEquals(309913.0, pos[0].getXpos(), 0);
		assertEquals(0.0, pos[1].getXpos(), 0);
	}
}
