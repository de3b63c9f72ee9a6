/*
 * Passes each automatic-payment call unchanged to the injected AutoPayDao and returns its result
 * as is. Because the class is @Transactional, each call runs inside a Spring transaction. The
 * DAO's write methods catch their own exceptions and return false, so a failed write reaches the
 * caller as false rather than as a thrown exception.
 */
package com.pos.web.autopay.service;

import com.pos.web.autopay.dao.AutoPayDao;
import com.pos.web.autopay.vo.SvApprovalPayVO;
import com.pos.web.autopay.vo.SvRegistPayVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AutoPayServiceImpl implements AutoPayService {

	@Autowired
	private AutoPayDao autoPayDao;

	public List<SvRegistPayVO> getAutoPayList(String clientid) {
		return autoPayDao.getAutoPayList(clientid);
	}

	public boolean registAutoPay(SvRegistPayVO vo){
		return autoPayDao.registAutoPay(vo);
	}

	@Override
	public boolean approveAutoPay(SvApprovalPayVO vo) {
		return autoPayDao.approveAutoPay(vo);
	}

	@Override
	public boolean cancelAutoPay(SvApprovalPayVO vo) {
		return autoPayDao.cancelAutoPay(vo);
	}

	@Override
	public String getClientId(String phone) {
		return autoPayDao.getClientId(phone);
	}
}
