package com.pos.web.webcall;

import com.pos.web.center.domain.CallClientStateProcDomain;
import com.pos.web.map.mapDomain;

import org.jdom.Document;

/**
 * Methods return an XML document for the web layer.
 */
public interface webcallService {
	
	/** 콜 접수 - 데이타 추가 */
	public Document addCallRecept(String allocid, int groupcode, String phone,
			mapDomain.Position pos0, mapDomain.Position pos1, String comment);
	
	/** 현재 콜 상태 - allocid로 상태 파악*/	
	public Document getCallState(String allocid, int lOption1);	
	
	/** 콜 취소 - allocID */
	public Document setCallCancel(int allocID);	
		
	/** 고객정보 담고 있는 리스트 받기, phone만 받아서 데이타 뽑기*/
	public Document getDocListCur(String phone);
	
	/** 콜 현재상태 - phone으로 allocID 받아와짐 */
	public int getCurrentCallId(String phone, CallClientStateProcDomain[] pResult );

	public Document getDocCurrentCallId(String phone);
}
