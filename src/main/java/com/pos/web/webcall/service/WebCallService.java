/*
 * Declares the service operations, each matching one data access method with the same arguments
 * and result. The exceptions are getRecordList, which maps to the DAO's getRecourdList, and
 * sendSMS, which maps to the DAO's SendSMSVO overload of sendSaftySms.
 */
package com.pos.web.webcall.service;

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

public interface WebCallService
{
	/**
	 * May return null when the phone matches no client, so callers must check before iterating.
	 */
	public List<ListCurrentVO> getRecordList(String phone);
	
	public List<CallStateVO> getCallStateDetail(String spcId, int centerOption);
	
	public List<CallClientStateProcVO> getCurrentCallId(String phone);
	
	public boolean receptCall(CallReceptVO param);
		
	/**
	 * The text must parse as an int; the result is the number of rows updated.
	 */
	public int setCallCancel(String allocId);
	
	public int setReCallCancel(String allocId, String centerCode);
	

	public String getGroupCode(String spcId);

	public String getDriverNo(String spcId);

	public List<PossibleCallStateVO> getPossibleCallStat();

	public List<TaxiFareVO> getTaxiFareInfos();

	public String sendSaftySms(SaftySmsVO saftysms);

	public List<CarCurrentVO> getCurrentDetail(int drvseq);

	public boolean setDriverScore(DriverScoreVO param);

	public List<CallListInfoVO> getCallListDetail(String phone);

	public List<PoiDataVO> getPoiDataDetail(String poiName);

	/**
	 * Returns "success" or "fail" as text instead of throwing on a failed insert.
	 */
	public String sendSMS(SendSMSVO param);

	public List<SendSMSFormVO> getSmsForms();
	
	public String versionCheck(String centerCode);
}
