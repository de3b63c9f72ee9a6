package com.pos.web.apikey.services;

import com.pos.web.apikey.dao.apikeyDao;
import com.pos.web.apikey.domain.apikeyDomain;
import com.pos.web.apikey_log.dao.apikey_logDao;
import com.pos.web.apikey_log.domain.apikey_logDomain;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import system.util.xml.XML;

@Service
@Transactional
public class apikeyServiceImpl implements apikeyService {
	@Autowired
	private apikeyDao dao;
	
	@Autowired
	private apikey_logDao logdao;
	
	/**
	 * Logs the request (phone number, flag, ip) and returns the key row(s) of the flag:
	 * one item with FLAG and APIKEY per row, no item for an unknown flag.
	 */
	@Override
	public Document getApiKey(String phoneno, String flag, apikey_logDomain log) {
		System.out.println("apikey : " + phoneno + ", " + flag);
		// The log is written before the lookup, so every request is logged even when the flag has
		// no key.
		logdao.setLog(log);
		
		HashMap hm = new HashMap();
		XML xml = new XML();
		List<apikeyDomain> list = dao.getApikey(flag);
		
		for (int i = 0; i < list.size(); i++) {
			// Values are put as returned, without toString(), so a null column does not throw
			// here.
			hm.put("FLAG", ((Map) list.get(i)).get("flag"));
			hm.put("APIKEY", ((Map) list.get(i)).get("apikey"));
			try {
				xml.insert(hm);
			} catch (Exception e) {
				e.printStackTrace();
			}
			hm.clear();
		}
		return xml.getDocument();
	}
}
