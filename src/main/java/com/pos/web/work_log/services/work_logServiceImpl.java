/*
 * Builds the model for a trace usage entry's work log map. It loads the entry by idx and compares
 * the caller's key with the entry's WORKLOG_KEY. Only when they match does it read the log rows
 * and grouped driver numbers through the work log DAO. The outcome is reported through keys placed
 * in the returned map.
 */
package com.pos.web.work_log.services;

import com.pos.web.centerdbip.dao.centerdbipDao;
import com.pos.web.trace_gpsuselist.dao.trace_gpsuselistDao;
import com.pos.web.trace_gpsuselist.domain.trace_gpsuselistDomain;
import com.pos.web.work_log.dao.work_logDao;
import com.pos.web.work_log.domain.work_logDomain;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;

@SuppressWarnings({"unused", "rawtypes"})
@Service
@Transactional
public class work_logServiceImpl implements work_logService{
	@Autowired	private centerdbipDao dbipDao;
	@Autowired	private work_logDao work_logDao;
	@Autowired	private trace_gpsuselistDao guldao;

	public ModelMap getWork_logAll(String idx, String key) {
		ModelMap model = new ModelMap();
		
		List<trace_gpsuselistDomain> list = guldao.getDomain(idx);
		System.out.println("setGpsChange list.size = "+list.size());
		// When no entry matches idx, the map comes back empty with no marker key at all.
		if(list.size() > 0){
			// Values are read by column name from the first row; a null column makes toString
			// throw NullPointerException.
			String SERVICES = ((Map) list.get(0)).get("SERVICES").toString();
			String DATE_START = ((Map) list.get(0)).get("DATE_START").toString();
			String DATE_END = ((Map) list.get(0)).get("DATE_END").toString();
			String DRVNO = ((Map) list.get(0)).get("DRVNO").toString();
			String WORKLOG_KEY = ((Map) list.get(0)).get("WORKLOG_KEY").toString();
			
			// Example: a stored key of abc and a key of abc set MONTHOKOK, while a key of abd sets
			// only the secret-key marker.
			if(WORKLOG_KEY.equals(key)){
				model.put("MONTHOKOK","OKOK");
				List<work_logDomain> logs = work_logDao.getAll(idx);
				if(logs.size() > 0){
					// The driver numbers are queried only when at least one log row exists.
					List<work_logDomain> drvnos = work_logDao.getDrvnoList(idx);
					model.put("List", logs);
					model.put("ListDrvno", drvnos);
					model.put("DATE_START", DATE_START);
					model.put("DATE_END", DATE_END);
				}else	model.put("관리자문의(자료가없습니다.)","OKOK");
			}else		model.put("관리자문의(비밀키오류)","OKOK");
		}
		return model;
	}
}
