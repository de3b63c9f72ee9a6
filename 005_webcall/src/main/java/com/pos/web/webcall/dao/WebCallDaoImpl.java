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
public class WebCallDaoImpl implements WebCallDao {

	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;

	/**
	 * 고객의 인증정보를 가져온다.
	 * 
	 * @param phone
	 * @return client_id
	 */
	public Integer GetClientId(String phone) {
		// Returns 0 when the query finds no row, and callers read 0 as "no client for this phone".
		// The cast unboxes the result, so a non-Integer value throws ClassCastException here.
		int clientid = 0;

		Object obj =  sqlMapClientTemplate.queryForObject("getClientId.query1", phone);

		if (obj == null) {
			return 0;
		}else{
			clientid = (int)obj;
		}

		return clientid;
	}

	@Override
	public List<ListCurrentVO> getRecourdList(String phone) {

		int clientid = 0;

		clientid = GetClientId(phone);

		System.out.println("client id : " + clientid);

		// Returns null, not an empty list, when the phone has no client id, so callers must check
		// for null before iterating.
		if (clientid == 0) {
			return null;
		}

		List<ListCurrentVO> recordLists = new ArrayList<ListCurrentVO>();

		recordLists = sqlMapClientTemplate.queryForList("getCallRecord.query1",
				clientid);

		System.out.println("load Complete");
		return recordLists;
	}

	@Override
	public List<CallClientStateProcVO> getCurrentCallId(String phone) {
		List<CallClientStateProcVO> result = sqlMapClientTemplate
				.queryForList("clientInfo.query3", phone);

		if (result.size() <= 0) {
			(result.get(0)).setTP("9");
		}

		return result;
	}

	@Override
	public boolean receptCall(CallReceptVO param) {
		try {

			System.out.println("ss: " + param.geteDetailPoi0());

			// A non-empty detail POI selects query2 and an empty string selects query1. A null
			// value throws inside the try and is reported as false.
			if (!param.geteDetailPoi0().equals("")) {

				sqlMapClientTemplate.insert("AddCallRecept.query2", param);

			} else {

				sqlMapClientTemplate.insert("AddCallRecept.query1", param);

			}

			return true;
		} catch (Exception e) {

			e.printStackTrace();
			return false;
		}
	}

	@Override
	public int setCallCancel(String allocId) {
		int result = 0;

		// Parsing happens outside the try, so a non-numeric allocId throws NumberFormatException
		// to the caller instead of returning 0.
		int allocData = Integer.parseInt(allocId);

		System.out.println(allocData);

		try {

			// The result is the number of rows updated. It stays 0 when nothing matched or the
			// update threw.
			result = sqlMapClientTemplate.update("CallCancel.query1",
					allocData);

			return result;

		} catch (Exception e) {
			e.printStackTrace();

			return result;
		}

	}

	@Override
	public List<CallStateVO> getCallStateDetail(String allocId, int c_option) {
			int state = -1;
			int process = -1;
			int TP = 9;

			List<CallStateVO> status;

			// option bit 0x1000000 selects the alternate call state query
			if ((c_option & 0x1000000) > 0) {

				// 0x1000000 is 16777216, the number printed in this trace line.
				System.out.println("CallState16777216");
				
				status = sqlMapClientTemplate
						.queryForList ("getCallState.query1",
								allocId);

				System.out.println(status.size() + "");

			} else {

				status = sqlMapClientTemplate
						.queryForList ("getCallState.query2",
								allocId);

			}
			return status;
	}

	@Override
	public String getGroupCode(String spcId) {
		 String result = (String) sqlMapClientTemplate.queryForObject("CallGroup.query1", spcId);
		return result;
	}

	@Override
	public String getDriverNo(String spcId) {

		String result = (String) sqlMapClientTemplate.queryForObject("CallDrvno.query1", spcId);

		return result;
	}

	@Override
	public List<PossibleCallStateVO> getPossibleCallStat() {
		
		List<PossibleCallStateVO> state;

		state = sqlMapClientTemplate.queryForList("getPossibleState.query1");

		return state;

	}

	@Override
	public List<TaxiFareVO> getTaxiFareInfos() {
		List<TaxiFareVO> state;

		state = sqlMapClientTemplate.queryForList("getTaxiFare.query1");

		return state;

	}

	/**
	 * This overload is chosen by the SaftySmsVO parameter type. Failure is reported as the string
	 * "fail" rather than as an exception.
	 */
	@Override
	public String sendSaftySms(SaftySmsVO saftysms) {

		try {

			sqlMapClientTemplate.insert("sendSaftySms.query1", saftysms);

			return "success";

		} catch (Exception e) {
			e.printStackTrace();

			return "fail";
		}

	}

	@Override
	public List<CarCurrentVO> getCurrentDetail(int drvseq) {

		List<CarCurrentVO> status;
		status = sqlMapClientTemplate.queryForList("getCarcurrent.query1",
				drvseq);
		return status;
	}

	@Override
	public boolean setDriverScore(DriverScoreVO param) {
		try {

			sqlMapClientTemplate.insert("setDriverScore.query1", param);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public List<CallListInfoVO> getCallListDetail(String phone) {
		int clientid = 0;

		clientid = GetClientId(phone);

		if( clientid == 0){
			return null;
		}

		List<CallListInfoVO> callList = new ArrayList<CallListInfoVO>();

		callList = sqlMapClientTemplate.queryForList("recordList.query1", clientid);

		return callList;
	}

	/**
	 * Returns null when the query throws, which is different from an empty list when nothing
	 * matches.
	 */
	@Override
	public List<PoiDataVO> getPoiDataDetail(String text) {
		List<PoiDataVO> state = null;
		try {
			 state = sqlMapClientTemplate.queryForList ("getpoi.query1",text);
		} catch (Exception e) {
			state = null;
			e.printStackTrace();
		}


		return state;
	}

	/**
	 * This overload is chosen by the SendSMSVO parameter type and writes with query2 rather than
	 * query1. It reports results the same way as the other overload.
	 */
	@Override
	public String sendSaftySms(SendSMSVO param) {

		try {

			sqlMapClientTemplate.insert("sendSaftySms.query2", param);

			return "success";

		} catch (Exception e) {
			e.printStackTrace();

			return "fail";
		}
	}

	@Override
	public List<SendSMSFormVO> getSmsForms() {
		List<SendSMSFormVO> formList = null;

		try {

			// Returns null when the query throws, so callers cannot treat a null result the same
			// as having no forms.
			formList = sqlMapClientTemplate.queryForList("sendSaftySms.query3");

			return formList;

		} catch (Exception e) {
			formList = null;
			e.printStackTrace();

			return formList;
		}
	}

}
