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

/**
 * Service view of the web call DAO; return values, including null and "fail", pass through
 * unchanged.
 */
public interface WebCallService {

	/**
	 * Null when the phone has no client id.
	 */
	List<ListCurrentVO> getRecordList(String phone);

	List<CallStateVO> getCallStateDetail(String allocId, int c_option);

	/**
	 * Throws when no current call row exists.
	 */
	List<CallClientStateProcVO> getCurrentCallId(String phone);

	boolean receptCall(CallReceptVO param);

	/**
	 * Non-numeric allocId throws NumberFormatException; otherwise the updated row count, with 0 on
	 * failure.
	 */
	int setCallCancel(String allocId);

	String getGroupCode(String groupCode);

	String getDriverNo(String spcId);

	List<PossibleCallStateVO> getPossibleCallStat();

	List<TaxiFareVO> getTaxiFareInfos();

	String sendSaftySms(SaftySmsVO saftysms);

	List<CarCurrentVO> getCurrentDetail(int drvseq);

	boolean setDriverScore(DriverScoreVO param);

	List<CallListInfoVO> getCallListDetail(String phone);

	List<PoiDataVO> getPoiDataDetail(String keyword);

	/**
	 * Delegates to the DAO's SendSMSVO overload of sendSaftySms.
	 */
	String sendSMS(SendSMSVO param);

	List<SendSMSFormVO> getSmsForms();

	String versionCheck(String myVersion);
}
