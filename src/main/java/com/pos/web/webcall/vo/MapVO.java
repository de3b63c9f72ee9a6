package com.pos.web.webcall.vo;

import com.pos.web.map.mapDomain;

/**
 * Map position holder of the web call; MapVO.Position is the inherited mapDomain.Position
 * (name, xpos, ypos).
 */
public class MapVO extends mapDomain
{
}
