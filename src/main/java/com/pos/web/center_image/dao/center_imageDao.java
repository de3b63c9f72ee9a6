package com.pos.web.center_image.dao;

import com.pos.web.android.domain.androidDomain;

import java.util.List;

public interface center_imageDao {
	/**
	 * Returns the newest image of the centre the given phone number is registered with.
	 */
	public  List<androidDomain> getCenterImageVersion(String phoneno);
	public  List<androidDomain> getCenterImageList(String centercode);
	
	
}
