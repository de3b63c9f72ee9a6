package com.pos.web.customer_image.services;

import org.jdom.Document;

public interface customer_imageService 
{
	/**
	 * Returns the list as a JDOM Document rather than domain objects.
	 */
	public Document getCustomerImageList(String centercode);
}
