/*
 * Requests /car_current through MockMvc and checks only that the controller resolves the
 * carlog/carlog view name.
 */
package com.pos.web.carlog;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.Test;

import com.pos.web.WebTestBase;

public class carlogControllerTest extends WebTestBase {

	@Test
	public void carPage() throws Exception {
		assertEquals("carlog/carlog", mvc.perform(get("/car_current")).andReturn().getModelAndView().getViewName());
	}
}
