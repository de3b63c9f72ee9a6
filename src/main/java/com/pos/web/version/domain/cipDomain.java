package com.pos.web.version.domain;

import com.pos.web.centerip.domain.centeripDomain;

/**
 * The centre server address handed to the app by /android/version: the same record as
 * centeripDomain (centercode, ip1..ip4, portnum, use_flag).
 */
public class cipDomain extends centeripDomain {
}
