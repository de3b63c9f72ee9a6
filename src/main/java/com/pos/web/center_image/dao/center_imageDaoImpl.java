/*
 * Repository that runs two iBATIS statements through the injected SqlMapClientTemplate. Each
 * statement takes a single string as its parameter and returns the raw result list. The unchecked
 * suppression covers treating queryForList's untyped List as List<androidDomain>.
 */
package com.pos.web.center_image.dao;

import com.pos.web.android.domain.androidDomain;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class center_imageDaoImpl  implements center_imageDao{
	@Autowired
	private SqlMapClientTemplate sqlMapClientTemplate;
	
	@SuppressWarnings("unchecked")
	public List<androidDomain> getCenterImageVersion(String phoneno){
		return sqlMapClientTemplate.queryForList("center_image.query1" , phoneno);
	}
	@SuppressWarnings("unchecked")
	public List<androidDomain> getCenterImageList(String centercode){
		// center_imageServiceImpl reads the rows of this statement by casting each element to Map
		// and reading its idx, version and imgfile keys.
		return sqlMapClientTemplate.queryForList("center_image.query2" , centercode);
	}

}
