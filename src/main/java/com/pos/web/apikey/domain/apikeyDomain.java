package com.pos.web.apikey.domain;

import java.util.HashMap;

/**
 * Declared element type of the apikey.Select.query list (flag, apikey). The rows themselves are plain
 * java.util.HashMap (resultClass), never instances of this class, so they are read through a (Map) cast.
 */
public class apikeyDomain extends HashMap<String, Object> {
}
