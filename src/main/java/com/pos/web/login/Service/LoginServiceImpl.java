/*
 * Turns the DAO's integer result into a boolean, treating any value above zero as a match, inside
 * a Spring transaction.
 */
package com.pos.web.login.Service;

import com.pos.web.login.Dao.LoginDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LoginServiceImpl implements LoginService {

	@Autowired
	LoginDao loginDao;

	@Override
	public boolean getLoginCheck(String company, String pwd) throws Exception {
		int result = loginDao.getLoginCheck(company, pwd);
		if (result > 0)
			return true;
		else
			return false;

	}

}
