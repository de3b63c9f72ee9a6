package com.pos.web.apikey_log.domain;

import com.pos.web.log.domain.logDomain;

/**
 * A request for an api key, logged like the other actions (INDEX, ID, FLAG, MEMO, CREATETM, IP).
 */
public class apikey_logDomain extends logDomain {
}
