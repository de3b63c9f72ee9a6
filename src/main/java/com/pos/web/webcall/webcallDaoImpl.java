/*
 * Reads call and customer data through named iBATIS statements and copies each result into
 * caller-supplied domain objects or plain return values. Several methods return a status code TP,
 * which is 9 when no row comes back. Each `CallStateDomain[]` or `CallClientStateProcDomain[]`
 * argument must hold an already-built object at index 0, because results are written into it.
 * Stored call and car coordinates are divided by 10 and converted from Katech to WGS84 through
 * GeoTrans.
 */
package com.pos.web.webcall;

import com.pos.web.center.domain.CallClientStateProcDomain;
import com.pos.web.center.domain.CallReceptDomain;
import com.pos.web.center.domain.CallStateDomain;
import com.pos.web.center.domain.ListCurrentDomain;
import com.pos.web.map.mapDomain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

import system.util.GeoTrans;

@Repository
public class webcallDaoImpl implements webcallDao {

	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;

	// 회원정보에서 clientid를 찾는다.
	public Integer GetClientId(String phone) {
		// Zero serves as the "no member" result, and getListCur checks for it.
		Integer m_iClientId = 0;

		// Query
		Object foundClientId = sqlMapClientTemplate.queryForObject("getClientId.query1",
				phone);

		if (foundClientId == null) {
			System.out.println("clientid를 찾을 수 없습니다.");

			// User 정보 없음.
			return 0;
		}

		// The query result must be an Integer, or this cast throws ClassCastException.
		m_iClientId = (Integer) foundClientId;

		System.out.println("GetClientId=" + m_iClientId);

		return m_iClientId;
	}
	
	//콜 정보를 찾는다.
	public List<ListCurrentDomain> getListCur(String phone) {
		int clientid = 0;
		clientid = GetClientId(phone);
		
		// An unknown phone gives null, while a known client with no call rows gives an empty list.
		if(clientid == 0){
			return null;
		}
		
		List<ListCurrentDomain> list = new ArrayList<ListCurrentDomain>();

		
		List<Map<String, Object>> listTmp = sqlMapClientTemplate.queryForList("getListCur.query1", clientid);
		
		if(listTmp.size()>0){
			for(int i = 0 ; i<listTmp.size(); i++){
				ListCurrentDomain item = new ListCurrentDomain();
				item.setPhone(phone);
				// Every row must carry all five columns with non-null values, because toString is
				// called on each one.
				item.setAddress1(listTmp.get(i).get("call_address1").toString());
				item.setAddress2(listTmp.get(i).get("call_address2").toString());
				item.setAddress3(listTmp.get(i).get("call_address3").toString());
				item.setXpos(listTmp.get(i).get("xpos").toString());
				item.setYpos(listTmp.get(i).get("ypos").toString());
				list.add(item);
			}
			return list;
		}
		
		return list;
  	}
	// phone을 기준으로 현재 콜 정보를 찾는다.
	public int getCurrentCallId(String phone, CallClientStateProcDomain[] pResult) {
		// 9 is returned unchanged when the phone has no row, and pResult is then left untouched.
		int TP = 9;
		
		List<Map<String, Object>> listTmp = sqlMapClientTemplate.queryForList("ClientInfo.query3",phone);
		if(listTmp.size()>0){
			TP = Integer.parseInt(listTmp.get(0).get("TP").toString());
			pResult[0].setTP(Integer.toString(TP));
			// A missing nAllocID or nSPCID is stored as "0" rather than null, but agent has no
			// such default.
			pResult[0].setNAllocID(listTmp.get(0).get("nAllocID")!=null?listTmp.get(0).get("nAllocID").toString():"0");
			pResult[0].setAgent(listTmp.get(0).get("agent").toString());
			pResult[0].setSPCID(listTmp.get(0).get("nSPCID")!=null?listTmp.get(0).get("nSPCID").toString():"0");
		}else{
			System.out.println("... ... (error) list size 0.");
		}
		
		return TP;
	}
	
