/*
 * Turns webcallDao lookups and updates into XML Documents. Each public method calls the DAO once,
 * copies the results into a HashMap with string keys, inserts that map into a new XML builder and
 * returns the builder's document. DAO results come back through one-element domain arrays that are
 * created here and filled by the DAO. getDocListCur also rescales each stored position and
 * converts it from Katech to WGS84 through GeoTrans. The class-level @Transactional runs every
 * public call in a transaction.
 */
package com.pos.web.webcall;

import com.pos.web.center.domain.CallClientStateProcDomain;
import com.pos.web.center.domain.CallStateDomain;
import com.pos.web.center.domain.ListCurrentDomain;
import com.pos.web.map.mapDomain;

import java.util.HashMap;
import java.util.List;

import org.jdom.Document;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import system.util.GeoTrans;
import system.util.xml.XML;

@Service
@Transactional
public class webcallServiceImpl implements webcallService {

	@Autowired
	private webcallDao webcallDao;

	@Override 
	public int getCurrentCallId(String phone, CallClientStateProcDomain[] pResult) {
		return webcallDao.getCurrentCallId(phone, pResult);
	}
	
	@Override
	public Document getDocCurrentCallId(String phone) {
        // This one-element array is an out-parameter: the DAO fills pResult[0], and its fields
        // become the TP, callid, agent and spcid entries.
        CallClientStateProcDomain[] pResult = new CallClientStateProcDomain[1];
		pResult[0] = new CallClientStateProcDomain();
		
		this.getCurrentCallId(phone, pResult);
        
		String centercode ="";
		HashMap hm = new HashMap();
		XML xml = new XML();
			hm.clear();
			hm.put("TP", pResult[0].getTP());
			hm.put("callid", pResult[0].getNAllocID());
			hm.put("agent", pResult[0].getAgent());
			hm.put("spcid", pResult[0].getSPCID());
			// An insert failure is only printed, and the document is still returned.
			try {
				xml.insert(hm);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return xml.getDocument();
	}
	
	@Override
	public Document getDocListCur(String phone) {
		List<ListCurrentDomain> list = webcallDao.getListCur(phone);

		String centercode ="";
		HashMap hm = new HashMap();
		XML xml = new XML();

		// A null list and an empty list both return the empty document from a fresh XML.
		if(list == null){
			return xml.getDocument();
			
		} else if(list.size() <= 0) {
			System.out.println("list.size() : " + list.size());
			return xml.getDocument();

		}  else {

			hm.clear();
			for (int i = 0; i < list.size(); i++) {
				ListCurrentDomain item = list.get(i);
				hm.put("ADDRESS1", item.getAddress1());
				hm.put("ADDRESS2", item.getAddress2());
				hm.put("ADDRESS3", item.getAddress3());
				double X = item.getXpos();
				double Y = item.getYpos();
				// Stored positions are divided by ten before conversion, so a stored Xpos of
				// 3000000 enters GeoTrans as 300000.0.
				X = X / 10;
				Y = Y / 10;
				
				
				// These single-slot arrays receive the converted longitude and latitude from
				// GetPoint_KatechWGS84.
				double[] outLon = new double[1];
				double[] outLat = new double[1];
				// Katech coordinates to WGS84 longitude/latitude
				GetPoint_KatechWGS84(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84, X, Y, outLon, outLat);
				
				hm.put("XPOS", outLon[0] + "");
				hm.put("YPOS", outLat[0] + "");
				
				// There is one insert per list item, so the document gets one entry set per row. A
				// failure is printed and the loop goes on.
				try {
					xml.insert(hm);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The map is reused across rows, so it is emptied after each insert.
				hm.clear();
			}
			
			list.clear();

			return xml.getDocument();
		}
	}
	
	@Override
	public Document getCallState(String allocid, int lOption1) {
		int TP;
		
		CallStateDomain[] pResult = new CallStateDomain[1];
		pResult[0] = new CallStateDomain();
		
		// TP is the DAO's return code and is written as a string. pResult[0] carries the call
		// fields.
		TP = webcallDao.getCallState(allocid, pResult, lOption1);

		HashMap hm = new HashMap();
		XML xml = new XML();
		Document document = null;
		try {
			hm.clear();
			hm.put("TP", TP + "");
			hm.put("callstate", pResult[0].getCall_state());
			hm.put("callprocess", pResult[0].getCall_process());
			hm.put("calladd2", pResult[0].getCall_address2());
			hm.put("calladd3", pResult[0].getCall_address3());
			hm.put("callxpos", pResult[0].getCall_xpos());
			hm.put("callypos", pResult[0].getCall_ypos());
			
			// Driver and company fields are added only when TP is 2 and the driver Xpos is not
			// empty. For example, TP 1 yields just the call fields.
			if(TP == 2 && !"".equals(pResult[0].getXpos())) {
				hm.put("drvno", pResult[0].getDriverno());
				hm.put("drvcarnumber", pResult[0].getDriverinfo());
				hm.put("drvphone", pResult[0].getDriverphone());
				hm.put("drvxpos", pResult[0].getXpos());
				hm.put("drvypos", pResult[0].getYpos());
				hm.put("drvname", pResult[0].getDrvname());
				hm.put("compuserno", pResult[0].getUserno());
				hm.put("compid", pResult[0].getGroupid());
			}
			xml.insert(hm);
			document = xml.getDocument();
			hm.clear();
			
		} catch (Exception e) {
			// Unlike getDocCurrentCallId, an insert failure here returns null instead of a
			// document.
			e.printStackTrace();
			return null;
		}
		return document;
	}
	
	@Override
	public Document addCallRecept(String allocid, int groupcode, String phone, mapDomain.Position pos0, mapDomain.Position pos1, String comment) {
		boolean result;
		
		result = webcallDao.getResultAddCallRecept(allocid, groupcode, phone, pos0, pos1, comment);

		HashMap hm = new HashMap();
		XML xml = new XML();
		Document document = null;
		try {
			hm.clear();
			// The boolean outcome is written as the text true or false, and the given allocid is
			// echoed back.
			hm.put("result", result ? "true" : "false");
			hm.put("callid", allocid);
			xml.insert(hm);
			document = xml.getDocument();
			hm.clear();
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return document;
		

	}
	
	@Override
	public Document setCallCancel(int allocid) {
		boolean result;
		
		result = webcallDao.setCallCancel(allocid);

		HashMap hm = new HashMap();
		XML xml = new XML();
		Document document = null;
		try {
			hm.clear();
			// Only the cancel outcome is reported, as true or false.
			hm.put("result", result ? "true" : "false");
			xml.insert(hm);
			document = xml.getDocument();
			hm.clear();
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return document;
		
	}
	
	/**
	 * Both outputs are set to 0.0 before mGeoTrans converts inLon and inLat from inMapCoodSys to
	 * outMapCoodSys.
	 */
	private void GetPoint_KatechWGS84(int inMapCoodSys, int outMapCoodSys, double inLon, double inLat, double[] outLon, double[] outLat) {
		GeoTrans geoTrans = new GeoTrans();
		outLat[0] = 0.0;
		outLon[0] = 0.0;
	
	    geoTrans.mGeoTrans(inMapCoodSys, outMapCoodSys, inLon, inLat, outLon, outLat);
	}
}
