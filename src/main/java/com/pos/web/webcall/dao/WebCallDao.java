/*
 * Declares the data access operations for the web call module. Callers use it to look up a
 * caller's call records and current call, and to register and cancel calls. It also reads call
 * state, group code and driver number by dispatch id, reads the fare, possible-state, POI and SMS
 * form lists, stores driver scores and SMS requests, and checks a centre's version string.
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

import java.util.List;

public interface WebCallDao
{		
	/**
	 * Looks up records by caller phone; the implementation returns null, not an empty list, when
	 * the phone resolves to no client.
	 */
	public List<ListCurrentVO> getRecourdList(String phone);
	
	public List<CallStateVO> getCallStateDetail(String spcId, int centerOption);
	
	public List<CallClientStateProcVO> getCurrentCallId(String phone);
	
	public boolean receptCall(CallReceptVO param);
	
	/**
	 * Takes the call's dispatch id (callorder.spcid) as text; it must parse as an int.
	 */
	public int setCallCancel(String allocId);
	
	/**
	 * Both arguments are text that must parse as ints; the implementation returns 1 when the
	 * insert completes and 0 when it throws.
	 */
	public int setReCallCancel(String allocId,String centerCode);
	
	public String getGroupCode(String spcId);
	
	public String getDriverNo(String spcId);
	
	public List<PossibleCallStateVO> getPossibleCallStat();
	
	public List<TaxiFareVO> getTaxiFareInfos();

	/**
	 * Overloaded with the SendSMSVO variant below; the two write through different mapped
	 * statements and both return "success" or "fail".
	 */
	public String sendSaftySms(SaftySmsVO saftysms);
	
	public List<CarCurrentVO> getCurrentDetail(int drvseq);

	public boolean setDriverScore(DriverScoreVO param);

	public List<CallListInfoVO> getCallListDetail(String phone);

	public List<PoiDataVO> getPoiDataDetail(String poiName);
	
	public String sendSaftySms(SendSMSVO param);

	public List<SendSMSFormVO> getSmsForms();
	
	public String versionCheck(String centerCode);
}
