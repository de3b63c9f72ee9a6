/*
 * Puts user-account logic on top of userDao, with each public method run in a Spring transaction.
 * getAll builds a model holding one page of users and a page count. getCheckid and setUser both
 * begin with a lookup by ID: the first checks a bcrypt password, the second inserts only when the
 * ID is not yet taken. Rows come back from the DAO as Maps keyed by column name and are read
 * through toString.
 */
package com.pos.web.user.services;

import com.pos.web.reg.dao.regDao;
import com.pos.web.user.dao.userDao;
import com.pos.web.user.domain.userDomain;

import java.util.List;
import java.util.Map;

import org.mindrot.jbcrypt.BCrypt;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;

import system.util.pagingpage.domin.PagingPage;
import system.util.pagingpage.servie.PagingPageServie;

@Service
@Transactional
public class userServiceImpl implements userService {
	
	@Autowired private userDao userdao;
	@Autowired private regDao regdao;
	
	@Override
	public ModelMap getAll(int page)
	{
		System.out.println("user get all");
		ModelMap model = new ModelMap();
		List<userDomain> list = null;
		// The DAO later reads getPagecount() and getItemcount() from this object to work out the
		// row offset.
		PagingPage pagingpage = new PagingPage(page, 5);
		// This call must run before getTotelcount(), because the DAO is what sets the total.
		list=userdao.getuserAll(pagingpage);
		model.put("List", list);
		int total=pagingpage.getTotelcount();
		int remainder =total%pagingpage.getItemcount();
		int pageCount;
		
		// Rounds up: 12 users at 5 per item count leave a remainder of 2, giving 3 pages, while 10
		// users give 2 pages and 0 users give 0.
		if(remainder==0)
		{
			pageCount = total/pagingpage.getItemcount();
		}
		else{
			pageCount = (total/pagingpage.getItemcount())+1;
		}
		model.put("Pagingpage", PagingPageServie.userlist(model, page, pagingpage));
		model.put("pageCount", pageCount);
			
		return model;
	}

	// Returns 0 for a master account, the center code for other accounts, -1 on failure.
	public int getCheckid(String id, String psw, String ip) {
		ModelMap model = new ModelMap();	
		List<userDomain> list =userdao.getUser(id);
		
		System.out.println("id : "+id);
			
			// An unknown ID gives an empty list and falls through to -1.
			if(list.size()>0) {
				String id2 = ((Map)list.get(0)).get("ID").toString();
				String pwd2  = ((Map)list.get(0)).get("PWD").toString();
				String level2  = ((Map)list.get(0)).get("LEVEL").toString();
				String centercode  = ((Map)list.get(0)).get("CENTERCODE").toString();
				System.out.println("id2 : "+id2+", level : "+level2);
				System.out.println(psw.equals(pwd2));
			// Login needs an exact ID match, a stored value with the bcrypt "$2" prefix, and a
			// password that passes BCrypt.checkpw.
			if(id.equals(id2) && pwd2.startsWith("$2") && BCrypt.checkpw(psw, pwd2)) { // PWD holds a bcrypt hash
				System.out.println("로그인");
				if(level2.equals("1")) {
					System.out.println("마스터 아이디 ");
					return 0;
				}else {
					// A center code that is not numeric throws NumberFormatException here instead
					// of returning -1.
					return Integer.parseInt(centercode);
				}
			}
		}
		System.out.println("로그인 실패");
		return -1;
	}

	public boolean setUser(userDomain domain) {
		domain.setJOINTM("");
		domain.setCREATETM("");
		
		List<userDomain> list = userdao.getUser(domain.getID());
		
		if(list.size()==0) { // only a new ID is inserted
			
			// A fresh salt is made for each insert, so the same password gives a different stored
			// hash every time.
			domain.setPWD(BCrypt.hashpw(domain.getPWD(), BCrypt.gensalt()));
			userdao.setUser(domain);
		return true;
		}else {
			return false;
		}
	}

	@Override
	public userDomain getuser(userDomain domain) {
		
		System.out.println("user getuser");
		List<userDomain> list = userdao.getUser(domain.getID());
		// Expects at least one row for the ID; an empty result throws IndexOutOfBoundsException.
		domain.setID(((Map)list.get(0)).get("ID").toString());
		domain.setPWD(((Map)list.get(0)).get("PWD").toString());
		domain.setLEVEL(((Map)list.get(0)).get("LEVEL").toString());
		domain.setCENTERCODE(((Map)list.get(0)).get("CENTERCODE").toString());
		domain.setMEMO(((Map)list.get(0)).get("MEMO").toString());
		domain.setKEYTEST(((Map)list.get(0)).get("KEYTEST").toString());
		domain.setCREATETM(((Map)list.get(0)).get("CREATETM").toString());
		domain.setJOINTM(((Map)list.get(0)).get("JOINTM").toString());
		return domain;
	}

	@Override
	public boolean setUpdate(userDomain domain) {
	
			// Always rehashes the PWD it is given, so callers must pass the plain password, and it
			// returns true whatever the DAO reports.
			domain.setPWD(BCrypt.hashpw(domain.getPWD(), BCrypt.gensalt()));
			userdao.setUpdate(domain);
			
			return true;
	
	}

}
