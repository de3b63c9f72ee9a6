/*
 * Runs each automatic-payment operation as a named iBATIS statement through one injected
 * SqlMapClientTemplate. The registration, approval, cancellation and client-creation methods catch
 * any exception, print its stack trace and report failure instead of throwing. Registration
 * chooses between two insert statements depending on whether the client already has a stored
 * index. Looking up a client by phone creates the client row when none is found, then reads the id
 * again.
 */
package com.pos.web.autopay.dao;

import com.pos.web.autopay.vo.SvApprovalPayVO;
import com.pos.web.autopay.vo.SvRegistPayVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class AutoPayDaoImpl implements AutoPayDao {

	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;

	@SuppressWarnings("unchecked")
	public List<SvRegistPayVO> getAutoPayList(String clientid) {
		return sqlMapClientTemplate.queryForList("ezpay.get_data",clientid);
	}

	@Override
	public boolean registAutoPay(SvRegistPayVO vo) {
		boolean result = true;
		try{
			// A null result means the client has no stored index yet. Otherwise the new row gets
			// the last index plus one, so "4" becomes 5. A non-numeric index makes
			// Integer.parseInt throw, and the catch turns that into false.
			String lastIdx = (String) sqlMapClientTemplate.queryForObject("ezpay.query1_search",vo.getClientid());
			if(lastIdx==null){
				sqlMapClientTemplate.insert("ezpay.query1_new",vo);
			}else{
				vo.setIdx(Integer.parseInt(lastIdx)+1);
				sqlMapClientTemplate.insert("ezpay.query1_old",vo);
			}
		}catch(Exception e){
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	@Override
	public boolean approveAutoPay(SvApprovalPayVO vo) {
		boolean result = true;
		try{
			sqlMapClientTemplate.insert("ezpay.query2",vo);
		}catch(Exception e){
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	@Override
	public boolean cancelAutoPay(SvApprovalPayVO vo) {
		boolean result = true;
		try{
			sqlMapClientTemplate.update("ezpay.query3",vo);
		}catch(Exception e){
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	@Override
	public String getClientId(String phone) {
		String result = (String)sqlMapClientTemplate.queryForObject("ezpay.query4",phone);
		System.out.println(result);
		if(result == null){
			System.out.println("");
			// When no client row matches the phone, the result is either the freshly created id or
			// the text "fail".
			result = newClient(phone);
		}
		return result;
	}
	
	/**
	 * Inserts a client for the phone, then reruns the same lookup query that getClientId uses. If
	 * the insert throws, the literal "fail" is returned in place of an id, so callers must check
	 * for it.
	 */
	public String newClient(String phone){
		String result;
		boolean isReg = true;
		try{
			sqlMapClientTemplate.insert("ezpay.query5",phone);
		}catch(Exception e){
			e.printStackTrace();
			isReg = false;
		}
		
		if(isReg){
			result = (String)sqlMapClientTemplate.queryForObject("ezpay.query4",phone);
		}else{
			result = "fail";
		}
		return result;
	}

}
