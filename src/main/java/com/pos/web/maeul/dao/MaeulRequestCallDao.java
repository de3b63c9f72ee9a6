package com.pos.web.maeul.dao;

import com.pos.web.maeul.vo.DriverInfoVO;
import com.pos.web.maeul.vo.MaeulRequestCallVO;

import java.util.List;

/**
 * Data access for waiting calls and driver call state. Lists come back from the SQL map; the
 * status-change methods return the affected row count as a decimal string.
 */
public interface MaeulRequestCallDao {
	
	// 대기콜 리스트 불러오기 (전체)
	public List<MaeulRequestCallVO> getAllWaitCallList();
	
	// 회원콜조회 불러오기 (전체)
	public List<MaeulRequestCallVO> getAllDrvCallState(DriverInfoVO driverInfoVO);
	
	// 대기콜 리스트 불러오기
	public List<MaeulRequestCallVO> getWaitCallList(DriverInfoVO driverInfoVO);
	
	// 회원콜조회 불러오기 (특정회원)
	public List<MaeulRequestCallVO> getDrvCallState(DriverInfoVO driverInfoVO);
	
	// 콜유무 확인 ( 대기콜테이블 )
	public String checkWaitCall(String reqid);
	
	// 콜잡기
	public String setAcceptWaitCall(MaeulRequestCallVO maeulRequestCallVO);
	
	// 탑승
	public String setPickupCall(MaeulRequestCallVO maeulRequestCallVO);
	
	// 하차
	public String setGetoffCall(MaeulRequestCallVO maeulRequestCallVO);
	
	// 취소
	public String setCancelCall(MaeulRequestCallVO maeulRequestCallVO);
}
