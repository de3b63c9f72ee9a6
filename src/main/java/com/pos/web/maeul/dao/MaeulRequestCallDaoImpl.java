package com.pos.web.maeul.dao;

import com.pos.web.maeul.vo.DriverInfoVO;
import com.pos.web.maeul.vo.MaeulRequestCallVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

/**
 * Every statement id used here must exist in the SQL map under its namespace. The "maeul_allrc"
 * ids ignore the village (maeulcd) filter, while the "maeulrc" ids take it.
 */
@Repository
public class MaeulRequestCallDaoImpl implements MaeulRequestCallDao{
	
	/**
	 * The template is injected by Spring, so this class is only usable as a container bean, not
	 * through new.
	 */
	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;
	
	@Override
    public List<MaeulRequestCallVO> getAllWaitCallList() { 
    	// 대기콜 리스트 불러오기 (전체)
    	List<MaeulRequestCallVO> mrWaitCallList = null;
    	// On any exception the stack trace is printed and the exception is thrown on to the caller.
    	try { 
         	// This is the only query that takes no parameter, so it is not filtered by driver or
         	// maeulcd.
         	mrWaitCallList = sqlMapClientTemplate.queryForList("maeul_allrc.query1");          	
         	
		} catch(Exception e) {			
			e.printStackTrace(); 
			throw e;
		}		
		return mrWaitCallList;
	}
	
	@Override
    public List<MaeulRequestCallVO> getAllDrvCallState(DriverInfoVO driverInfoVO) { // 회원콜조회 불러오기 (전체)
    	List<MaeulRequestCallVO> mrCallList = null;
    	try {          	
         	// The driver VO is passed whole, and the statement reads whichever of drvseq, userno
         	// and maeulcd it references.
         	mrCallList = sqlMapClientTemplate.queryForList("maeul_allrc.query2", driverInfoVO);
         	
		} catch(Exception e) {			
			e.printStackTrace(); 
			throw e;
		}		
		return mrCallList;
	}
	
	@Override
    public List<MaeulRequestCallVO> getWaitCallList(DriverInfoVO driverInfoVO) { 
    	// 대기콜 리스트 불러오기
    	List<MaeulRequestCallVO> mrWaitCallList = null;
    	try { 
         	// Unlike the "all" variant, this takes the driver parameter and filters on its maeulcd.
         	mrWaitCallList = sqlMapClientTemplate.queryForList("maeulrc.query1", driverInfoVO);          	
         	
		} catch(Exception e) {			
			e.printStackTrace(); 
			throw e;
		}		
		return mrWaitCallList;
	}
	
	@Override
    public List<MaeulRequestCallVO> getDrvCallState(DriverInfoVO driverInfoVO) { // 회원콜조회 불러오기 (특정회원)
    	List<MaeulRequestCallVO> mrCallList = null;
    	try {          	
         	mrCallList = sqlMapClientTemplate.queryForList("maeulrc.query2", driverInfoVO);
         	
		} catch(Exception e) {			
			e.printStackTrace(); 
			throw e;
		}		
		return mrCallList;
	}
	
	@Override
    public String checkWaitCall(String reqid) { // 콜유무 확인 ( 대기콜테이블 )
    	// There is no try block here, unlike the other methods. A null or non-numeric reqid
    	// throws NumberFormatException to the caller, and SQL errors also propagate. The result is
    	// null when no row matches.
    	return (String) sqlMapClientTemplate.queryForObject("maeulrc.query3", Integer.parseInt(reqid));
	}

	@Override
    public String setAcceptWaitCall(MaeulRequestCallVO maeulRequestCallVO) { // 콜잡기
    	// A failed update is thrown on to the caller, so "0" means no matching row.
    	int result = 0;
    	try {  
         	// The VO fields bound by the statement decide which call row is updated.
         	result = sqlMapClientTemplate.update("maeulrc.query4", maeulRequestCallVO);    	
		} catch(Exception e) {			
			e.printStackTrace(); 
			throw e;
		}
		// Converts the row count to text, so one updated row gives "1".
		return result+"";
	}
	
	@Override
    public String setPickupCall(MaeulRequestCallVO maeulRequestCallVO) { // 탑승
    	int result = 0;
    	try {  
         	// The same statement id as accept is used here. The VO contents alone distinguish this
         	// step.
         	result = sqlMapClientTemplate.update("maeulrc.query4", maeulRequestCallVO);    	
		} catch(Exception e) {			
			e.printStackTrace(); 
			throw e;
		}
		return result+"";
	}
	
	@Override
    public String setGetoffCall(MaeulRequestCallVO maeulRequestCallVO) { // 하차
    	int result = 0;
    	try {  
         	// The same statement id is used as for accept and pickup.
         	result = sqlMapClientTemplate.update("maeulrc.query4", maeulRequestCallVO);    	
		} catch(Exception e) {			
			e.printStackTrace(); 
			throw e;
		}
		return result+"";
	}
	
	@Override
    public String setCancelCall(MaeulRequestCallVO maeulRequestCallVO) { // 취소
    	int result = 0;
    	try {  
         	// The same statement id is used as for the other three status changes.
         	result = sqlMapClientTemplate.update("maeulrc.query4", maeulRequestCallVO);    	
		} catch(Exception e) {			
			e.printStackTrace(); 
			throw e;
		}
		return result+"";
	}
}
