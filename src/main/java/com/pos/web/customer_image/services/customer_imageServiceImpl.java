/*
 * Builds a JDOM document from a center's customer image rows. Each DAO row is read as a Map, and
 * five of its columns are copied into one reused HashMap under upper-case keys. That map is then
 * inserted into the XML builder.
 */
package com.pos.web.customer_image.services;

import com.pos.web.android.domain.androidDomain;
import com.pos.web.customer_image.dao.customer_imageDao;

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
public class customer_imageServiceImpl implements customer_imageService
{
	@Autowired
	private customer_imageDao dao;
	@Override
	public Document getCustomerImageList(String centercode) 
	{
		System.out.println("idx : "+centercode);
		HashMap hm = new HashMap();
		XML xml = new XML();
		List<androidDomain> images = dao.getCustomerImageList(centercode);
		
		for (int i=0; i<images.size(); i++)
		{
			// rows come back from the sql map as maps
			hm.put("IDX", ((Map) images.get(i)).get("idx").toString());
			hm.put("VERSION", ((Map) images.get(i)).get("version").toString());
			hm.put("IMGFILE", ((Map) images.get(i)).get("imgfile").toString());
			hm.put("IMGTYPE", ((Map) images.get(i)).get("imgtype").toString());
			hm.put("MEMO", ((Map) images.get(i)).get("memo").toString());
			
			// An insert failure is only printed, and the loop goes on to the next row.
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
