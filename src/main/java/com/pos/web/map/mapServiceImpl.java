package com.pos.web.map;

import java.util.HashMap;
import java.util.List;

import org.jdom.Document;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import com.pos.web.webcall.service.WebCallService;
import com.pos.web.webcall.vo.CallClientStateProcVO;

import system.util.GeoTrans;
import system.util.xml.XML;

@Service
@Transactional
public class mapServiceImpl implements mapService {

	@Autowired
	private mapDao mapDao;
	@Autowired
	private WebCallService webCallService;
		
	/**
	 * m_sAllocID is taken from the phone's current call (the web call's client lookup); with no
	 * current call it stays empty and this method returns null.
	 */
	public Document getClientAndCarPosition_Clientid(String sPhone) {
		System.out.println("> getClientAndCarPosition_Clientid()...");
		
		HashMap m_hashmap = new HashMap();
		
		XML xml = new XML();
		
		String m_sAllocID = "";
		// the phone's current call gives the allocid
		List<CallClientStateProcVO> lCalls = webCallService.getCurrentCallId(sPhone);
		if (lCalls.size() > 0 && lCalls.get(0).getnAllocID() != null) {
			m_sAllocID = lCalls.get(0).getnAllocID();
		}
				
		if (m_sAllocID != "") {
			return getClientAndCarPosition2(m_sAllocID);
		}
			
		return null;
		
	}
	
	/**
	 * Returns an XML document with client and car names, their converted positions, the midpoint
	 * and the distance, or null if the call is not found or the client or the car has no position.
	 * A failed conversion or XML build is thrown on to the caller.
	 */
	public Document getClientAndCarPosition2(String allocID) {
		System.out.println("> getClientAndCarPosition2()...");
		
		HashMap m_hashmap = new HashMap();
		
		XML xml = new XML();
		
		mapDomain.Position lPos[] = getClientAndCarPosition(allocID);
		
		// Null covers a missing row, a TP other than 1, and a failed lookup of the call.
		if (lPos == null) {	
			System.out.println("해당 차량을 찾을 수 없습니다.");
			
			return null;
		}
		
		System.out.println(
				"   -> Client: "+lPos[0].getString()+
				", Driver: "+lPos[1].getString());
		
		try {
			// wgs84 <- katech
			GeoTrans gtrans = new GeoTrans();
			
			// Index 0 is the client and index 1 the car; a zero coordinate means its position was
			// stored as unknown, so no map output is built.
			if (lPos[0].getXpos() == 0 || lPos[0].getYpos() == 0) {
				System.out.println("고객 위치 정보가 올바르지 않습니다.");
				return null;
			}
			if (lPos[1].getXpos() == 0 || lPos[1].getYpos() == 0) {
				System.out.println("차량 위치 정보가 올바르지 않습니다.");
				return null;
			}  		
			
			double lon[] = new double[1]; 
			double lat[] = new double[1]; 
			
			lon[0] = 0;
			lat[0] = 0;
			
			double x = 0.0;
			double y = 0.0;
			
			x = lPos[0].getXpos();
			y = lPos[0].getYpos();
						
			gtrans.mGeoTrans(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84,x,y,lon,lat);
			
			System.out.println("katech->wgs84 : "+"(X:"+lat[0]+", Y:"+lon[0]+")");
			
			m_hashmap.clear();
			m_hashmap.put("client", lPos[0].getName());
			m_hashmap.put("clientX", Double.toString(lon[0]));
			m_hashmap.put("clientY", Double.toString(lat[0]));			
			
			double clientx = lon[0];
			double clienty = lat[0];
			
			gtrans = new GeoTrans();
						
			lon[0] = 0;
			lat[0] = 0;
			
			x = 0.0;
			y = 0.0;
					
			x = lPos[1].getXpos();
			y = lPos[1].getYpos();
			
			// lon and lat are reset first so a failed conversion cannot leave the client's values
			// in place.
			gtrans.mGeoTrans(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84,x,y,lon,lat);
			
			System.out.println("katech->wgs84 : "+"(X:"+lat[0]+", Y:"+lon[0]+")");
						
			m_hashmap.put("car", lPos[1].getName());
			m_hashmap.put("carX", Double.toString(lon[0]));
			m_hashmap.put("carY", Double.toString(lat[0]));
			
			double carx = lon[0];
			double cary = lat[0];

			// 고객과 차량 위치의 중간점
			double centerx = carx+(clientx-carx)/2.0;
			double centery = cary+(clienty-cary)/2.0;

			System.out.println("center : "+"(X:"+centery+", Y:"+centerx+")");

			// 차량과 콜 위치의 거리를 sqrt((x^2)+(y^2)) 형태로 구한다.
			// 피타고라스의 공식 c = sqrt((p^2)+(q^2)) 대입
			double distance = Math.sqrt(Math.pow((clientx-carx),2)+Math.pow((clienty-cary),2));

			System.out.println("client-car : "+"(X:"+(clienty-cary)+", Y:"+(clientx-carx)+") dist->"+distance);
			
			m_hashmap.put("centerX", Double.toString(centerx));
			m_hashmap.put("centerY", Double.toString(centery));
			m_hashmap.put("dist", Double.toString(distance));
			
			xml.insert(m_hashmap);
						
			return xml.getDocument();
		} catch (Exception e) {
			System.out.println("Error) 위치 변환 또는 XML 생성 실패");
			e.printStackTrace();
			
			throw e;
		}		
	}
	
