/*
 * Implements the data access interface over an iBATIS SqlMapClientTemplate, mapping each method to
 * one or two named mapped statements. Record and call-list lookups by phone first resolve a client
 * id through GetClientId and return null when that id is 0. Writes catch exceptions from the
 * statement, print the stack trace and return false, 0 or "fail". The POI and SMS form lookups
 * return null on failure, while the other reads let exceptions reach the caller.
 */
package com.pos.web.webcall.dao;

import com.pos.web.webcall.vo.CallClientStateProcVO;
import com.pos.web.webcall.vo.CallListInfoVO;
import com.pos.web.webcall.vo.CallReceptVO;
import com.pos.web.webcall.vo.CallStateVO;
import com.pos.web.webcall.vo.CarCurrentVO;
import com.pos.web.webcall.vo.DriverScoreVO;
import com.pos.web.webcall.vo.ListCurrentVO;
import com.pos.web.webcall.vo.PoiDataVO;
import com.pos.web.webcall.vo.PossibleCallStateVO;
import com.pos.web.webcall.vo.SaftySmsVO;
import com.pos.web.webcall.vo.SendSMSFormVO;
import com.pos.web.webcall.vo.SendSMSVO;
import com.pos.web.webcall.vo.TaxiFareVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class WebCallDaoImpl implements WebCallDao
{
	/**
	 * Spring-injected template shared by every method; each statement id passed to it must exist
	 * in the SQL map configuration.
	 */
	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;
	
	/**
	 * Runs getClientId.query1 with the phone and maps a missing row to 0, which callers read as
	 * "no client", so a stored client id of 0 would look the same as no match. The result is cast
	 * to Integer, so the statement must yield an integer value.
	 */
	public Integer GetClientId(String phone)
	{
		Object foundClientId =  sqlMapClientTemplate.queryForObject("getClientId.query1", phone);
		if(foundClientId == null)
			return 0 ;
		return (Integer)foundClientId;
	}
	
	@Override
	public List<ListCurrentVO> getRecourdList(String phone)
	{
		int clientid = 0;
		clientid = GetClientId(phone);
		
		System.out.println("client id : "+clientid);
		// Callers must null-check: an unknown phone gives null here, while a known client with no
		// records gives the query's list.
		if(clientid == 0)
			return null ;
		
		List<ListCurrentVO> recordLists = new ArrayList<ListCurrentVO>() ;
		recordLists = sqlMapClientTemplate.queryForList("getCallRecord.query1", clientid);
		
		System.out.println("load Complete");
		return recordLists;	
	}
	
	
	@Override
	public List<CallClientStateProcVO> getCurrentCallId(String phone)
	{
		List<CallClientStateProcVO> result = sqlMapClientTemplate.queryForList("clientInfo.query3",phone);
		// empty list when the phone has no call; callers take that as TP "9"
		if(result.size()<=0)
			return result;
		
		return result;
	}
	
	@Override
	public boolean receptCall(CallReceptVO param)
	{
		
		try{
			
			// A non-empty first detail POI selects query2_app, otherwise query1_app. A null value
			// throws NullPointerException at this call, and the catch below turns that into false.
			if(!param.geteDetailPoi0().equals(""))
				sqlMapClientTemplate.insert("AddCallRecept.query2_app",param);	
			else
				sqlMapClientTemplate.insert("AddCallRecept.query1_app",param);
			return true;
				
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		
	}

	@Override
	public int setCallCancel(String allocId) {
		int result = 0;
		// Parsed before the try, so a non-numeric id throws NumberFormatException to the caller
		// instead of returning 0. For example, "123" updates with 123, and the result is the
		// update's row count, so 0 also means no row matched.
		int allocData = Integer.parseInt(allocId);
		
		System.out.println(allocData);
		try{
			result = sqlMapClientTemplate.update("CallCancel.query1",allocData);
			return result;
			
		}catch(Exception e){
			e.printStackTrace();
			return result;
		}
		
	}
	
	@Override
	public int setReCallCancel(String allocId,String centerCode) {
		int result = 0;
		
		// Both values go in as Integer under the keys allocId and centerCode that the mapped
		// statement reads. Parse failures happen before the try and propagate.
		Map<String, Integer> param = new HashMap<String, Integer>();
		param.put("allocId", Integer.parseInt(allocId));
		param.put("centerCode", Integer.parseInt(centerCode));
		
		try{
			sqlMapClientTemplate.insert("CallCancel.query2", param);
			// Set to 1 whenever the insert completes, whatever it affected; it stays 0 only when
			// the insert throws.
			result = 1;
			return result;
			
		}catch(Exception e){
			e.printStackTrace();
			return result;
		}
		
	}

	@Override
	public List<CallStateVO> getCallStateDetail(String spcId, int centerOption)
	{
		int state = -1;
		int process = -1;
		int TP = 9;
		
		List<CallStateVO> status;

		// option bit 0x1000000 selects the alternate call state query
		if ((centerOption & 0x1000000) > 0) {

			// Example: 0x1000000 is 16777216, so centerOption 16777217 (0x1000001) has the bit and
			// runs query1, while 0x0FFFFFF lacks it and runs query2.
			System.out.println("CallState16777216");
			
			status = sqlMapClientTemplate
					.queryForList ("getCallState.query1",
							spcId);

			System.out.println(status.size() + "");

		} else {

			status = sqlMapClientTemplate
					.queryForList ("getCallState.query2",
							spcId);

		}
		return status;
	}

	@Override
	public String getGroupCode(String spcId)
	{
		// The cast requires the statement to yield a string; with no matching row queryForObject
		// returns null.
		return (String) sqlMapClientTemplate.queryForObject("CallGroup.query1", spcId);
	}

	@Override
	public String getDriverNo(String spcId)
	{
		return (String) sqlMapClientTemplate.queryForObject("CallDrvno.query1", spcId);
	}

	@Override
	public List<PossibleCallStateVO> getPossibleCallStat()
	{
		return sqlMapClientTemplate.queryForList("getPossibleState.query1");
	}

	@Override
	public List<TaxiFareVO> getTaxiFareInfos()
	{
		return sqlMapClientTemplate.queryForList("getTaxiFare.query1");
	}

	@Override
	public String sendSaftySms(SaftySmsVO saftysms)
	{
		try
		{
			sqlMapClientTemplate.insert("sendSaftySms.query1",saftysms);
			// Callers get these literal strings rather than an exception, so they must compare the
			// text to detect failure.
			return "success";	
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return "fail";
		}		
		
	}

	@Override
	public List<CarCurrentVO> getCurrentDetail(int drvseq)
	{
		return sqlMapClientTemplate.queryForList("getCarcurrent.query1",drvseq);
	}

	@Override
	public boolean setDriverScore(DriverScoreVO param) {
		try
		{
			sqlMapClientTemplate.insert("setDriverScore.query1",param);
			return true;	
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}	

	}

	@Override
	public List<CallListInfoVO> getCallListDetail(String phone)
	{
		int clientid = 0;
		clientid = GetClientId(phone);
		
		if(clientid == 0)
			return null;
		
		return sqlMapClientTemplate.queryForList("recordList.query1",clientid);
		
	}

	@Override
	public List<PoiDataVO> getPoiDataDetail(String poiName) {
		// Stays null when the query throws, so null means failure, while an empty list means no
		// POI matched the name.
		List<PoiDataVO> pois = null;
		try
		{
			pois = sqlMapClientTemplate.queryForList("getpoi.query1",poiName);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return pois;
	}

	@Override
	public String sendSaftySms(SendSMSVO param)
	{
		try
		{
			// Uses query2, whereas the SaftySmsVO overload uses query1; the parameter type alone
			// picks which overload and statement run.
			sqlMapClientTemplate.insert("sendSaftySms.query2",param);
			return "success";	
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return "fail";
		}		
		
	}

	@Override
	public List<SendSMSFormVO> getSmsForms() {
		// As with the POI lookup, null signals a failed query rather than an empty form list.
		List<SendSMSFormVO> formList = null;
		try
		{
			formList = sqlMapClientTemplate.queryForList("sendSaftySms.query3");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
		
		return formList;
	}

	@Override
	public String versionCheck(String centerCode) {
		// Null when the statement finds no row for the centre code.
		return (String) sqlMapClientTemplate.queryForObject("CallGroup.versionchk", centerCode);
	}

}
