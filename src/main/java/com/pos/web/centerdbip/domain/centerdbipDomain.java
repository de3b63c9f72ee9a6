package com.pos.web.centerdbip.domain;

import java.util.HashMap;

/**
 * One row of centerdbipGet.query1, read as a column map (centercode, ip1..ip4, portnum).
 */
public class centerdbipDomain extends HashMap<String, Object> {
}
