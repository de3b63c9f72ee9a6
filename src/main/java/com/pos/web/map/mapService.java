/*
 * Lookups behind the map pages: client and car positions by allocation id or client phone, and POI
 * search.
 */
package com.pos.web.map;

import org.jdom.Document;

public interface mapService {

  public mapDomain.Position[] getClientAndCarPosition(String strAllocid);
  
  public Document getClientAndCarPosition2(String strAllocid);
  
  // 호출->예약 차량의 "현재" 위치 보기
  public Document getClientAndCarPosition_Clientid(String strPhone);
  
  public Document getDocSearchPOI(String sPOI);
}
