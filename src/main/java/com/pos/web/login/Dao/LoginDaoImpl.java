/*
 * Checks credentials by filling a LoginVO with the company as agtid and the password, then running
 * loginChek.query1. It returns 1 if any row comes back and 0 if none does.
 */
package com.pos.web.login.Dao;

import com.pos.web.login.VO.LoginVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class LoginDaoImpl implements LoginDao {
	
	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;

	@Override
	public int getLoginCheck(String company, String pwd) throws Exception {
		LoginVO domain = new LoginVO();
		domain.setAgtid(company);
		domain.setPasswd(pwd);
		List<LoginVO> res = sqlMapClientTemplate.queryForList("loginChek.query1", domain);
		
		System.out.println("List size : "+res.size()+"!");
		// Several matching rows still give 1, so callers only learn whether a match exists.
		if(res.size()>0)
		{
			return 1;
		}
		else
			return 0;
	}
	
}
