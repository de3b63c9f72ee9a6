/*
 * Tests the centre listing pages through MockMvc, with rows seeded directly in the center and reg
 * tables. The driver-facing list takes a phone number as data. Its model map holds all centres
 * under List, that phone's registrations under List2, and a page count. The popup list returns the
 * centres under the poplist view. Seed rows use T5xx codes and are deleted first, so reruns do not
 * hit duplicate rows.
 */
package com.pos.web.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.web.servlet.ModelAndView;

import com.pos.web.WebTestBase;
import com.pos.web.center.domain.centerDomain;

public class centerControllerTest extends WebTestBase {

	/**
	 * Scans a model list for a centre with both the given code and the given name. Elements are
	 * cast to centerDomain, so any other element type throws ClassCastException.
	 */
	private boolean hasCentre(List list, String code, String name) {
		for (Object o : list) {
			centerDomain c = (centerDomain) o;
			if (code.equals(c.getCentercode()) && name.equals(c.getCentername())) return true;
		}
		return false;
	}

	@Test
	public void driverSeesCentresAndOwnRegistration() throws Exception {
		db.update("DELETE FROM center WHERE centercode IN ('T501','T502')");
		// Removes earlier registrations of the test phone so that List2 holds exactly the one row
		// inserted below.
		db.update("DELETE FROM reg WHERE phoneno='01050000001'");
		db.update("INSERT INTO center (centercode, centername) VALUES ('T501','하나콜'), ('T502','둘콜')");
		db.update("INSERT INTO reg (phoneno, centercode, drvname, use_flag) VALUES ('01050000001','T502','kim','0')");

		ModelAndView mav = mvc.perform(get("/center/list").param("data", "01050000001")).andReturn().getModelAndView();
		assertEquals("center/list", mav.getViewName());
		Map model = (Map) mav.getModel().get("model");
		assertTrue(hasCentre((List) model.get("List"), "T501", "하나콜"));
		assertTrue(hasCentre((List) model.get("List"), "T502", "둘콜"));
		List regs = (List) model.get("List2");
		assertEquals(1, regs.size());
		assertEquals("T502", ((Map) regs.get(0)).get("centercode"));
		assertEquals("kim", ((Map) regs.get(0)).get("drvname"));
		// The page count is the ceiling of the total centre count over five, e.g. 12 centres give
		// (12 + 4) / 5 = 3 pages.
		assertEquals((db.queryForInt("SELECT COUNT(*) FROM center") + 4) / 5, model.get("pageCount"));
	}

	@Test
	public void popupListsAllCentres() throws Exception {
		db.update("DELETE FROM center WHERE centercode='T503'");
		db.update("INSERT INTO center (centercode, centername) VALUES ('T503','셋콜')");

		// No parameters are sent, and the seeded T503 must still appear in the popup's List.
		ModelAndView mav = mvc.perform(get("/center/listweb")).andReturn().getModelAndView();
		assertEquals("center/poplist", mav.getViewName());
		assertTrue(hasCentre((List) ((Map) mav.getModel().get("model")).get("List"), "T503", "셋콜"));
	}
}
