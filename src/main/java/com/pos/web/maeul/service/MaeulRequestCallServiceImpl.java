package com.pos.web.maeul.service;

import com.pos.web.maeul.dao.MaeulRequestCallDao;
import com.pos.web.maeul.vo.DriverInfoVO;
import com.pos.web.maeul.vo.MaeulRequestCallVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class MaeulRequestCallServiceImpl implements MaeulRequestCallService{
	
	/**
	 * The DAO is injected by Spring through its interface.
	 */
	@Autowired
	private MaeulRequestCallDao mrCallDao;
	
	@Override
    public List<MaeulRequestCallVO> getAllWaitCallList() { // 대기콜 리스트 불러오기 (전체)
    	// A null from the DAO is returned unchanged, so callers must check for it.
    	return mrCallDao.getAllWaitCallList();
	}
	
	@Override
    public List<MaeulRequestCallVO> getAllDrvCallState(DriverInfoVO driverInfoVO) { // 회원콜조회 불러오기 (전체)
    	return mrCallDao.getAllDrvCallState(driverInfoVO);
	}
	
	@Override
    public List<MaeulRequestCallVO> getWaitCallList(DriverInfoVO driverInfoVO) { // 대기콜 리스트 불러오기
    	return mrCallDao.getWaitCallList(driverInfoVO);
	}
	
	@Override
    public List<MaeulRequestCallVO> getDrvCallState(DriverInfoVO driverInfoVO) { // 회원콜조회 불러오기 (특정회원)
    	return mrCallDao.getDrvCallState(driverInfoVO);
	}
	
	@Override
    public String checkWaitCall(String reqid) { // 콜유무 확인 ( 대기콜테이블 )
    	// A NumberFormatException from parsing reqid escapes this method and rolls back the
    	// transaction.
    	return mrCallDao.checkWaitCall(reqid);
	}
	
	@Override
	public String setAcceptWaitCall(MaeulRequestCallVO maeulRequestCallVO) { // 콜잡기
    	// The string row count from the DAO is passed straight through.
    	return mrCallDao.setAcceptWaitCall(maeulRequestCallVO);
	}
	
	@Override
	public String setPickupCall(MaeulRequestCallVO maeulRequestCallVO) { // 탑승
    	// Passed through unchanged, so "0" means no row was updated; a failed update is thrown.
    	return mrCallDao.setPickupCall(maeulRequestCallVO);
	}
	
	@Override
	public String setGetoffCall(MaeulRequestCallVO maeulRequestCallVO) { // 하차
    	return mrCallDao.setGetoffCall(maeulRequestCallVO);
	}
	
	@Override
	public String setCancelCall(MaeulRequestCallVO maeulRequestCallVO) { // 취소
    	return mrCallDao.setCancelCall(maeulRequestCallVO);
	}
}
