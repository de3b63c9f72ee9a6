package com.pos.web.autopay.service;

import com.pos.web.autopay.dao.AutoPayDao;
import com.pos.web.autopay.vo.SvApprovalPayVO;
import com.pos.web.autopay.vo.SvRegistPayVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AutoPayServiceImpl implements AutoPayService {

	@Autowired
	private AutoPayDao autoPayDao;

	public List<SvRegistPayVO> getAutoPayList(String nick) {
		List<SvRegistPayVO> params = new ArrayList<SvRegistPayVO>();
		params = autoPayDao.getAutoPayList(nick);
		return params;
	}

	public boolean registAutoPay(SvRegistPayVO vo){
		boolean result = false;
		result = autoPayDao.registAutoPay(vo);
		return result;
	}

	@Override
	public boolean approveAutoPay(SvApprovalPayVO vo) {
		boolean result = false;
		result = autoPayDao.approveAutoPay(vo);
		return result;
	}

	@Override
	public boolean cancelAutoPay(SvApprovalPayVO vo) {
		boolean result = false;
		result = autoPayDao.cancelAutoPay(vo);
		return result;
	}

	@Override
	public String getClientId(String phone) {
		String result = "";
		result = autoPayDao.getClientId(phone);
		return result;
	}
}
