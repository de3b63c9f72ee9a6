/*
 * Checks operator login through /logincheck against an agent row seeded before each test. A
 * correct password answers 1 and stores the agent id as the session's user attribute. A wrong one
 * answers 0 and leaves that attribute unset.
 */
package com.pos.web.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

import com.pos.web.WebTestBase;

public class LoginControllerTest extends WebTestBase {

	/**
	 * Recreates the testop agent with a known password before every test, so both tests see the
	 * same credentials.
	 */
	@Before
	public void operator() {
		db.update("DELETE FROM agent WHERE agtid='testop'");
		db.update("INSERT INTO agent (agtid, passwd) VALUES ('testop','pw1234')");
	}

	/**
	 * Here the login form's company parameter carries the agent id testop, and the body returned
	 * is the controller's plain answer.
	 */
	private MvcResult check(String company, String password) throws Exception {
		return mvc.perform(post("/logincheck").param("company", company).param("password", password)).andReturn();
	}

	@Test
	public void loginPageThenOperatorLogsIn() throws Exception {
		assertEquals("login/login", mvc.perform(get("/logView")).andReturn().getModelAndView().getViewName());
		MvcResult r = check("testop", "pw1234");
		assertEquals("1", r.getResponse().getContentAsString());
		assertEquals("testop", r.getRequest().getSession().getAttribute("user"));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		MvcResult r = check("testop", "wrong");
		assertEquals("0", r.getResponse().getContentAsString());
		assertNull(r.getRequest().getSession().getAttribute("user"));
	}
}
