/*
 * Runs center IP operations against the DAO within a Spring transaction, wrapping reads in a fresh
 * ModelMap under the key "List". Paged listing queries with a five-per-page PagingPage, then
 * rewrites that object's total-count field as a page count before passing it to the paging helper.
 */
package com.pos.web.centerip.services;

import com.pos.web.centerip.dao.centeripDao;
import com.pos.web.centerip.domain.centeripDomain;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;

import system.util.pagingpage.domin.PagingPage;
import system.util.pagingpage.servie.PagingPageServie;

@Service
@Transactional
public class centeripServiceImpl implements centeripService 
{
	@Autowired
	private centeripDao dao;
	
	@Override
	public ModelMap getAll(int page)
	{
		System.out.println("user get all");
		ModelMap model = new ModelMap();
		PagingPage pagingpage = new PagingPage(page, 5);
		List<centeripDomain> list = dao.getAll(pagingpage);
		model.put("List", list);
		
		// Ceiling division turns the item total into a page count and stores it back in the same
		// field: 12 items at 5 per page leave a remainder of 2, so 12/5+1 gives 3 pages, while 10
		// items give exactly 2.
		int total = pagingpage.getTotelcount();
		int remainder = total % pagingpage.getItemcount(); 
		if (remainder == 0)
			pagingpage.setTotelcount(total/pagingpage.getItemcount());
		else
			pagingpage.setTotelcount(total/pagingpage.getItemcount()+1);
		
		model.put("Pagingpage", PagingPageServie.userlist(model, page, pagingpage));
		
		return model;
	}
	@Override
	public boolean setCenterip(centeripDomain domain) {
		
		return dao.setcenterip(domain);
	}
	@Override
	public ModelMap getCenterip(centeripDomain domain) {
		ModelMap model = new ModelMap();
		model.put("List", dao.getcenterip(domain.getCentercode()));
		return model;
	}
	@Override
	public boolean setUpdate(centeripDomain domain) {
		return dao.setUpdate(domain);
	}
}
