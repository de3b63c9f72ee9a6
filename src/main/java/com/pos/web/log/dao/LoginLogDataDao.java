/*
 * Contract for storing one login log entry and reporting success as a boolean.
 */
package com.pos.web.log.dao;

import com.pos.web.log.vo.LoginLogDataVO;

public interface LoginLogDataDao {

	boolean setLogData(LoginLogDataVO param);

}
