package com.pos.web.centerdbip.domain;

import java.util.HashMap;

/**
 * Declared element type of the centerdbipGet.query1 list (centercode, ip1..ip4, portnum). The rows
 * themselves are plain java.util.HashMap (resultClass), never instances of this class, so they are read
 * through a (Map) cast.
 */
public class centerdbipDomain extends HashMap<String, Object> {
}
