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
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class WebCallDaoImpl implements WebCallDao{
	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;
	
	/**
	 * Returns 0 when no client row matches, and callers treat 0 as "unknown client".
	 */
	public Integer GetClientId(String phone){
		int clientid = 0;
		Object obj = sqlMapClientTemplate.queryForObject("getClientId.query1", phone);
		// Null check must precede the cast, because unboxing a null Integer would throw.
		if( obj  == null ) return 0;
		clientid = (Integer) obj;		
		return clientid;
	}	
	
	@Override
	public List<ListCurrentVO> getRecourdList(String phone){
		int clientid = 0;
		clientid = GetClientId(phone);  
		System.out.println("client id : " + clientid);
		// Unknown client yields null, not an empty list.
		if( clientid == 0 ) return null;
		List<ListCurrentVO> recordLists = new ArrayList<ListCurrentVO>();
		// The list built on the previous line is replaced by the query result.
		recordLists = sqlMapClientTemplate.queryForList("getCallRecord.query1" ,clientid );		
		System.out.println("load Complete");
		return recordLists;
	}
	
	@Override
	public List<CallClientStateProcVO> getCurrentCallId(String phone){		
		List<CallClientStateProcVO> result = sqlMapClientTemplate.queryForList("clientInfo.query3", phone);
		// Only an empty result enters this branch, and get(0) on an empty list throws
		// IndexOutOfBoundsException, so for an empty result this method throws instead of
		// returning.
		if( result.size() <= 0 )
			result.get(0).setTP("9");
		
		return result;
	}
	
	
	@Override
    public boolean receptCall(CallReceptVO param){
		try{
			// geteDetailPoi0 must be non-null, otherwise equals throws; that NullPointerException
			// is caught below and reported as false. A non-empty value selects query2_app, an
			// empty one query1_app.
			if( !param.geteDetailPoi0().equals("") ){
				sqlMapClientTemplate.insert("AddCallRecept.query2_app", param);				
			}else{	
				sqlMapClientTemplate.insert("AddCallRecept.query1_app", param);			
			}
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	@Override
    public int setCallCancel(String allocId){
        // Parsed outside the try, so a non-numeric id throws NumberFormatException to the caller,
        // for example "12a".
        int allocData = Integer.parseInt(allocId);
		System.out.println(allocData);
		int result = 0;
        try
			{
			 	// Returns the affected row count; a caught failure leaves it at 0.
			 	result  = sqlMapClientTemplate.update("CallCancel.query1", allocData);
			}
        catch(Exception e){
           e.printStackTrace();
        }
	    return result;
	}
	
	@Override
	public List<CallStateVO> getCallStateDetail(String allocId, int c_option){
		// These locals and c_option do not affect the query; only allocId is used.
		int state = -1;
		int process = -1;
		int TP = 9;
		
		List<CallStateVO> status = sqlMapClientTemplate.queryForList("getCallState.query1", allocId);
		return status;
	}
	
	@Override
	public String getGroupCode(String spcId){
		// Returns null when no row matches spcId.
		String result = (String) sqlMapClientTemplate.queryForObject("CallGroup.query1", spcId);		
		return result;		
	}

	@Override
	public String getDriverNo(String spcId){
		String result = (String) sqlMapClientTemplate.queryForObject("CallDrvno.query1", spcId);
		return result;
	}

	@Override
	public List<PossibleCallStateVO> getPossibleCallStat(){		
		List<PossibleCallStateVO> state = sqlMapClientTemplate.queryForList("getPossibleState.query1");			
		return state;		
	}
    
	@Override
	public List<TaxiFareVO> getTaxiFareInfos(){
		List<TaxiFareVO> state = sqlMapClientTemplate.queryForList("getTaxiFare.query1");			
		return state;
	}
	
	@Override
	public  String sendSaftySms(SaftySmsVO saftysms){
		try{
			// Failures are reported only through the "fail" string, never thrown.
			sqlMapClientTemplate.insert("sendSaftySms.query1", saftysms);			
		}catch(Exception e){
			e.printStackTrace();
			return "fail";
		}
		return "success";
	}
	
	
	@Override
	public List<CarCurrentVO> getCurrentDetail(int drvseq){
		List<CarCurrentVO> status = sqlMapClientTemplate.queryForList("getCarcurrent.query1",drvseq);
		return status;
	}
    
	@Override
	public boolean setDriverScore(DriverScoreVO param){
		try{
			sqlMapClientTemplate.insert("setDriverScore.query1", param);
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	
	@Override
	public List<CallListInfoVO> getCallListDetail(String phone){
		int clientid = 0;
		
		clientid = GetClientId(phone);  
		
		// Unknown client yields null, matching getRecourdList.
		if( clientid == 0 ) return null;		
		List<CallListInfoVO> callList = new ArrayList<CallListInfoVO>();
		callList = sqlMapClientTemplate.queryForList("recordList.query1" ,clientid );		
		return callList;
	}
	
	@Override
	public List<PoiDataVO> getPoiDataDetail(String text){		
		List<PoiDataVO> state;
		try{
			state = sqlMapClientTemplate.queryForList("getpoi.query1", text);
		}catch(Exception e){
			// A query failure returns null, while no matches returns an empty list.
			state = null;
			e.printStackTrace();
		}
		return state;
	}	
	
	@Override
	public String sendSaftySms(SendSMSVO param){
		try{
			sqlMapClientTemplate.insert("sendSaftySms.query2", param);			
		}catch(Exception e){
			e.printStackTrace();
			return "fail";
		}
		return "success";
	}
	
	@Override
	public List<SendSMSFormVO> getSmsForms(){				
		List<SendSMSFormVO> formList;
		try {
			formList = sqlMapClientTemplate.queryForList("sendSaftySms.query3");
		} catch (Exception e) {
			// Null signals a failed query, distinct from an empty form list.
			formList = null;
			e.printStackTrace();
		}
		return formList;
	}
    
	@Override
	public String versionCheck(String param){
		// Uses the CallGroup namespace but the versionchk statement; null if nothing matches.
		String result = (String) sqlMapClientTemplate.queryForObject("CallGroup.versionchk", param);		
		return result;		
	}

}
