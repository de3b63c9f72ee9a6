/*
 * Declares the automatic-payment data operations: listing, registering, approving and cancelling
 * stored payments, and resolving a client id from a phone number.
 */
package com.pos.web.autopay.dao;

import com.pos.web.autopay.vo.SvApprovalPayVO;
import com.pos.web.autopay.vo.SvRegistPayVO;

import java.util.List;

public interface AutoPayDao {
	public List<SvRegistPayVO> getAutoPayList(String clientid);
	public boolean registAutoPay(SvRegistPayVO vo);
	public boolean approveAutoPay(SvApprovalPayVO vo);
	public boolean cancelAutoPay(SvApprovalPayVO vo);
	public String getClientId(String phone);
}
