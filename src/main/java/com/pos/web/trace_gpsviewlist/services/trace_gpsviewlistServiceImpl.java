/*
 * Looks up the use-list row for an index and inserts the GPS view record only when the given
 * work-log key equals that row's WORKLOG_KEY. The class-level @Transactional runs each call in a
 * single transaction.
 */
package com.pos.web.trace_gpsviewlist.services;

import com.pos.web.trace_gpsuselist.dao.trace_gpsuselistDao;
import com.pos.web.trace_gpsuselist.domain.trace_gpsuselistDomain;
import com.pos.web.trace_gpsviewlist.dao.trace_gpsviewlistDao;
import com.pos.web.trace_gpsviewlist.domain.trace_gpsviewlistDomain;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;

@Service
@Transactional	
public class trace_gpsviewlistServiceImpl implements trace_gpsviewlistService {

	@Autowired	
	private trace_gpsuselistDao usedao;
	@Autowired	
	private trace_gpsviewlistDao viewdao;
	
	public ModelMap showView(String uselistidx, String worklog_key,
			trace_gpsviewlistDomain domain) {
		ModelMap model = new ModelMap();
		//조회해서 result 가져옴
		List<trace_gpsuselistDomain> list = this.usedao.getDomain(uselistidx);	
		//워크로그키가 매칭이나면  inset한다.
		if(list.size() > 0)
		{
			
			// Only the first row is checked, and it is read as a Map keyed by column name, so the
			// elements must actually be Maps.
			Map use = (Map)list.get(0);
			String WORKLOG_KEY =use.get("WORKLOG_KEY").toString();
			
			// worklog_key must be non-null here. An empty lookup result or a mismatching key skips
			// the insert without any error.
			if(worklog_key.equals(WORKLOG_KEY) )
			{
				this.viewdao.setDomain(domain);
				
			}
		}

		// The map is returned empty in every case, so callers cannot tell whether the insert
		// happened.
		return model;

	}

}
