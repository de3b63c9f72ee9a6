/*
 * Lookup contract for customer image rows, queried either by phone number or by center code.
 */
package com.pos.web.customer_image.dao;

import com.pos.web.android.domain.androidDomain;

import java.util.List;

public interface customer_imageDao 
{
	public List<androidDomain> getCustomerImageVersion(String phoneno);
	public List<androidDomain> getCustomerImageList(String centercode);
}
