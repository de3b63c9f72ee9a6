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
    	List<MaeulRequestCallVO> mrWaitCallList = null;
    	// A null from the DAO is returned unchanged, so callers must check for it.
    	mrWaitCallList = mrCallDao.getAllWaitCallList();
    	return mrWaitCallList;
	}
	
	@Override
    public List<MaeulRequestCallVO> getAllDrvCallState(DriverInfoVO driverInfoVO) { // 회원콜조회 불러오기 (전체)
    	List<MaeulRequestCallVO> mrCallList = null;
    	mrCallList = mrCallDao.getAllDrvCallState(driverInfoVO);
    	return mrCallList;
	}
	
	@Override
    public List<MaeulRequestCallVO> getWaitCallList(DriverInfoVO driverInfoVO) { // 대기콜 리스트 불러오기
    	List<MaeulRequestCallVO> mrWaitCallList = null;
    	mrWaitCallList = mrCallDao.getWaitCallList(driverInfoVO);
    	return mrWaitCallList;
	}
	
	@Override
    public List<MaeulRequestCallVO> getDrvCallState(DriverInfoVO driverInfoVO) { // 회원콜조회 불러오기 (특정회원)
    	List<MaeulRequestCallVO> mrCallList = null;
    	mrCallList = mrCallDao.getDrvCallState(driverInfoVO);
    	return mrCallList;
	}
	
	@Override
    public String checkWaitCall(String allocid) { // 콜유무 확인 ( 대기콜테이블 )
    	String chkRes = "";
    	// A NumberFormatException from parsing allocid escapes this method and rolls back the
    	// transaction.
    	chkRes = mrCallDao.checkWaitCall(allocid);
    	return chkRes;
	}
	
	@Override
	public String setAcceptWaitCall(MaeulRequestCallVO maeulRequestCallVO) { // 콜잡기
		String accept = "";
    	// The string row count from the DAO is passed straight through. The empty-string initial
    	// value is never returned.
    	accept = mrCallDao.setAcceptWaitCall(maeulRequestCallVO);
    	return accept;
	}
	
	@Override
	public String setPickupCall(MaeulRequestCallVO maeulRequestCallVO) { // 탑승
		String pickup = "";
    	// Passed through unchanged, so "0" means no row was updated; a failed update is thrown.
    	pickup = mrCallDao.setPickupCall(maeulRequestCallVO);
    	return pickup;
	}
	
	@Override
	public String setGetoffCall(MaeulRequestCallVO maeulRequestCallVO) { // 하차
		String getoff = "";
    	getoff = mrCallDao.setGetoffCall(maeulRequestCallVO);
    	return getoff;
	}
	
	@Override
	public String setCancelCall(MaeulRequestCallVO maeulRequestCallVO) { // 취소
		String cancel = "";
    	cancel = mrCallDao.setCancelCall(maeulRequestCallVO);
    	return cancel;
	}
}
