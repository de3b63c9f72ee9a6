/*
 * Exercises the trace controllers for GPS use jobs: listing and paging trace_gpsuselist rows,
 * creating a job from a multipart form with a picture, deleting a job, and the tracemake,
 * coordinate change, map and viewer pages. Most tests seed a job through job(), which also writes
 * the centerdbip row for SERVICES, then call a page with the job's idx and key; a wrong key is
 * refused. The tracemake window test recomputes the controller's 30-day month arithmetic to find
 * the last closed and first open start day.
 */
package com.pos.web.trace_gpsuselist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Assume;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import com.pos.web.WebTestBase;

import system.util.pagingpage.domin.PagingPage;

public class trace_gpsuselistControllerTest extends WebTestBase {

	private static final String SERVICES = "T83";

	/** A job of driver drvno starting at start ("yyyy-MM-dd HH:mm:ss"), its key "k"+drvno; returns its IDX. */
	private String job(String drvno, String start) {
		// Leaves the driver with just this one job, so MAX(IDX) below is the row inserted here.
		db.update("DELETE FROM trace_gpsuselist WHERE DRVNO = ?", drvno);
		// DATE_END equals DATE_START, and WORKLOG_KEY is "k"+drvno, the value the tests later send
		// as key.
		db.update("INSERT INTO trace_gpsuselist (DRVNO, PHONENUMBER, SERVICES, DATE_START, DATE_END, OS, WORKLOG_KEY) VALUES (?,'010',?,?,?,'WINCE',?)",
				drvno, SERVICES, start, start, "k" + drvno);
		// Replaced each time so the SERVICES code has a single row; its ip1 to ip4 and portnum
		// give the IPPORT that tracemake reports.
		db.update("DELETE FROM centerdbip WHERE services = ?", SERVICES);
		db.update("INSERT INTO centerdbip (services, centercode, ip1, ip2, ip3, ip4, portnum) VALUES (?,'1','127','0','0','1','7070')", SERVICES);
		// IDX is returned as a String because it is only passed on as a request parameter.
		return db.queryForObject("SELECT MAX(IDX) FROM trace_gpsuselist WHERE DRVNO = ?", String.class, drvno);
	}

	private String today() {
		// Today at 10:00, a start date inside tracemake's window.
		return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + " 10:00:00";
	}

	/**
	 * The pages put their data in one map under the model key "model"; this unwraps it.
	 */
	private Map model(ResultActions r) {
		return (Map) r.andReturn().getModelAndView().getModel().get("model");
	}

	@Test
	public void listFiltersByDriverAndPagesByThree() throws Exception {
		db.update("DELETE FROM trace_gpsuselist WHERE DRVNO='918301'");
		for (int i = 0; i < 4; i++) {
			// Four rows for one driver with empty dates: the first page holds three and Page=1
			// holds the remaining one.
			db.update("INSERT INTO trace_gpsuselist (DRVNO, SERVICES, DATE_START, DATE_END, WORKLOG_KEY) VALUES ('918301','1','','','1')");
		}
		Map m = model(mvc.perform(get("/trace/use/list").param("drvno", "918301")).andExpect(view().name("trace/use/list")));
		List<Map> rows = (List<Map>) m.get("List");
		assertEquals(3, rows.size());
		assertEquals("918301", rows.get(0).get("DRVNO"));
		assertEquals(4, ((PagingPage) m.get("Pagingpage")).getTotelcount());
		assertEquals(1, ((List) model(mvc.perform(get("/trace/use/list").param("drvno", "918301").param("Page", "1"))).get("List")).size());
		// 25 pages: a page of the middle block links the whole block
		db.update("INSERT INTO trace_gpsuselist (DRVNO, SERVICES, DATE_START, DATE_END, WORKLOG_KEY) SELECT '918301','1','','','1' FROM seq_1_to_71");
		// 4 rows plus 71 give 75, which at three per page is 25 pages; for Page 15 the last linked
		// page is expected to be 19, below 25, so the block and not the page count bounds the
		// links.
		assertEquals(19, ((PagingPage) model(mvc.perform(get("/trace/use/list").param("drvno", "918301").param("Page", "15"))).get("Pagingpage")).getEndpage());
	}

