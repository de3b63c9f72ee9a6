/*
 * Service contract for saving one login log entry and returning whether it was stored.
 */
package com.pos.web.log.service;

import com.pos.web.log.vo.LoginLogDataVO;

public interface LoginLogDataService {

	boolean setLogData(LoginLogDataVO param);

}
