/*
 * Builds the XML startup list for a phone number. It looks up the number's registration and takes
 * the center code from the first row. It then appends center function rows, the phone's own
 * function rows and center image version rows, in that order, each as a record with IDX, FUNCODE,
 * MEMO and FLAG fields. A number with no registration gets the builder's document with nothing
 * inserted.
 */
package com.pos.web.android.services;

import com.pos.web.android.domain.androidDomain;
import com.pos.web.center_fun.dao.center_funDao;
import com.pos.web.center_image.dao.center_imageDao;
import com.pos.web.reg.dao.regDao;
import com.pos.web.reg.domain.regDomain;
import com.pos.web.reg_fun.dao.reg_funDao;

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
public class androidServiceImpl implements androidService{
	
	@Autowired
    private center_funDao fundao;
	
	@Autowired
    private regDao regdao;
	
	@Autowired
    private reg_funDao reg_fundao;
	
	@Autowired
	private center_imageDao center_imageDao;

	@Override
	public Document getCheckinitlist(String phoneno) {
		System.out.println("idx : "+phoneno);
		
		List<regDomain> regs =  regdao.getReg(phoneno);
		
		
		String centercode = "";

		List<androidDomain> centerFuns = null;
		List<androidDomain> regFuns = null;
		List<androidDomain> centerImages = null;
		
		
		// One map is reused for every record and cleared after each insert, so no key carries from
		// one row into the next.
		HashMap hm = new HashMap();
		XML xml = new XML();
		
		System.out.println(regs.size());
		
		// Only the first registration row supplies the center code; any further rows are ignored.
		if(regs.size() > 0)
		{
			centercode = ((Map) regs.get(0)).get("centercode").toString();
			
			regDomain domain = new regDomain();
			domain.setCentercode(centercode);
			domain.setPhoneno(phoneno);
			centerFuns = fundao.getCheckidxlist(domain);
			System.out.println("centercode : "+centercode);
			regFuns = reg_fundao.getCheckidxlist(domain);
			System.out.println("list2.size() : "+centerFuns.size());
			// Image versions are looked up by phone number, not by the center code.
			centerImages = center_imageDao.getCenterImageVersion(phoneno);
			
			for(int i = 0; i < centerFuns.size(); i++)
			{
				hm.put("IDX", ((Map) centerFuns.get(i)).get("index").toString());
				hm.put("FUNCODE", ((Map) centerFuns.get(i)).get("funcode").toString());
				hm.put("MEMO", ((Map) centerFuns.get(i)).get("memo").toString());
				hm.put("FLAG", ((Map) centerFuns.get(i)).get("flag").toString());
			
				// Insert failures are only printed, so that row is dropped and the loop continues
				// with the next.
				try{
					xml.insert(hm);
				}
				catch(Exception e){
					e.printStackTrace();
				}
				hm.clear();
			}
			
			System.out.println("list3.size() : "+regFuns.size());
			for(int i = 0; i < regFuns.size(); i++)
			{
				hm.put("IDX", ((Map) regFuns.get(i)).get("index").toString());
				hm.put("FUNCODE", ((Map) regFuns.get(i)).get("funcode").toString());
				hm.put("MEMO", ((Map) regFuns.get(i)).get("memo").toString());
				hm.put("FLAG", ((Map) regFuns.get(i)).get("flag").toString());
			
				try{
					xml.insert(hm);
				}
				catch(Exception e){
					e.printStackTrace();
				}
				hm.clear();
			}
			
			System.out.println("list4.size() : "+centerImages.size());
			// Each image row yields two records sharing its idx; for example, idx 3, version 2,
			// centercode C1 gives CENTERIMAGEVERSION with FLAG 2, then CENTERCODE with FLAG C1.
			for(int i = 0; i < centerImages.size(); i++)
			{
				hm.put("IDX", ((Map) centerImages.get(i)).get("idx").toString());
				hm.put("FUNCODE","CENTERIMAGEVERSION");
				hm.put("MEMO", "센터이미지버전");
				hm.put("FLAG", ((Map) centerImages.get(i)).get("version").toString());
			
				try{
					xml.insert(hm);
				}
				catch(Exception e){
					e.printStackTrace();
				}
				hm.clear();
				
				// No clear follows this insert, but the next pass overwrites all four keys before
				// inserting again.
				hm.put("IDX", ((Map) centerImages.get(i)).get("idx").toString());
				hm.put("FUNCODE","CENTERCODE");
				hm.put("MEMO", "센터코드");
				hm.put("FLAG", ((Map) centerImages.get(i)).get("centercode").toString());
			
				try{
					xml.insert(hm);
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}

			
			return xml.getDocument();
		}
		else
		{
			return xml.getDocument();
		}
	}

}