	@Test
	public void insertStoresJobWithKeyTimeAndPicture() throws Exception {
		mvc.perform(get("/trace/use/insert")).andExpect(view().name("/trace/use/insert_form"));
		db.update("DELETE FROM trace_gpsuselist WHERE DRVNO='918302'");
		// A hand-built multipart body is used so the FILE part can carry a filename and a content
		// type.
		String b = "----trace83";
		String body = "";
		String[][] fields = { { "DRVNO", "918302" }, { "PHONENUMBER", "01083830002" }, { "SERVICES", SERVICES },
				{ "DATE_START", "2024-03-10 10:00:00" }, { "DATE_END", "2024-03-11 10:00:00" }, { "WRITE_USER", "admin" } };
		for (String[] f : fields) {
			// Each field becomes one part: the boundary line, a Content-Disposition header, a
			// blank line, then the value, all separated by CRLF.
			body += "--" + b + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n";
		}
		// The file part holds the five bytes PNG83, followed by the closing boundary ending in --.
		body += "--" + b + "\r\nContent-Disposition: form-data; name=\"FILE\"; filename=\"car.png\"\r\nContent-Type: image/png\r\n\r\nPNG83\r\n--" + b + "--\r\n";
		// Taken before the request, so the CREATETM prefix check uses the hour at which the
		// request starts.
		Calendar before = Calendar.getInstance();
		mvc.perform(post("/trace/use/insert_access").contentType(MediaType.parseMediaType("multipart/form-data; boundary=" + b)).content(body.getBytes(StandardCharsets.UTF_8)))
				.andExpect(view().name("/trace/use/movelist"));
		Map row = db.queryForMap("SELECT * FROM trace_gpsuselist WHERE DRVNO='918302'");
		// month counted from 1 and a 24-hour clock
		String created = before.get(Calendar.YEAR) + "-" + (before.get(Calendar.MONTH) + 1) + "-" + before.get(Calendar.DATE) + " "
				+ before.get(Calendar.HOUR_OF_DAY) + ":";
		// CREATETM is compared only up to the hour and without zero padding, so a single-digit
		// month, day or hour appears as one digit.
		assertTrue(row.get("CREATETM") + " / " + created, row.get("CREATETM").toString().startsWith(created));
		// None of USE_FLOG, OS or WORKLOG_KEY is in the form; the stored row gets N, WINCE and a
		// key of one to seven digits.
		assertEquals("N", row.get("USE_FLOG"));
		assertEquals("WINCE", row.get("OS"));
		assertTrue(row.get("WORKLOG_KEY").toString().matches("[0-9]{1,7}"));
		String img = row.get("FILEIMG").toString();
		// FILEIMG is the web path of the saved picture, with a generated prefix before _car.png;
		// the file itself lies under the directory named by the system property trace.pictureDir.
		assertTrue(img, img.startsWith("/resources/pos_web/picture/") && img.endsWith("_car.png"));
		File file = new File(System.getProperty("trace.pictureDir"), img.substring("/resources/pos_web/picture/".length()));
		assertEquals("PNG83", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		// Removes the saved picture so repeated runs don't leave files behind.
		file.delete();

		db.update("DELETE FROM trace_gpsuselist WHERE DRVNO='918310'");
		// The same fields as plain parameters and no FILE part: the job is still stored, with an
		// empty FILEIMG.
		mvc.perform(post("/trace/use/insert_access").param("DRVNO", "918310").param("PHONENUMBER", "010").param("SERVICES", SERVICES)
				.param("DATE_START", "2024-03-10 10:00:00").param("DATE_END", "2024-03-11 10:00:00").param("WRITE_USER", "admin")).andExpect(view().name("/trace/use/movelist"));
		assertEquals("", db.queryForObject("SELECT FILEIMG FROM trace_gpsuselist WHERE DRVNO='918310'", String.class));
	}

	@Test
	public void deleteNeedsTheJobsKey() throws Exception {
		String idx = job("918303", today());
		// With a wrong key the view is still movelist, but the row is kept.
		mvc.perform(get("/trace/use/delete_access").param("idx", idx).param("key", "wrong")).andExpect(view().name("/trace/use/movelist"));
		assertEquals(1, db.queryForList("SELECT IDX FROM trace_gpsuselist WHERE IDX = ?", idx).size());
		mvc.perform(get("/trace/use/delete_access").param("idx", idx).param("key", "k918303"));
		assertEquals(0, db.queryForList("SELECT IDX FROM trace_gpsuselist WHERE IDX = ?", idx).size());
	}

	@Test
	public void tracemakeGivesCentreServerWithTheKey() throws Exception {
		String idx = job("918304", today());
		// Inside the window MONTHOKOK is OKOK, IPPORT joins the centerdbip parts with dots and a
		// colon, and CARLOG is Y.
		Map m = model(mvc.perform(get("/trace/use/tracemake").param("idx", idx).param("key", "k918304")).andExpect(view().name("/trace/use/tracemake")));
		assertEquals("OKOK", m.get("MONTHOKOK"));
		assertEquals("127.0.0.1:7070", m.get("IPPORT"));
		assertEquals("Y", m.get("CARLOG"));
	}

	@Test
	public void tracemakeWithWrongKeyIsRefused() throws Exception {
		String idx = job("918305", today());
		Map m = model(mvc.perform(get("/trace/use/tracemake").param("idx", idx).param("key", "k0")));
		assertNull(m.get("MONTHOKOK"));
		// A wrong key leaves MONTHOKOK unset and puts OKOK under a separate error key instead.
		assertEquals("OKOK", m.get("관리자문의(비밀키오류)"));
	}

	/** The window: open while (year*12+month)*30+day+(31 or 30 days of the start month) of the start is above (year*12+month)*30+day of today. */
	@Test
	public void tracemakeWindowClosesOneMonthAfterStart() throws Exception {
		Calendar now = Calendar.getInstance();
		Calendar lastYear = (Calendar) now.clone();
		lastYear.add(Calendar.YEAR, -1);
		// A start one year back lies outside the window whatever today is.
		String old = job("918311", new SimpleDateFormat("yyyy-MM-dd 10:00:00").format(lastYear.getTime()));
		assertEquals("관리자에게문의(날짜구분오류)", model(mvc.perform(get("/trace/use/tracemake").param("idx", old).param("key", "k918311"))).get("MONTHOKOK"));
		// Today's value without the year term: both sides of the comparison stay in the same year
		// during the walk below, so year*360 cancels, and so does the choice of counting months
		// from 0.
		int today = now.get(Calendar.MONTH) * 30 + now.get(Calendar.DATE);
		Calendar day = (Calendar) now.clone();
		// Walks back from today to the latest start day whose value plus its month length is no
		// longer above today. Example: today is day 10 of month index 3, value 100; a start on day
		// 10 of month index 2 (length 31) gives 60+10+31=101, still open; day 9 gives 100, not
		// above 100, so the loop stops there.
		while (day.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
			int m = day.get(Calendar.MONTH) + 1;
			int len = (m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10 || m == 12) ? 31 : 30;
			if (day.get(Calendar.MONTH) * 30 + day.get(Calendar.DATE) + len <= today) {
				break;
			}
			day.add(Calendar.DATE, -1);
		}
		// If the walk leaves the current year, no closed start exists this year and the test is
		// skipped rather than failed.
		Assume.assumeTrue(day.get(Calendar.YEAR) == now.get(Calendar.YEAR)); // in January every start this year is inside
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd 10:00:00");
		String closed = job("918306", f.format(day.getTime()));
		// One day later the value is back above today, so that start is still inside the window.
		day.add(Calendar.DATE, 1);
		String open = job("918307", f.format(day.getTime()));
		assertEquals("관리자에게문의(날짜구분오류)", model(mvc.perform(get("/trace/use/tracemake").param("idx", closed).param("key", "k918306"))).get("MONTHOKOK"));
		assertEquals("OKOK", model(mvc.perform(get("/trace/use/tracemake").param("idx", open).param("key", "k918307"))).get("MONTHOKOK"));
	}

	@Test
	public void gpsChangeTurnsKatechIntoLatLonAndShowListsThem() throws Exception {
		String idx = job("918308", today());
		// One logged point for the job, stored as large integers in XPOS and YPOS.
		db.update("INSERT INTO work_log (TRACE_GPSUSELIST_IDX, DRVNO, XPOS, YPOS, LOGTIME) VALUES (?,'918308','3099460','5521830','2024-03-10 10:05:00')", idx);
		// The change page renders an empty view name, hence the forwarded URL /WEB-INF/views/.jsp.
		mvc.perform(get("/trace/use/tracemakegpschange").param("idx", idx).param("key", "k918308")).andExpect(forwardedUrl("/WEB-INF/views/.jsp"));
		Map pos = db.queryForMap("SELECT XPOS, YPOS FROM work_log WHERE TRACE_GPSUSELIST_IDX = ?", idx);
		// After the change XPOS holds the latitude and YPOS the longitude in degrees, about 37.567
		// and 126.978.
		assertEquals(37.567, Double.parseDouble(pos.get("XPOS").toString()), 0.002);
		assertEquals(126.978, Double.parseDouble(pos.get("YPOS").toString()), 0.002);

		// A point of another driver with TRACE_GPSUSELIST_IDX 0 must stay out of this job's lists.
		db.update("INSERT INTO work_log (TRACE_GPSUSELIST_IDX, DRVNO, XPOS, YPOS, LOGTIME) VALUES (0,'918399','3099460','5521830','2024-03-10 10:05:00')");
		Map m = model(mvc.perform(get("/trace/show/show.do").param("idx", idx).param("key", "k918308")).andExpect(view().name("/trace/show/map")));
		List<Map> rows = (List<Map>) m.get("List");
		// show.do lists the values now stored in work_log, the converted ones.
		assertEquals(pos.get("XPOS"), rows.get(0).get("XPOS"));
		assertEquals("2024-03-10 10:05:00", rows.get(0).get("LOGTIME"));
		assertEquals("[{DRVNO=918308}]", m.get("ListDrvno").toString()); // this job's drivers only
		mvc.perform(get("/trace/show/showleft.do")).andExpect(view().name("/trace/show/showleft"));
	}

	@Test
	public void viewerRecordIsStoredWithTheKey() throws Exception {
		String idx = job("918309", today());
		mvc.perform(get("/trace/view/insert").param("idx", idx).param("key", "k918309")).andExpect(view().name("trace/show/insert_form"));
		// Clears earlier viewer rows of this job so queryForMap finds exactly one row.
		db.update("DELETE FROM trace_gpsviewlist WHERE GPSUSELIST_IDX = ?", idx);
		// CREATETM carries the job's key; the record is stored under GPSUSELIST_IDX and the answer
		// is the cscode/list view.
		mvc.perform(post("/trace/view/insert_access").param("GPSUSELIST_IDX", idx).param("CREATETM", "k918309")
				.param("MANAGER_ID", "mgr").param("USE_ID", "police").param("USERMEMO", "memo")).andExpect(view().name("cscode/list"));
		Map row = db.queryForMap("SELECT * FROM trace_gpsviewlist WHERE GPSUSELIST_IDX = ?", idx);
		assertEquals("police", row.get("USE_ID"));
		assertEquals("memo", row.get("USERMEMO"));
	}
}
