/*
 * Checks the login-log pages. A client writes a record through /setLogData, and /logList shows
 * records only when the session holds a user, otherwise it redirects to /logView. The list takes
 * either a key/value search, or a date range with login division, newest-first sort and paging by
 * postNum and num. Its model exposes list, count and pageNum.
 */
package com.pos.web.log;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.pos.web.WebTestBase;
import com.pos.web.log.vo.logVO;

public class logControllerTest extends WebTestBase {

	@Test
	public void loginRecordFromClientIsListed() throws Exception {
		// A nanoTime-based id makes the search below match only the record written in this run.
		String id = "c" + System.nanoTime();
		mvc.perform(get("/setLogData").param("id", id).param("username", "홍길동").param("ip", "10.1.2.3").param("isLogin", "1"));

		Map<String, Object> model = mvc.perform(get("/logList").sessionAttr("user", "op").param("searchKey", "id").param("searchValue", id))
				.andReturn().getModelAndView().getModel();
		List<logVO> list = (List<logVO>) model.get("list");
		assertEquals(1, list.size());
		assertEquals("홍길동/10.1.2.3/1", list.get(0).getUsername() + "/" + list.get(0).getIp() + "/" + list.get(0).getIsLogin());
		// createtm is expected as 19 characters, the length of a yyyy-MM-dd HH:mm:ss text.
		assertEquals(19, list.get(0).getCreatetm().length());
	}

	@Test
	public void withoutLoginGoesToLoginPage() throws Exception {
		assertEquals("redirect:/logView", mvc.perform(get("/logList")).andReturn().getModelAndView().getViewName());
	}

	@Test
	public void defaultSearchFiltersDivisionAndDatesSortsAndPages() throws Exception {
		// Clears the January 2001 window so that only the three rows inserted next fall within the
		// searched dates.
		db.update("DELETE FROM loginlog WHERE createtm BETWEEN '2001-01-01' AND '2001-01-31 23:59:59'");
		db.update("INSERT INTO loginlog (id, username, ip, isLogin, createtm) VALUES ('a','A','1.1.1.1','1','2001-01-02 10:00:00'),"
				+ " ('b','B','1.1.1.2','0','2001-01-03 10:00:00'), ('c','C','1.1.1.3','1','2001-01-04 10:00:00')");

		// Division 1 keeps rows a and c, newest first, with one row per page: page 1 shows c and
		// page 2 shows a.
		assertEquals("c", page("1").get(0).getId());
		List<logVO> list = page("2");
		assertEquals(1, list.size());
		assertEquals("a", list.get(0).getId());
	}

	private List<logVO> page(String num) throws Exception {
		Map<String, Object> model = mvc.perform(get("/logList").sessionAttr("user", "op").param("startDate", "2001-01-01").param("endDate", "2001-01-31")
				.param("logDivision", "1").param("newest", "newest").param("postNum", "1").param("num", num))
				.andReturn().getModelAndView().getModel();
		// count 2 is the two division-1 rows, and pageNum 2 follows from one post per page.
		assertEquals(2, model.get("count"));
		assertEquals(2, model.get("pageNum"));
		return (List<logVO>) model.get("list");
	}
}
