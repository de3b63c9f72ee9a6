package com.pos.web.android.domain;

import java.util.HashMap;

/**
 * One row of the android feeds (center_fun, reg_fun, center_image, customer_image): the callers
 * read it as a column map, e.g. ((Map) row).get("funcode").
 */
public class androidDomain extends HashMap<String, Object> {
}
