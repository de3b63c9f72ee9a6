/*
 * Declares the lookup that builds the model for one trace usage entry's work log.
 */
package com.pos.web.work_log.services;

import org.springframework.ui.ModelMap;

public interface work_logService {

	ModelMap getWork_logAll(String idx, String key);

}
