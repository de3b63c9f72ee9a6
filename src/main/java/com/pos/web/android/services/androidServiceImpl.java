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
	public Document getCheckinitlist(String idx) {
		System.out.println("idx : "+idx);
		
		List<regDomain> list =  regdao.getReg(idx);
		
		
		String centercode = "";

		List<androidDomain> list2 = null;
		List<androidDomain> list3 = null;
		List<androidDomain> list4 = null;
		
		
		HashMap hm = new HashMap();
		XML xml = new XML();
		
		Document document = null;
		
		System.out.println(list.size());
		
		if(list.size() > 0)
		{
			centercode = ((Map) list.get(0)).get("centercode").toString()+"";
			
			regDomain domain = new regDomain();
			domain.setCentercode(centercode);
			domain.setPhoneno(idx);
			list2 = fundao.getCheckidxlist(domain);
			System.out.println("centercode : "+centercode);
			list3 = reg_fundao.getCheckidxlist(domain);
			System.out.println("list2.size() : "+list2.size());
			list4 = center_imageDao.getCenterImageVersion(idx);
			
			hm.clear();
			for(int i = 0; i < list2.size(); i++)
			{
				hm.put("IDX", ((Map) list2.get(i)).get("index").toString()+"");
				hm.put("FUNCODE", ((Map) list2.get(i)).get("funcode").toString()+"");
				hm.put("MEMO", ((Map) list2.get(i)).get("memo").toString()+"");
				hm.put("FLAG", ((Map) list2.get(i)).get("flag").toString()+"");
			
				try{
					xml.insert(hm);
				}
				catch(Exception e){
					e.printStackTrace();
				}
				hm.clear();
			}
			
			System.out.println("list3.size() : "+list3.size());
			for(int i = 0; i < list3.size(); i++)
			{
				hm.put("IDX", ((Map) list3.get(i)).get("index").toString()+"");
				hm.put("FUNCODE", ((Map) list3.get(i)).get("funcode").toString()+"");
				hm.put("MEMO", ((Map) list3.get(i)).get("memo").toString()+"");
				hm.put("FLAG", ((Map) list3.get(i)).get("flag").toString()+"");
			
				try{
					xml.insert(hm);
				}
				catch(Exception e){
					e.printStackTrace();
				}
				hm.clear();
			}
			
			System.out.println("list4.size() : "+list4.size());
			for(int i = 0; i < list4.size(); i++)
			{
				hm.put("IDX", ((Map) list4.get(i)).get("idx").toString()+"");
				hm.put("FUNCODE","CENTERIMAGEVERSION");
				hm.put("MEMO", "센터이미지버전");
				hm.put("FLAG", ((Map) list4.get(i)).get("version").toString()+"");
			
				try{
					xml.insert(hm);
				}
				catch(Exception e){
					e.printStackTrace();
				}
				hm.clear();
				
				hm.put("IDX", ((Map) list4.get(i)).get("idx").toString()+"");
				hm.put("FUNCODE","CENTERCODE");
				hm.put("MEMO", "센터코드");
				hm.put("FLAG", ((Map) list4.get(i)).get("centercode").toString()+"");
			
				try{
					xml.insert(hm);
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}

			
			document = xml.getDocument();
			return document;
		}
		else
		{
			document = xml.getDocument();
			return document;
		}
	}

}
