package com.pos.web.webcall.service;

import com.pos.web.webcall.dao.WebCallDao;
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

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WebCallServiceImpl implements WebCallService {
	@Autowired
	private WebCallDao webCallDao;
	
	@Override
	public List<ListCurrentVO> getRecordList(String phone) {
		// The DAO method name is spelled getRecourdList, unlike this one.
		List<ListCurrentVO> records = this.webCallDao.getRecourdList(phone);
		return records;
	}
		
	@Override
	public List<CallClientStateProcVO> getCurrentCallId(String phone){
		return webCallDao.getCurrentCallId(phone);		
	}
	
	@Override
	public boolean receptCall(CallReceptVO param){
		return webCallDao.receptCall(param);
	}
	
	@Override
	public int setCallCancel(String allocId){
		// NumberFormatException from parsing propagates through here.
		return webCallDao.setCallCancel(allocId);
	}

	@Override
	public List<CallStateVO> getCallStateDetail(String allocId, int c_option) {
		List<CallStateVO> state = this.webCallDao.getCallStateDetail(allocId, c_option); 
		return state;
	}

	@Override
	public String getGroupCode(String spcId) {
		String result = this.webCallDao.getGroupCode(spcId);
		return result;
	}

	@Override
	public String getDriverNo(String spcId) {
		String result = this.webCallDao.getDriverNo(spcId);
		return result;
	}

	@Override
	public List<PossibleCallStateVO> getPossibleCallStat() {
		List<PossibleCallStateVO> state = this.webCallDao.getPossibleCallStat();					
		return state;
	}

	@Override
	public List<TaxiFareVO> getTaxiFareInfos(){
		List<TaxiFareVO> state = this.webCallDao.getTaxiFareInfos(); 
		return state;
	}
    
	@Override
	public String sendSaftySms(SaftySmsVO saftysms){
		String result = this.webCallDao.sendSaftySms(saftysms);
		return result;
	}
	
	@Override
	public List<CarCurrentVO> getCurrentDetail(int drvseq) {
		List<CarCurrentVO> state =  this.webCallDao.getCurrentDetail(drvseq);																
		return state;
	}

	@Override
	public boolean setDriverScore(DriverScoreVO param) {
		return this.webCallDao.setDriverScore(param);		
	}

	@Override
	public List<CallListInfoVO> getCallListDetail(String phone) {
		List<CallListInfoVO> callList = this.webCallDao.getCallListDetail(phone);
		return callList;
	}

	@Override
	public List<PoiDataVO> getPoiDataDetail(String keyword) {
		List<PoiDataVO> poiList = this.webCallDao.getPoiDataDetail(keyword);
		return poiList;
	}

	@Override
	public String sendSMS(SendSMSVO param) {
		// Resolves to the SendSMSVO overload, which inserts with "sendSaftySms.query2".
		String result = this.webCallDao.sendSaftySms(param);
		return result;
	}

	@Override
	public List<SendSMSFormVO> getSmsForms() {
		List<SendSMSFormVO>	formList = this.webCallDao.getSmsForms();
		return formList;
	}

	@Override
	public String versionCheck(String param) {
		String result = this.webCallDao.versionCheck(param);
		return result;
	}

}
