/*
 * Service contract that stores an SMS request and returns the result as a JDOM Document.
 */
package com.pos.web.smsonse.services;

import com.pos.web.smsonse.domain.smsonseDomain;

import org.jdom.Document;

public interface smsonseService {
	public Document setsmsonse(smsonseDomain param);

}
