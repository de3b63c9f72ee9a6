/*
 * Base of the web tests: a static field starts the outside-server stubs when the class is first
 * initialized, then the Spring runner injects the context and data source into each test instance,
 * which gets a fresh MockMvc and a JdbcTemplate for direct setup and checks.
 */
package com.pos.web;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import javax.sql.DataSource;

/**
 * Loads the program's own Spring XML (as DispatcherServlet does) against the test database.
 * Before that, starts stubs/OutsideServers.java on a free port and points every setting whose
 * value (surefire systemPropertyVariables) holds @stubs@ at it (@stubs.smtp.port@: its SMTP receiver, on a second free port).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("file:src/main/webapp/WEB-INF/spring/servlet-context.xml")
public abstract class WebTestBase {

	/**
	 * Static, so the stubs start once per JVM and all subclasses share them; a failure here
	 * surfaces as ExceptionInInitializerError and fails every test of the class.
	 */
	protected static final String STUBS_URL = startStubs();

	@Autowired protected WebApplicationContext wac;
	protected MockMvc mvc;
	protected JdbcTemplate db;

	@Autowired
	public void setDataSource(DataSource ds) {
		db = new JdbcTemplate(ds);
	}

	private static String startStubs() {
		try {
			// Port 0 asks the system for a free port; both sockets stay open until both numbers
			// are known, so the two ports differ, and then they close so the stub process can bind
			// them.
			ServerSocket free = new ServerSocket(0);
			int port = free.getLocalPort();
			ServerSocket freeSmtp = new ServerSocket(0);
			int smtpPort = freeSmtp.getLocalPort();
			free.close();
			freeSmtp.close();
			String url = "http://127.0.0.1:" + port;
			for (String name : System.getProperties().stringPropertyNames()) {
				String value = System.getProperty(name);
				if (value.contains("@stubs@") || value.contains("@stubs.smtp.port@")) {
					System.setProperty(name, value.replace("@stubs@", url).replace("@stubs.smtp.port@", String.valueOf(smtpPort)));
				}
			}
			// Runs the stub source file in a child JVM of the same Java home; inheritIO puts its
			// output in the test log.
			final Process stubs = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
					"-Dsmtp.port=" + smtpPort, "stubs/OutsideServers.java", String.valueOf(port)).inheritIO().start();
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					stubs.destroy();
				}
			});
			// Polls until the stub accepts connections: 100 tries 200 ms apart, about 20 seconds,
			// before giving up.
			for (int i = 0; i < 100; i++) {
				try {
					new Socket("127.0.0.1", port).close();
					return url;
				} catch (Exception notYet) {
					Thread.sleep(200);
				}
			}
			throw new IllegalStateException("stubs did not start");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Before
	public void setUpMvc() {
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
	}
}
