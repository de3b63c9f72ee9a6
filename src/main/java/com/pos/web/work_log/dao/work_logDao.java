/*
 * Declares the work log reads, which take a trace usage index, and a single work log update.
 */
package com.pos.web.work_log.dao;

import com.pos.web.work_log.domain.work_logDomain;

import java.util.List;

public interface work_logDao {

	List<work_logDomain> getAll(String tgul_idx);

	boolean setUpdate(work_logDomain work_logDomain);

	List<work_logDomain> getDrvnoList(String tgul_idx);

}
