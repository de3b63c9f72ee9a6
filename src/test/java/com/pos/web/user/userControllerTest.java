package com.pos.web.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.web.servlet.ModelAndView;

import com.pos.web.WebTestBase;

public class userControllerTest extends WebTestBase {

	@Before
	public void clean() {
		db.update("DELETE FROM pos_user WHERE ID LIKE 'utest%'");
		db.update("DELETE FROM admin_log WHERE ID LIKE 'utest%'");
	}

	private ModelAndView login(String id, String pwd) throws Exception {
		return mvc.perform(post("/login/login_access").param("ID", id).param("PWD", pwd)).andReturn().getModelAndView();
	}

	/** Master goes to login/user_list, a centre account to reg/movelist, each with what the view puts in the session. */
	@Test
	public void loginByLevel() throws Exception {
		assertEquals("login/login_form", mvc.perform(get("/")).andReturn().getModelAndView().getViewName());
		db.update("INSERT INTO pos_user (ID, PWD, CENTERCODE, `LEVEL`) VALUES ('utest_m','pm','0','1'), ('utest_c','pc','9977','2')");

		ModelAndView master = login("utest_m", "pm");
		assertEquals("login/user_list", master.getViewName());
		Map m = (Map) master.getModel().get("model");
		assertEquals("yes|utest_m|1|0", m.get("login") + "|" + m.get("id") + "|" + m.get("level") + "|" + m.get("centercode"));

		ModelAndView centre = login("utest_c", "pc");
		assertEquals("reg/movelist", centre.getViewName());
		Map c = (Map) centre.getModel().get("model");
		assertEquals("yes|utest_c|2|9977", c.get("login") + "|" + c.get("id") + "|" + c.get("level") + "|" + c.get("centercode"));
		assertEquals(2, db.queryForInt("SELECT COUNT(*) FROM admin_log WHERE FLAG='LOGIN' AND ID IN ('utest_m','utest_c')"));
	}

	@Test
	public void wrongPasswordBackToForm() throws Exception {
		db.update("INSERT INTO pos_user (ID, PWD, CENTERCODE, `LEVEL`) VALUES ('utest_w','right','0','1')");
		ModelAndView mv = login("utest_w", "wrong");
		assertEquals("login/login_form", mv.getViewName());
		assertFalse(mv.getModel().containsKey("model"));
	}

	/** A new account is stored and listed; the same ID again is refused and leaves the first one as it was. */
	@Test
	public void newAccountThenDuplicateRefused() throws Exception {
		assertEquals("login/user_insert_form", mvc.perform(get("/login/user_insert_form")).andReturn().getModelAndView().getViewName());
		mvc.perform(post("/login/user_insert_access").param("ID", "utest_n").param("PWD", "p1").param("CENTERCODE", "9977")
				.param("LEVEL", "2").param("MEMO", "first").param("KEYTEST", ""));
		mvc.perform(post("/login/user_insert_access").param("ID", "utest_n").param("PWD", "p2").param("CENTERCODE", "1")
				.param("LEVEL", "1").param("MEMO", "second").param("KEYTEST", ""));
		assertEquals("p1|9977|2|first", db.queryForObject(
				"SELECT CONCAT_WS('|', PWD, CENTERCODE, `LEVEL`, MEMO) FROM pos_user WHERE ID='utest_n'", String.class));

		Map model = (Map) mvc.perform(get("/login/list")).andReturn().getModelAndView().getModel().get("model");
		boolean listed = false;
		for (Map row : (List<Map>) model.get("List")) {
			listed |= "utest_n".equals(row.get("ID")) && !row.containsKey("PWD");
		}
		assertTrue(listed);
	}
}
