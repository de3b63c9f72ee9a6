/*
 * Implements the service by passing each call unchanged to the injected DAO and returning its
 * result, nulls and status strings included. The class-level @Transactional makes Spring run every
 * public method in a transaction. The DAO catches most write exceptions itself and returns false,
 * 0 or "fail", so those failures reach the transactional proxy as normal returns rather than
 * exceptions.
 */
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
public class WebCallServiceImpl implements WebCallService
{
	/**
	 * Injected by Spring; every method delegates to it, so it must be wired before any call.
	 */
	@Autowired
	private WebCallDao webCallDao;
	
	@Override
	public List<ListCurrentVO> getRecordList(String phone)
	{
		// Maps to the DAO's getRecourdList name and returns null for a phone with no client.
		return webCallDao.getRecourdList(phone);
	}
	
	@Override
	public List<CallClientStateProcVO> getCurrentCallId(String phone)
	{
		return webCallDao.getCurrentCallId(phone);
	}

	@Override
	public boolean receptCall(CallReceptVO param)
	{
		// Returns false when the DAO insert throws, including when the request's first detail POI
		// is null.
		return webCallDao.receptCall(param);
	}

	@Override
	public int setCallCancel(String allocId) {
		// A non-numeric id raises NumberFormatException from the DAO, and as a runtime exception
		// it rolls back the transaction under Spring's default rules.
		return webCallDao.setCallCancel(allocId);
	}
	
	@Override
	public int setReCallCancel(String allocId, String centerCode) {
		return webCallDao.setReCallCancel(allocId, centerCode);
	}

	@Override
	public List<CallStateVO> getCallStateDetail(String spcId, int centerOption)
	{
		// The option value is forwarded; its bit 0x1000000 picks the DAO query (query1 or query2).
		return webCallDao.getCallStateDetail(spcId, centerOption);
	}

	@Override
	public String getGroupCode(String spcId)
	{
		return webCallDao.getGroupCode(spcId);
	}

	@Override
	public String getDriverNo(String spcId)
	{
		return webCallDao.getDriverNo(spcId);
	}

	@Override
	public List<PossibleCallStateVO> getPossibleCallStat()
	{
		return webCallDao.getPossibleCallStat();
	}

	@Override
	public List<TaxiFareVO> getTaxiFareInfos()
	{
		return webCallDao.getTaxiFareInfos();
	}

	@Override
	public String sendSaftySms(SaftySmsVO saftysms)
	{
		return webCallDao.sendSaftySms(saftysms);
	}

	@Override
	public List<CarCurrentVO> getCurrentDetail(int drvseq)
	{
		return webCallDao.getCurrentDetail(drvseq);
	}

	@Override
	public boolean setDriverScore(DriverScoreVO param)
	{
		return webCallDao.setDriverScore(param);
	}

	@Override
	public List<CallListInfoVO> getCallListDetail(String phone)
	{
		return webCallDao.getCallListDetail(phone);
	}

	@Override
	public List<PoiDataVO> getPoiDataDetail(String poiName) {
		return webCallDao.getPoiDataDetail(poiName);
	}

	@Override
	public String sendSMS(SendSMSVO param) {
		// Routes to the SendSMSVO overload, so the insert uses sendSaftySms.query2 rather than the
		// query1 used by sendSaftySms.
		return webCallDao.sendSaftySms(param);
	}

	@Override
	public List<SendSMSFormVO> getSmsForms() {
		return webCallDao.getSmsForms();
	}

	@Override
	public String versionCheck(String centerCode) {
		return webCallDao.versionCheck(centerCode);
	}
}
