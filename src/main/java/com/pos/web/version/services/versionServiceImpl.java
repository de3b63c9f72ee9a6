/*
 * Puts together, for one phone number, the app version data and the registered connection settings
 * into a ModelMap. Each overload reads the first version row and the first registration row,
 * copies their Map values into fresh domain objects, and stores the raw lists under "vdomain" and
 * "cdomain". It also stores a single text line under "item" that joins ip, port, flags, version,
 * file name, a YES/NO code and center code.
 */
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
		versionDomain appVersion = new versionDomain();
		List<versionDomain> versions = dao.getVersion();
		// With no version row, appVersion keeps the defaults of a new versionDomain, and those
		// defaults are what get written into item.
		if(versions.size()>0) {
			appVersion.setIdx(((Map)versions.get(0)).get("idx").toString());
			appVersion.setFilename(((Map)versions.get(0)).get("filename").toString());
			appVersion.setVersion(((Map)versions.get(0)).get("version").toString());
			appVersion.setUpdate_flag(((Map)versions.get(0)).get("update_flag").toString());
		}
		model.put("vdomain", versions);
		List<cipDomain> cips=dao.getreg(phone);
		cipDomain cip = new cipDomain();
		String code;
		// "code=YES" marks that a registration row exists for the phone; "code=NO" means the cip
		// values used below are the defaults of a new cipDomain.
		if (cips.size()>0) {
			cip.setIp1(((Map) cips.get(0)).get("ip1").toString());
			cip.setIp2(((Map) cips.get(0)).get("ip2").toString());
			cip.setIp3(((Map) cips.get(0)).get("ip3").toString());
			cip.setIp4(((Map) cips.get(0)).get("ip4").toString());
			cip.setPortnum(((Map) cips.get(0)).get("portnum").toString());
			cip.setUse_flag(((Map) cips.get(0)).get("use_flag").toString());
			cip.setCentercode(((Map) cips.get(0)).get("centercode").toString());
			code = "code=YES";
		}else {
			code = "code=NO";
		}
		model.put("cdomain",cips);
		
		String item="[{ip="+cip.getIp1()+"."+cip.getIp2()+"."+cip.getIp3()+"."+cip.getIp4();
		item+=", portnum="+cip.getPortnum();
		item+=", use_falg="+cip.getUse_flag();
		item+=", version="+appVersion.getVersion();
		item+=", filename="+appVersion.getFilename();
		item+=", update_flag="+appVersion.getUpdate_flag();
		item+=", "+code;
		item+=", centercode="+cip.getCentercode();
		item+="}]";
		
		System.out.println(item);
		model.put("item", item);
		return model;
	}
	
	/**
	 * Same as the one-argument overload, except the version row is chosen by apk file name through
	 * dao.getVersion(apk); the controller calls only this overload.
	 */
	public ModelMap getVersion(String phone,String apk) {
		ModelMap model = new ModelMap();
		versionDomain appVersion = new versionDomain();
		List<versionDomain> versions = dao.getVersion(apk);
		if(versions.size()>0) {
			appVersion.setIdx(((Map)versions.get(0)).get("idx").toString());
			appVersion.setFilename(((Map)versions.get(0)).get("filename").toString());
			appVersion.setVersion(((Map)versions.get(0)).get("version").toString());
			appVersion.setUpdate_flag(((Map)versions.get(0)).get("update_flag").toString());
		}
		model.put("vdomain", versions);
		List<cipDomain> cips=dao.getreg(phone);
		cipDomain cip = new cipDomain();
		String code;
		if (cips.size()>0) {
			cip.setIp1(((Map) cips.get(0)).get("ip1").toString());
			cip.setIp2(((Map) cips.get(0)).get("ip2").toString());
			cip.setIp3(((Map) cips.get(0)).get("ip3").toString());
			cip.setIp4(((Map) cips.get(0)).get("ip4").toString());
			cip.setPortnum(((Map) cips.get(0)).get("portnum").toString());
			cip.setUse_flag(((Map) cips.get(0)).get("use_flag").toString());
			cip.setCentercode(((Map) cips.get(0)).get("centercode").toString());
			code = "code=YES";
		}else {
			code = "code=NO";
		}
		model.put("cdomain",cips);
		
		// The item text is built exactly as in the other overload, so both give the same layout.
		String item="[{ip="+cip.getIp1()+"."+cip.getIp2()+"."+cip.getIp3()+"."+cip.getIp4();
		item+=", portnum="+cip.getPortnum();
		item+=", use_falg="+cip.getUse_flag();
		item+=", version="+appVersion.getVersion();
		item+=", filename="+appVersion.getFilename();
		item+=", update_flag="+appVersion.getUpdate_flag();
		item+=", "+code;
		item+=", centercode="+cip.getCentercode();
		item+="}]";
		
		System.out.println(item);
		model.put("item", item);
		return model;
	}

}
