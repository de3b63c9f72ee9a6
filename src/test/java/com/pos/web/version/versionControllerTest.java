/*
 * Checks /android/version, which answers a phone number and APK name with one map rendered as text
 * under "item". For a registered phone it combines the centre's address, port and use flag from
 * centerip with a version row of the APK, and code YES; for an unknown phone the same keys come
 * back null with code NO.
 */
package com.pos.web.version;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.Map;

import org.junit.Test;

import com.pos.web.WebTestBase;

public class versionControllerTest extends WebTestBase {

	private String item(String phone, String apk) throws Exception {
		Map model = (Map) mvc.perform(get("/android/version").param("phonenumber", phone).param("apk", apk))
				.andReturn().getModelAndView().getModel().get("model");
		// item is already a String, so the asserts compare the whole printed list, key order
		// included.
		return (String) model.get("item");
	}

	@Test
	public void knownPhoneGetsVersionAndCentreServer() throws Exception {
		db.update("DELETE FROM reg WHERE phoneno='01099990001'");
		db.update("DELETE FROM centerip WHERE centercode='9901'");
		db.update("DELETE FROM version WHERE filename='test_app.apk'");
		db.update("INSERT INTO centerip (centercode, ip1, ip2, ip3, ip4, portnum, use_flag) VALUES ('9901','127','0','0','1','7000','1')");
		db.update("INSERT INTO reg (phoneno, centercode, drvname, use_flag) VALUES ('01099990001','9901','kim','1')");
		db.update("INSERT INTO version (filename, version, update_flag) VALUES ('test_app.apk','11','0')");
		// Two rows for the same file: the answer must carry version 12 with update_flag 1, not
		// version 11.
		db.update("INSERT INTO version (filename, version, update_flag) VALUES ('test_app.apk','12','1')");

		assertEquals("[{ip=127.0.0.1, portnum=7000, use_falg=1, version=12, filename=test_app.apk, update_flag=1, code=YES, centercode=9901}]",
				item("01099990001", "test_app.apk"));
	}

	@Test
	public void unknownPhoneGetsCodeNo() throws Exception {
		db.update("DELETE FROM reg WHERE phoneno='01099990002'");
		// The ip is four null parts joined with dots, hence null.null.null.null.
		assertEquals("[{ip=null.null.null.null, portnum=null, use_falg=null, version=null, filename=null, update_flag=null, code=NO, centercode=null}]",
				item("01099990002", "missing.apk"));
	}
}
