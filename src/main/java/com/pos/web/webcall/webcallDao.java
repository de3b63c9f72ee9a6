package com.pos.web.webcall;

import com.pos.web.center.domain.CallClientStateProcDomain;
import com.pos.web.center.domain.CallStateDomain;
import com.pos.web.center.domain.ListCurrentDomain;
import com.pos.web.map.mapDomain;

import java.util.List;

/**
 * Array parameters carry results back to the caller in element 0, which the caller must create.
 */
public interface webcallDao {
	
	// 콜 접수 내역 데이타 추가
	public boolean getResultAddCallRecept(String allocid, int groupcode,
			String phone, mapDomain.Position pos0, mapDomain.Position pos1, String comment);
		
	// 현재 콜 상태
	public int getCallState(String allocid, CallStateDomain[] pResult, int lOption1);

	// 콜 취소
	public boolean setCallCancel(int allocID);
	
	// 고객정보 담고 있는 리스트 얻기
  	public List<ListCurrentDomain> getListCur(String phone);

	// 현재 콜 상태 - phone을 기준으로
	public int getCurrentCallId(String phone, CallClientStateProcDomain[] pResult);
}
