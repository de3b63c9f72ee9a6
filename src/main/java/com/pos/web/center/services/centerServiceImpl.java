/*
 * Builds the view models for the center pages. centergetAll combines a five-per-page center list,
 * whose DAO call also records the total row count, with the registrations found for a phone
 * number. It then derives the page count and paging data from that total. getwebAll returns the
 * full center list on its own.
 */
package com.pos.web.center.services;

import com.pos.web.center.dao.centerDao;
import com.pos.web.center.domain.centerDomain;
import com.pos.web.reg.dao.regDao;
import com.pos.web.reg.domain.regDomain;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;

import system.util.pagingpage.domin.PagingPage;
import system.util.pagingpage.servie.PagingPageServie;

@Service
@Transactional
public class centerServiceImpl implements centerService {
	@Autowired
	private centerDao centerDao;
	@Autowired
	private regDao regDao;
	public ModelMap centergetAll(int page,String phonenumber) {

		System.out.println("centergetAll get all");
		ModelMap model = new ModelMap();

		// Five items per page. The DAO call must run before getTotelcount is read, because that
		// call sets the total.
		PagingPage pagingpage = new PagingPage(page, 5);
		List<centerDomain> list = centerDao.getcenterAll(pagingpage);
		System.out.println(phonenumber);
		List<regDomain> regs = regDao.getReg(phonenumber);
		model.put("List", list);
		model.put("List2", regs);

		int total = pagingpage.getTotelcount();
		// Ceiling division: 12 rows give 12 / 5 = 2, plus 1 for the remainder of 2, so 3 pages. 10
		// rows give exactly 2 pages, and 0 rows give 0.
		int remainder = (total % pagingpage.getItemcount());
		int pageCount;
		if (remainder == 0) {
			pageCount = total / pagingpage.getItemcount();
		} else {
			pageCount = total / pagingpage.getItemcount() + 1;
		}

		model.put("Pagingpage", PagingPageServie.userlist(model, page,
				pagingpage));
		model.put("pageCount", pageCount);

		return model;
	}


	public ModelMap getwebAll() {
		ModelMap model = new ModelMap();
		List<centerDomain> list = centerDao.getcenterAll();
		model.put("List", list);
		return model;

	}
}
