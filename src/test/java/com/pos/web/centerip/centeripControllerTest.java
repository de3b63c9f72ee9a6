/*
 * Walks one centre server record through the centerip pages: insert form, insert post, update
 * form, update post and list. Each step reads the List in the model map and compares a row
 * rendered as ip1.ip2.ip3.ip4:port/use_flag, so a change in any one field shows in the assertion.
 * A second row, T512, is seeded and checked last to show that the update changes only the
 * addressed centre.
 */
package com.pos.web.centerip;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.web.servlet.ModelAndView;

import com.pos.web.WebTestBase;
import com.pos.web.centerip.domain.centeripDomain;

public class centeripControllerTest extends WebTestBase {

	/**
	 * Returns the first row whose centercode matches, or null. A null then fails inside address
	 * with a NullPointerException, not an assertion message.
	 */
	private centeripDomain row(List list, String code) {
		for (Object o : list) {
			if (code.equals(((centeripDomain) o).getCentercode())) return (centeripDomain) o;
		}
		return null;
	}

	private String address(centeripDomain d) {
		return d.getIp1() + "." + d.getIp2() + "." + d.getIp3() + "." + d.getIp4() + ":" + d.getPortnum() + "/" + d.getUse_flag();
	}

	@Test
	public void insertThenEditCentreServer() throws Exception {
		// Both codes are deleted first so the insert of T511 does not collide with a row left by
		// an earlier run.
		db.update("DELETE FROM centerip WHERE centercode IN ('T511','T512')");
		db.update("INSERT INTO centerip (centercode, ip1, ip2, ip3, ip4, portnum, use_flag) VALUES ('T512','10','0','0','9','7009','1')");

		assertEquals("centip/insert_form", mvc.perform(get("/centerip/insert")).andReturn().getModelAndView().getViewName());
		ModelAndView mav = mvc.perform(post("/centerip/insert_access").param("centercode", "T511").param("ip1", "10")
				.param("ip2", "0").param("ip3", "0").param("ip4", "5").param("portnum", "7000").param("use_flag", "1"))
				.andReturn().getModelAndView();
		// A successful insert returns straight to the list view, whose model already contains the
		// new row.
		assertEquals("centip/list", mav.getViewName());
		assertEquals("10.0.0.5:7000/1", address(row((List) ((Map) mav.getModel().get("model")).get("List"), "T511")));

		// The update form is keyed by the Uid parameter carrying the centre code, and it must find
		// exactly one row.
		mav = mvc.perform(get("/centerip/update").param("Uid", "T511")).andReturn().getModelAndView();
		assertEquals("centip/update_form", mav.getViewName());
		List form = (List) ((Map) mav.getModel().get("model")).get("List");
		assertEquals(1, form.size());
		assertEquals("10.0.0.5:7000/1", address((centeripDomain) form.get(0)));

		mvc.perform(post("/centerip/update_access").param("centercode", "T511").param("ip1", "192").param("ip2", "168")
				.param("ip3", "1").param("ip4", "20").param("portnum", "7100").param("use_flag", "0"));
		mav = mvc.perform(get("/centerip/list")).andReturn().getModelAndView();
		assertEquals("centip/list", mav.getViewName());
		assertEquals("192.168.1.20:7100/0", address(row((List) ((Map) mav.getModel().get("model")).get("List"), "T511")));
		assertEquals("10.0.0.9:7009/1", address(row((List) ((Map) mav.getModel().get("model")).get("List"), "T512")));
	}
}
