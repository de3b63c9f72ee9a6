package com.pos.web.android.domain;

import java.util.HashMap;

/**
 * Declared element type of the android feed lists (center_fun, reg_fun, center_image, customer_image).
 * The rows themselves are plain java.util.HashMap (resultClass), never instances of this class, so the
 * callers read them through a (Map) cast, e.g. ((Map) row).get("funcode"); without that cast the
 * compiled code checks each row against this class and throws ClassCastException.
 */
public class androidDomain extends HashMap<String, Object> {
}
