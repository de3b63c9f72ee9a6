/*
 * Covers login and account pages against pos_user. Passwords are stored as bcrypt hashes; login
 * checks them, routes by LEVEL, fills the model with the session values and writes a LOGIN row to
 * admin_log. The account list pages by five and leaves out PWD. Test account IDs all start with
 * utest, so clean() removes them and their log rows before each test, while other rows in pos_user
 * stay and are counted where page sizes are checked.
 */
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
import org.mindrot.jbcrypt.BCrypt;
import org.springframework.web.servlet.ModelAndView;

import com.pos.web.WebTestBase;

public class userControllerTest extends WebTestBase {

	@Before
	public void clean() {
		// Runs before each test and removes rows of earlier runs, so the fixed utest IDs inserted
		// below don't collide.
		db.update("DELETE FROM pos_user WHERE ID LIKE 'utest%'");
		db.update("DELETE FROM admin_log WHERE ID LIKE 'utest%'");
	}

	private String hash(String pwd) {
		// A fresh salt per call makes each hash different even for the same password, so stored
		// values can only be checked with BCrypt.checkpw.
		return BCrypt.hashpw(pwd, BCrypt.gensalt());
	}

	private ModelAndView login(String id, String pwd) throws Exception {
		return mvc.perform(post("/login/login_access").param("ID", id).param("PWD", pwd)).andReturn().getModelAndView();
	}

	/** Master goes to login/user_list, a centre account to reg/movelist, each with what the view puts in the session. */
	@Test
	public void loginByLevel() throws Exception {
		assertEquals("login/login_form", mvc.perform(get("/")).andReturn().getModelAndView().getViewName());
		db.update("INSERT INTO pos_user (ID, PWD, CENTERCODE, `LEVEL`) VALUES ('utest_m',?,'0','1'), ('utest_c',?,'9977','2')", hash("pm"), hash("pc"));

		ModelAndView master = login("utest_m", "pm");
		assertEquals("login/user_list", master.getViewName());
		Map m = (Map) master.getModel().get("model");
		// Joined with bars so one assert shows the four values; the master account has centercode
		// 0 and level 1.
		assertEquals("yes|utest_m|1|0", m.get("login") + "|" + m.get("id") + "|" + m.get("level") + "|" + m.get("centercode"));

		ModelAndView centre = login("utest_c", "pc");
		assertEquals("reg/movelist", centre.getViewName());
		Map c = (Map) centre.getModel().get("model");
		assertEquals("yes|utest_c|2|9977", c.get("login") + "|" + c.get("id") + "|" + c.get("level") + "|" + c.get("centercode"));
		// Each successful login adds one LOGIN row; with earlier rows removed by clean(), the two
		// logins give exactly two.
		assertEquals(2, db.queryForInt("SELECT COUNT(*) FROM admin_log WHERE FLAG='LOGIN' AND ID IN ('utest_m','utest_c')"));
	}

	@Test
	public void wrongPasswordBackToForm() throws Exception {
		db.update("INSERT INTO pos_user (ID, PWD, CENTERCODE, `LEVEL`) VALUES ('utest_w',?,'0','1')", hash("right"));
		ModelAndView mv = login("utest_w", "wrong");
		assertEquals("login/login_form", mv.getViewName());
		// A wrong password returns the form with no "model" entry, so none of the login values are
		// set.
		assertFalse(mv.getModel().containsKey("model"));
	}

	/** A new account is stored with its password hashed and listed; the same ID again is refused and leaves the first one as it was. */
	@Test
	public void newAccountThenDuplicateRefused() throws Exception {
		assertEquals("login/user_insert_form", mvc.perform(get("/login/user_insert_form")).andReturn().getModelAndView().getViewName());
		mvc.perform(post("/login/user_insert_access").param("ID", "utest_n").param("PWD", "p1").param("CENTERCODE", "9977")
				.param("LEVEL", "2").param("MEMO", "first").param("KEYTEST", ""));
		// Same ID with other values and password: the stored row keeps the first insert's centre,
		// level, memo and password.
		mvc.perform(post("/login/user_insert_access").param("ID", "utest_n").param("PWD", "p2").param("CENTERCODE", "1")
				.param("LEVEL", "1").param("MEMO", "second").param("KEYTEST", ""));
		assertEquals("9977|2|first", db.queryForObject(
				"SELECT CONCAT_WS('|', CENTERCODE, `LEVEL`, MEMO) FROM pos_user WHERE ID='utest_n'", String.class));
		assertTrue(BCrypt.checkpw("p1", db.queryForObject("SELECT PWD FROM pos_user WHERE ID='utest_n'", String.class)));
		// A level 2 account lands on reg/movelist, and logging in with p1 shows the stored hash
		// matches.
		assertEquals("reg/movelist", login("utest_n", "p1").getViewName());

		Map model = (Map) mvc.perform(get("/login/list")).andReturn().getModelAndView().getModel().get("model");
		boolean listed = false;
		for (Map row : (List<Map>) model.get("List")) {
			// listed becomes true only if some row is the new account and that row has no PWD key.
			listed |= "utest_n".equals(row.get("ID")) && !row.containsKey("PWD");
		}
		assertTrue(listed);
	}

	@Test
	public void listPagesByFive() throws Exception {
		// Six more accounts guarantee at least six rows, so the second page is never empty.
		db.update("INSERT INTO pos_user (ID, CENTERCODE, `LEVEL`) SELECT CONCAT('utest_l', seq), '1', '2' FROM seq_1_to_6");
		int all = db.queryForInt("SELECT COUNT(*) FROM pos_user");
		Map model = (Map) mvc.perform(get("/login/list").param("Page", "1")).andReturn().getModelAndView().getModel().get("model");
		// Page 1 is the second page and holds the rows after the first five, at most five.
		// Example: all = 8 gives 3 rows and pageCount (8+4)/5 = 2.
		assertEquals(Math.min(5, all - 5), ((List) model.get("List")).size());
		assertEquals((all + 4) / 5, model.get("pageCount"));
	}
}
