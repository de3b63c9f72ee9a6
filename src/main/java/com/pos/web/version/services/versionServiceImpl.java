package com.pos.web.version.services;

import com.pos.web.version.dao.versionDao;

import com.pos.web.version.domain.cipDomain;
import com.pos.web.version.domain.versionDomain;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;

@Service
@Transactional
public class versionServiceImpl implements versionService {

	@Autowired
	private versionDao dao;

	@Override
	public ModelMap getVersion(String phone) {
		ModelMap model = new ModelMap();
		versionDomain domain2 = new versionDomain();
		List<versionDomain> list2 = dao.getVersion();
		if(list2.size()>0) {
			domain2.setIdx(((Map)list2.get(0)).get("idx").toString());
			domain2.setFilename(((Map)list2.get(0)).get("filename").toString());
			domain2.setVersion(((Map)list2.get(0)).get("version").toString());
			domain2.setUpdate_flag(((Map)list2.get(0)).get("update_flag").toString());
		}
		model.put("vdomain", list2);
		List<cipDomain> list=dao.getreg(phone);
		cipDomain domain = new cipDomain();
		String code="";
		if (list.size()>0) {
			domain.setIp1(((Map) list.get(0)).get("ip1").toString());
			domain.setIp2(((Map) list.get(0)).get("ip2").toString());
			domain.setIp3(((Map) list.get(0)).get("ip3").toString());
			domain.setIp4(((Map) list.get(0)).get("ip4").toString());
			domain.setPortnum(((Map) list.get(0)).get("portnum").toString());
			domain.setUse_flag(((Map) list.get(0)).get("use_flag").toString());
			domain.setCentercode(((Map) list.get(0)).get("centercode").toString());
			code = "code=YES";
		}else {
			code = "code=NO";
		}
		model.put("cdomain",list);
		
		String tmp="[{ip="+domain.getIp1()+"."+domain.getIp2()+"."+domain.getIp3()+"."+domain.getIp4();
		tmp+=", portnum="+domain.getPortnum();
		tmp+=", use_falg="+domain.getUse_flag();
		tmp+=", version="+domain2.getVersion();
		tmp+=", filename="+domain2.getFilename();
		tmp+=", update_flag="+domain2.getUpdate_flag();
		tmp+=", "+code;
		tmp+=", centercode="+domain.getCentercode();
		tmp+="}]";
		
		System.out.println(tmp);
		model.put("item", tmp);
		return model;
	}
	
	public ModelMap getVersion(String phone,String apk) {
		ModelMap model = new ModelMap();
		versionDomain domain2 = new versionDomain();
		List<versionDomain> list2 = dao.getVersion(apk);
		if(list2.size()>0) {
			domain2.setIdx(((Map)list2.get(0)).get("idx").toString());
			domain2.setFilename(((Map)list2.get(0)).get("filename").toString());
			domain2.setVersion(((Map)list2.get(0)).get("version").toString());
			domain2.setUpdate_flag(((Map)list2.get(0)).get("update_flag").toString());
		}
		model.put("vdomain", list2);
		List<cipDomain> list=dao.getreg(phone);
		cipDomain domain = new cipDomain();
		String code="";
		if (list.size()>0) {
			domain.setIp1(((Map) list.get(0)).get("ip1").toString());
			domain.setIp2(((Map) list.get(0)).get("ip2").toString());
			domain.setIp3(((Map) list.get(0)).get("ip3").toString());
			domain.setIp4(((Map) list.get(0)).get("ip4").toString());
			domain.setPortnum(((Map) list.get(0)).get("portnum").toString());
			domain.setUse_flag(((Map) list.get(0)).get("use_flag").toString());
			domain.setCentercode(((Map) list.get(0)).get("centercode").toString());
			code = "code=YES";
		}else {
			code = "code=NO";
		}
		model.put("cdomain",list);
		
		String tmp="[{ip="+domain.getIp1()+"."+domain.getIp2()+"."+domain.getIp3()+"."+domain.getIp4();
		tmp+=", portnum="+domain.getPortnum();
		tmp+=", use_falg="+domain.getUse_flag();
		tmp+=", version="+domain2.getVersion();
		tmp+=", filename="+domain2.getFilename();
		tmp+=", update_flag="+domain2.getUpdate_flag();
		tmp+=", "+code;
		tmp+=", centercode="+domain.getCentercode();
		tmp+="}]";
		
		System.out.println(tmp);
		model.put("item", tmp);
		return model;
	}

}
