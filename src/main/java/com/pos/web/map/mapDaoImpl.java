/*
 * Implements mapDao with iBATIS by running named SQL map statements through the injected
 * SqlMapClientTemplate and turning the row maps into mapDomain objects. POI rows are filtered,
 * scaled by one tenth and converted from KATECH to WGS84 before they are returned. The call lookup
 * checks that the allocation id is an int and copies the first row's fields as strings.
 */
package com.pos.web.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

import system.util.GeoTrans;

@Repository
public class mapDaoImpl implements mapDao {
  
  @Autowired
  private SqlMapClientTemplate sqlMapClientTemplate;

  @SuppressWarnings("unchecked")
  @Override
  public List<mapDomain.Position> getListSearchPOI(String sPOI) {
    System.out.println("List<mapDomain.Position> getListSearchPOI()");
    
    List<mapDomain.Position> list = new ArrayList<mapDomain.Position>();

    List<Map<String, Object>> listTmp = this.sqlMapClientTemplate.queryForList("getPOI.query1", sPOI);
    
    System.out.println("size="+listTmp.size());

    if (listTmp.size() >0) {
      for (int i=0; i<listTmp.size(); i++) {
        mapDomain.Position item = new mapDomain.Position();
        item.setName( listTmp.get(i).get("poiname").toString());
        System.out.println(i + ") " +item.getName());
        int xpos=0, ypos=0; 
        // A row whose xpos text is longer than 7 characters is skipped before parsing, so
        // Integer.parseInt on xpos stays within int range.
        if (listTmp.get(i).get("xpos").toString().length()> 7) {
          System.out.println("length="+listTmp.get(i).get("xpos").toString().length());
          continue;
        }
        else {
          xpos = Integer.parseInt(listTmp.get(i).get("xpos").toString());
          ypos = Integer.parseInt(listTmp.get(i).get("ypos").toString());
        }
        try {
          // katech를 wgs84로 바꿈
          GeoTrans geoTrans = new GeoTrans();
          double[] dLon = new double[1];  // 사용자의 경도 얻음.
          double[] dLat = new double[1];  // 사용자의 위도 얻음.
          dLat[0] = 0;
          dLon[0] = 0; 
          // Stored values are in tenths of a unit; for example, xpos 3095000 becomes 309500.0
          // before conversion.
          double dInLon = (double)xpos/10; // 사용자의 경도 설정
          double dInLat = (double)ypos/10; // 사용자의 위도 설정
          geoTrans.mGeoTrans(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84, dInLon, dInLat, dLon, dLat);
          System.out.println("katech->wgs84 : (X:"+dLat[0]+", Y:"+dLon[0]+")");
          
          item.setXpos(dLon[0]);
          item.setYpos(dLat[0]);
        }
        catch (Exception e) {
          
          System.out.println("Error) mapDaoImpl::getListSearchPOI()...'");
          return null;
        }
        
        list.add(item);
      }
    }
    
    return list;
  }

  @SuppressWarnings("unchecked")
  @Override
  public mapDomain.Proc_Taxiwhere getClientAndCarPosition(String strAllocid) {

    mapDomain.Proc_Taxiwhere item = null;
    Integer nAllocid = 0;
    try {
      // Parsing as a double first lets an id above Integer.MAX_VALUE, such as 3000000000, be
      // reported on its own. A fractional id such as 12.5 passes this check but then fails
      // parseInt and lands in the catch, as does a value below Integer.MIN_VALUE.
      double dVal = Double.parseDouble(strAllocid);
      if (dVal > Integer.MAX_VALUE) {
        System.out.println("... ... allocid over maximum of signed int.");
        return null;
      }
      else {
        nAllocid = Integer.parseInt(strAllocid);
      }
    }
    catch (NumberFormatException e) {
      System.out.println("... ... (error) allocid not INT :" + strAllocid+ "->"+nAllocid);
      
      return null;
    }
    
    // The query receives the original string, not the parsed nAllocid.
    List<Map<String, Object>> listTmp = sqlMapClientTemplate.queryForList("DriverInfo.query4", strAllocid);
    if (listTmp.size() > 0) {
        System.out.println("... ... Find!");
        item = new mapDomain.Proc_Taxiwhere();
        item.setTP(listTmp.get(0).get("TP").toString());
        item.setPhone(listTmp.get(0).get("phone").toString());
        item.setDrvinfo(listTmp.get(0).get("drvinfo").toString());
        // Position columns are copied only when the x column is non-null; otherwise the
        // constructor's empty-string defaults remain.
        if (listTmp.get(0).get("client_x")!=null) {
          item.setClientPos(listTmp.get(0).get("client_x").toString(), listTmp.get(0).get("client_y").toString());
        }
        if (listTmp.get(0).get("car_x")!=null) {
          item.setCarPos(listTmp.get(0).get("car_x").toString(), listTmp.get(0).get("car_y").toString());
        }
    }
    else {
        System.out.println("... ... (error) list size 0.");
    }
    return item;
  }
}
