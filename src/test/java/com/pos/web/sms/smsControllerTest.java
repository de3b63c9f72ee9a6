/*
 * Drives the /sms_check page through MockMvc against the shared test database. Rows are queued in
 * sms_send, the script stubs/sms_agent.sql is run to turn them into monthly result rows, and the
 * page's model is checked for the month start, the matching rows and their result code. Page
 * requests carry an operator under the session attribute "user"; without it the page redirects to
 * the login view.
 */
package com.pos.web.sms;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.core.io.FileSystemResource;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.servlet.ModelAndView;

import com.pos.web.WebTestBase;
import com.pos.web.sms.vo.smsVO;

public class smsControllerTest extends WebTestBase {

	/**
	 * Every page check goes through here so the session holds "user" as testop; the
	 * missing-session test calls mvc directly instead.
	 */
	private ModelAndView operator(MockHttpServletRequestBuilder request) throws Exception {
		return mvc.perform(request.sessionAttr("user", "testop")).andReturn().getModelAndView();
	}

	/** One run of the SMS agent's stand-in. */
	private void smsAgent() {
		ResourceDatabasePopulator agent = new ResourceDatabasePopulator();
		agent.addScript(new FileSystemResource("stubs/sms_agent.sql"));
		DatabasePopulatorUtils.execute(agent, db.getDataSource());
	}

	@Test
	public void queuedSmsSentByAgentShowsInThisMonthsResults() throws Exception {
		// The phone is 018 plus up to eight digits from the nanosecond clock, so a search is
		// unlikely to match rows left by earlier runs.
		String phone = "018" + (System.nanoTime() % 100000000);
		db.update("INSERT INTO sms_send (phone, callback, msg) VALUES (?, '15880000', '배차 안내')", phone);
		smsAgent();

		ModelAndView mav = operator(get("/sms_check").param("searchValue", phone));
		assertEquals("sms/smsMain", mav.getViewName());
		// thisMonth is the current month in yyyy-MM form followed by -01, a String built the same
		// way the page is expected to build it.
		assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()) + "-01", mav.getModel().get("thisMonth"));
		List<smsVO> list = (List<smsVO>) mav.getModel().get("list");
		assertEquals(1, list.size());
		// Callback, text and result are joined by slashes so one assert shows all three; result
		// "0" is expected on the row the agent script produced.
		assertEquals("15880000/배차 안내/0", list.get(0).getCallback() + "/" + list.get(0).getText() + "/" + list.get(0).getResult());
	}

	@Test
	public void startDatePicksItsMonthsTable() throws Exception {
		smsAgent();
		// msg_result_200102 copies the layout of the current month's table, which has to exist
		// already; smsAgent runs just before this line.
		db.execute("CREATE TABLE IF NOT EXISTS msg_result_200102 LIKE msg_result_" + new SimpleDateFormat("yyyyMM").format(new Date()));
		// Emptied so rows from an earlier run don't change the count.
		db.update("DELETE FROM msg_result_200102");
		db.update("INSERT INTO msg_result_200102 (dstaddr, callback, text, request_time, result) VALUES "
				+ "('0101','1588','지난달','2001-02-03 09:00:00','0'), ('0102','1588','실패','2001-02-04 09:00:00','1')");

		// A startDate in 2001-02 makes the page read msg_result_200102; with send=1 only the row
		// with result '1' (dstaddr 0102) is listed, so count is 1.
		ModelAndView mav = operator(get("/sms_check").param("searchKey", "text").param("searchValue", "")
				.param("startDate", "2001-02-01").param("endDate", "2001-02-28").param("send", "1"));
		assertEquals(1, mav.getModel().get("count"));
		assertEquals("0102", ((List<smsVO>) mav.getModel().get("list")).get(0).getDstaddr());
	}

	@Test
	public void withoutOperatorSessionGoesToLogin() throws Exception {
		assertEquals("redirect:/logView", mvc.perform(get("/sms_check")).andReturn().getModelAndView().getViewName());
	}
}
