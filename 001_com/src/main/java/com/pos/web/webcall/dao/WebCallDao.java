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

/**
 * Call, driver and sms data access. Several methods return null instead of an empty list when
 * lookup or query fails.
 */
public interface WebCallDao {	
	
	/**
	 * Returns null when the phone maps to no client id.
	 */
	List<ListCurrentVO> getRecourdList(String phone);
	
	List<CallStateVO> getCallStateDetail(String callId, int c_option);
		
	List<CallClientStateProcVO> getCurrentCallId(String phone);
		
	boolean receptCall(CallReceptVO param);
		
	int setCallCancel(String callId);
		
	String getGroupCode(String groupCode);
		
	String getDriverNo(String spcId);
		
	List<PossibleCallStateVO> getPossibleCallStat();
		
	List<TaxiFareVO> getTaxiFareInfos();
		
	/**
	 * Two sendSaftySms overloads exist; they differ only by argument type and insert through
	 * different statements.
	 */
	String sendSaftySms(SaftySmsVO saftysms);
	
	List<CarCurrentVO> getCurrentDetail(int drvseq);

	boolean setDriverScore(DriverScoreVO param);

	List<CallListInfoVO> getCallListDetail(String phone);

	List<PoiDataVO> getPoiDataDetail(String keyword);

	String sendSaftySms(SendSMSVO param);

	List<SendSMSFormVO> getSmsForms();

	String versionCheck(String myVersion);
	
}
