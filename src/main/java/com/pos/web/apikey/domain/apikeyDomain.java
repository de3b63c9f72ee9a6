package com.pos.web.apikey.domain;

import java.util.HashMap;

/**
 * One row of apikey.Select.query, read as a column map (flag, apikey).
 */
public class apikeyDomain extends HashMap<String, Object> {
}
