/*
 * Declares one call that turns a centre code into a JDOM Document.
 */
package com.pos.web.center_image.services;

import org.jdom.Document;

public interface center_imageService {
	
	public Document getCenterImageList(String centercode);
	
	
}
