/*
 * Builds a JDOM Document from the image rows that center_imageDao returns for a centre code. For
 * each row, the idx, version and imgfile columns are copied into one reused HashMap under
 * upper-case keys, and that map is passed to XML.insert. After the loop, the Document is taken
 * from xml.getDocument().
 */
package com.pos.web.center_image.services;

import com.pos.web.android.domain.androidDomain;
import com.pos.web.center_image.dao.center_imageDao;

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
public class center_imageServiceImpl implements center_imageService {
	@Autowired
	private center_imageDao dao;
	
	
		
		
	public Document getCenterImageList(String centercode) {
		System.out.println("idx : " + centercode);
		HashMap hm = new HashMap();
		XML xml = new XML();
		List<androidDomain> images = dao.getCenterImageList(centercode);

		// An empty result skips the loop, so the Document has no rows inserted. A null idx,
		// version or imgfile column throws NullPointerException at toString, which is not caught
		// here.
		for (int i = 0; i < images.size(); i++) {
			// each row comes back from iBATIS as a column map
			hm.put("IDX", ((Map) images.get(i)).get("idx").toString());
			hm.put("VERSION", ((Map) images.get(i)).get("version").toString());
			hm.put("IMGFILE", ((Map) images.get(i)).get("imgfile").toString());
			// If insert throws, only its stack trace is printed, and the loop goes on with the
			// next row.
			try {
				xml.insert(hm);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// The same map is reused for every row, so it is emptied before the next row's values
			// are put in.
			hm.clear();

		}

		return xml.getDocument();
	}
	

}
