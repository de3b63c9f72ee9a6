/*
 * Data access for a call's position record and pattern-based POI searches.
 */
package com.pos.web.map;

import java.util.List;

public interface mapDao {
  
  public mapDomain.Proc_Taxiwhere getClientAndCarPosition(String strAllocid);
  
  public List<mapDomain.Position> getListSearchPOI(String sPOI);
}
