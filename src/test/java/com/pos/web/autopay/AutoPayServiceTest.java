/*
 * Exercises the auto-pay service against the test database. A client id is taken for a new phone
 * number and two cards are registered under it. An approval on the second card is stored and then
 * cancelled, and the stored row is read back through the base class's db helper. A second test
 * expects the payment utility to answer fai for a bare approval request.
 */
package com.pos.web.autopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.pos.web.WebTestBase;
import com.pos.web.autopay.service.AutoPayService;
import com.pos.web.autopay.vo.ApprovalPayVO;
import com.pos.web.autopay.vo.SvApprovalPayVO;
import com.pos.web.autopay.vo.SvRegistPayVO;

import system.util.PayUtils;

public class AutoPayServiceTest extends WebTestBase {

	@Autowired
	AutoPayService autoPayService;

	/**
	 * Builds a card registration for the given client. Only the paykey differs between calls, so
	 * the listing order can be checked by it.
	 */
	private SvRegistPayVO card(String clientid, String paykey) {
		SvRegistPayVO vo = new SvRegistPayVO();
		vo.setClientid(Integer.parseInt(clientid));
		vo.setCardnick("내 카드");
		vo.setPaykey(paykey);
		vo.setDisplay_no("1234-****-****-5678");
		vo.setIssuser("01");
		return vo;
	}

	@Test
	public void storesCardsAndApprovalOfAClient() throws Exception {
		// Gives each run its own phone number; the remainder modulo 100000000 keeps the suffix to
		// at most eight digits.
		String phone = "017" + (System.nanoTime() % 100000000);
		String clientid = autoPayService.getClientId(phone);
		// A second lookup with the same phone must give the same id, so getClientId reuses the
		// existing client and does not create another.
		assertEquals(clientid, autoPayService.getClientId(phone));

		assertTrue(autoPayService.registAutoPay(card(clientid, "PK-A")));
		assertTrue(autoPayService.registAutoPay(card(clientid, "PK-B")));
		List<SvRegistPayVO> cards = autoPayService.getAutoPayList(clientid);
		assertEquals(2, cards.size());
		// Cards come back in registration order with idx counted from 0, e.g. PK-A at 0 and PK-B
		// at 1.
		assertEquals("0 PK-A 1 PK-B", cards.get(0).getIdx() + " " + cards.get(0).getPaykey() + " " + cards.get(1).getIdx() + " " + cards.get(1).getPaykey());

		SvApprovalPayVO approval = new SvApprovalPayVO();
		// The approval is tied to the client through allocid, which reuses the parsed client id.
		approval.setAllocid(Integer.parseInt(clientid));
		approval.setPaykey("PK-B");
		approval.setApproval_no("AP" + phone);
		approval.setTransaction_no(2);
		approval.setGoodsname("택시요금");
		approval.setRequest_date("20250101120000");
		assertTrue(autoPayService.approveAutoPay(approval));
		// Cancelling keeps the approval row: the query below expects its cancel column to read Y
		// next to the approved paykey and goods name.
		assertTrue(autoPayService.cancelAutoPay(approval));
		assertEquals("PK-B/택시요금/Y", db.queryForObject("SELECT CONCAT(paykey, '/', goodsname, '/', cancel) FROM ezpay_approval WHERE approval_no = ?",
				String.class, "AP" + phone));
	}

	@Test
	public void paymentServerDeclinesApproval() throws Exception {
		ApprovalPayVO vo = new ApprovalPayVO();
		vo.setParam1("PK-A");
		vo.setParam2("택시요금");
		vo.setParam3("0");
		vo.setParam4("12000");
		// No card or payment setup comes before this call, and the test expects the literal result
		// fai from approvePayment.
		assertEquals("fai", new PayUtils().approvePayment(vo));
	}
}
