/*
 * Builds the app's XML startup list for one phone number.
 */
package com.pos.web.android.services;

import org.jdom.Document;

public interface androidService {
	Document getCheckinitlist(String phoneno);
}
