/*
 * Stores an SMS record and echoes it as XML. The domain gets its default fields and is inserted
 * through smsonseDao, then the same values go into a map that is written into a new XML whose
 * document is returned.
 */
package com.pos.web.smsonse.services;

import com.pos.web.smsonse.dao.smsonseDao;
import com.pos.web.smsonse.domain.smsonseDomain;

import java.util.HashMap;

import org.jdom.Document;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import system.util.xml.XML;

@Service
@Transactional
public class smsonseServiceImpl implements smsonseService {
	@Autowired
	private smsonseDao smsonseDao;
	 
	@Override
	public Document setsmsonse(smsonseDomain smsonseDomain) {
		// The callback number is set to the recipient phone, the request date is left empty and
		// the status starts at "0".
		smsonseDomain.setCallback(smsonseDomain.getPhone());
		smsonseDomain.setMsg(smsonseDomain.getMsg());
		smsonseDomain.setPhone(smsonseDomain.getPhone());
		smsonseDomain.setReqdate("");
		smsonseDomain.setStatus("0");
		smsonseDao.setsmsonse(smsonseDomain);
		HashMap hm=new HashMap();
		XML xml= new XML();
		// Appending "" turns a null phone or message into the text "null" in the XML.
		hm.put("setPhone",smsonseDomain.getPhone()+"");
		hm.put("setMsg",smsonseDomain.getMsg()+"");
		hm.put("setCallback",smsonseDomain.getPhone()+"");
		hm.put("setReqdate","");
		hm.put("setStatus","0");
		try {
			xml.insert(hm);
		} catch (Exception e) {
			e.printStackTrace();
		}
		hm.clear();
		return xml.getDocument();
	}
}
