/*
 * Declares the one service call that logs an api key request and answers it as XML.
 */
package com.pos.web.apikey.services;

import com.pos.web.apikey_log.domain.apikey_logDomain;

import org.jdom.Document;

public interface apikeyService {
	public Document getApiKey(String phoneno, String flag, apikey_logDomain log);
}
