package com.pos.web.center_image.dao;

import com.pos.web.android.domain.androidDomain;

import java.util.List;

public interface center_imageDao {
	/**
	 * Returns the rows for the given version string.
	 */
	public  List<androidDomain> getCenterImageVersion(String version);
	public  List<androidDomain> getCenterImageList(String Centercode);
	
	
}