	// == 콜 접수 관련 ==
	public int getCallState(String allocid, CallStateDomain[] pResult, int lOption1) {
		int state = -1;
		int process = -1;
		
		int TP = 9;
		
		
		List<Map<String, Object>> listTmp;
		
		// lOption1의 (1<<24) 비트에 따라 사용할 쿼리를 고른다.
		long oldtime = System.currentTimeMillis();
		
		// Bit 24 of lOption1 (value 16777216) picks DriverInfo.query8 when set and
		// DriverInfo.query9 otherwise. Both queries receive the same allocid.
		if( (lOption1&(1<<24)) > 0 ) {
			listTmp = sqlMapClientTemplate.queryForList("DriverInfo.query8",allocid);
		} else { 
			listTmp = sqlMapClientTemplate.queryForList("DriverInfo.query9",allocid);
		}
		
		long nowtime = System.currentTimeMillis();
		
		double duration = (nowtime - oldtime)/1000;
		
		if(listTmp.size()>0){
			
			state = Integer.parseInt(listTmp.get(0).get("call_state").toString());
			process = Integer.parseInt(listTmp.get(0).get("call_process").toString());
			pResult[0].setCall_state(Integer.toString(state));
			pResult[0].setCall_process(Integer.toString(process));
			
			// The checks run in order. For example, state 2 with process 4 skips the first branch,
			// is not state 3, and has process > 2, so TP becomes 9. State 1 with process 2 reaches
			// the final branch and gets TP 1.
			if(state==2 && (process==3||process==9)){
				TP=2;
			} else if(state==3) {
				TP=3;
			} else if (process >2 ){
				TP = 9;
			} else {
				TP=1;
			}
			pResult[0].setCall_address2(listTmp.get(0).get("call_address2").toString());
			pResult[0].setCall_address3(listTmp.get(0).get("call_address3").toString());
			
			double[] outLon = new double[1];
			double[] outLat = new double[1];
			
			double call_xpos = Double.parseDouble(listTmp.get(0).get("call_xpos").toString());
			
			double call_ypos = Double.parseDouble(listTmp.get(0).get("call_ypos").toString());
			
			// Stored coordinates carry one extra decimal digit, so they are divided by 10.0 before
			// conversion. The same scaling is applied to the car position below.
			GetPoint_KatechWGS84(GeoTrans.TYPE.Katech, GeoTrans.TYPE.WGS84, call_xpos / 10.0, call_ypos / 10.0, outLon, outLat);
			
			pResult[0].setCall_xpos(Double.toString(outLon[0]));
			pResult[0].setCall_ypos(Double.toString(outLat[0]));
			
			// Driver and car details are filled only when the row has a car number. Otherwise
			// these fields in pResult keep whatever values they already had.
			if(listTmp.get(0).get("carno")!= null){
			
			pResult[0].setDriverno(listTmp.get(0).get("drvseq").toString());
			pResult[0].setDriverinfo(listTmp.get(0).get("carno").toString());
			pResult[0].setDriverphone(listTmp.get(0).get("termip").toString());
			pResult[0].setDrvname(listTmp.get(0).get("drvname").toString());
			pResult[0].setUserno(listTmp.get(0).get("userno").toString());
			pResult[0].setGroupid(listTmp.get(0).get("groupid").toString());
			
			
			double xpos, ypos;
			
				
				// A car position is reported only while state is below 3 and xpos is present. In
				// every other case, including a failed conversion, Xpos and Ypos are set to empty
				// strings.
				if ((state < 3) && (listTmp.get(0).get("xpos") != null ))
				{
					xpos = Double.parseDouble(listTmp.get(0).get("xpos").toString());
					ypos = Double.parseDouble(listTmp.get(0).get("ypos").toString());
					
					// 좌표계 변환
					// wgs84 <- katech
					try {
						GeoTrans gtrans = new GeoTrans();
					
						double lon[] = new double[1]; 
						double lat[] = new double[1]; 
						
						lon[0] = 0;
						lat[0] = 0;

						double dInLon, dInLat ;
						dInLon = xpos / 10.0 ;
						dInLat = ypos / 10.0 ;
						
						gtrans.mGeoTrans(GeoTrans.TYPE.Katech,GeoTrans.TYPE.WGS84,dInLon,dInLat,lon,lat);
						pResult[0].setXpos(Double.toString(lon[0]));
						pResult[0].setYpos(Double.toString(lat[0]));
						
					} catch (Exception e) {
						System.out.println("Error) "+"webcallDaoImpl::getCallState()"+" -> 좌표계변환 중 에러가 발생했습니다.");
						pResult[0].setXpos("");
						pResult[0].setYpos("");						
					}	
				}
				else
				{
					pResult[0].setXpos("");
					pResult[0].setYpos("");															
					System.out.println("... ... (warnning) position is null. ->state="+state);
				}
								
			}
		}else{
			System.out.println("... ... (error) list size 0.");
		}
		
		return TP;
	}	
	
	public boolean getResultAddCallRecept(String allocid, int groupcode,
			String phone, mapDomain.Position pos0, mapDomain.Position pos1, String comment) {
		CallReceptDomain parameter = new CallReceptDomain(allocid,groupcode,phone, pos0, pos1, comment);
		
		// Any exception from the insert is printed and turned into false, so the caller never sees
		// it thrown.
		try{
			sqlMapClientTemplate.insert("AddCallRecept.query1",parameter);
			System.out.println("Insert Success!!");
			
			return true;
		}catch(Exception e){
			e.printStackTrace();
			
	    	return false;		
		}
	}
	
	public boolean setCallCancel(int allocID) {
		int result = 0;
		
		try {
			result = sqlMapClientTemplate.update("CallCancel.query1", allocID);
		} catch (Exception e){
			System.out.println("... ... false ->"+e.toString());
			return false;
		}
		// The update returns the number of rows it changed. The call counts as cancelled only if
		// at least one row changed.
		if (result > 0) {
			System.out.println("... ... true ["+result+"]");
		} else {
			System.out.println("... ... false");
		}
		return result > 0;
	}	
	
	private void GetPoint_KatechWGS84(int inMapCoodSys, int outMapCoodSys,
			double inLon, double inLat, double[] outLon, double[] outLat) {

		// A new GeoTrans is made on each call. Results come back in element 0 of outLon and
		// outLat, which are set to zero first.
		GeoTrans gtrans = new GeoTrans();

		outLat[0] = 0;
		outLon[0] = 0;
		
		gtrans.mGeoTrans(inMapCoodSys, outMapCoodSys, inLon, inLat,
				outLon, outLat);
	}	
}