	/**
	 * Index 0 is always the client and index 1 the car; callers rely on that order.
	 */
	public mapDomain.Position[] getClientAndCarPosition(String allocID) {
		mapDomain.Proc_Taxiwhere proc_taxiwhere = mapDao.getClientAndCarPosition(allocID);
		
		if (proc_taxiwhere == null) {
			return null;
		}

		System.out.println("TP: "+proc_taxiwhere.getTP());
		
		// Only TP 1 yields positions; a non-numeric TP throws NumberFormatException.
		if (Integer.parseInt(proc_taxiwhere.getTP()) != 1) {
			return null;
		}
		
		mapDomain.Position items[] = new mapDomain.Position[2];

		items[0] = new mapDomain.Position();
		items[1] = new mapDomain.Position();
		
		mapDomain.Position m_client = items[0];
		mapDomain.Position m_car = items[1];
		
		m_client.setName(proc_taxiwhere.getPhone());
		
		// An empty string means the position is unknown.
		if (proc_taxiwhere.getClientX().equals("")) {
			System.out.println("data.getClientX() -> 알수없음");
			
			m_client.setXpos(0);
			m_client.setYpos(0);
		} else {
			// Stored values are ten times the unit GeoTrans expects; integer division drops the
			// last digit, e.g. 3123457 becomes 312345.
			m_client.setXpos(Integer.parseInt(proc_taxiwhere.getClientX())/10);
			m_client.setYpos(Integer.parseInt(proc_taxiwhere.getClientY())/10);			
		}
		
		m_car.setName(proc_taxiwhere.getDrvinfo());
		
		if (proc_taxiwhere.getCarX().equals("")) {
			System.out.println("data.getCarX() -> 알수없음");
			
			m_car.setXpos(0);
			m_car.setYpos(0);			
		} else {
			m_car.setXpos(Integer.parseInt(proc_taxiwhere.getCarX())/10);
			m_car.setYpos(Integer.parseInt(proc_taxiwhere.getCarY())/10);			
		}
			
		return items;		
	}
	
	// Poi 찾기
	public Document getDocSearchPOI(String sPOI) {
	    List<mapDomain.Position> list = mapDao.getListSearchPOI(sPOI);
	    
	    HashMap m_hashmap = new HashMap();
	    XML m_xml = new XML();
		  
	    // A null or empty result gives an empty document rather than null.
	    if ( (list == null) || (list.size() < 1) )
	    {
	    	// 결과 없음: 빈 문서 반환
			return m_xml.getDocument();
	    }

	    System.out.println("list.size() : "+list.size());

	    m_hashmap.clear();
	    for (int i = 0; i < list.size(); i++) {
	      mapDomain.Position lPosition = list.get(i);
	     
	      System.out.println(lPosition.getString());
	      
			// The map is reused and cleared after each row so one XML entry holds exactly one POI.
			m_hashmap.put("POI_NAME", lPosition.getName());
			m_hashmap.put("XPOS", ""+lPosition.getXpos());
			m_hashmap.put("YPOS", ""+lPosition.getYpos());
		  try
		  {
			  m_xml.insert(m_hashmap);
		  }
		  catch(Exception e)
		  {
			  // A row that fails to insert is skipped and the loop goes on.
			  e.printStackTrace();
		  }
		  
	      m_hashmap.clear();
	    }
	    // This empties the list the DAO returned, so it cannot be reused after this call.
	    list.clear();
	    
		// 완료
		return m_xml.getDocument();
	  }
	
}
