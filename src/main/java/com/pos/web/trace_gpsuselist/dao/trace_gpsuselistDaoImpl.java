/*
 * Maps each DAO call onto a named iBatis statement run through Spring's SqlMapClientTemplate,
 * passing the record or id as the statement parameter. Paging uses the template's skip and max
 * arguments, and counts are read from the first row of whatever statement the caller names.
 */
package com.pos.web.trace_gpsuselist.dao;

import com.pos.web.trace_gpsuselist.domain.trace_gpsuselistDomain;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

import system.util.pagingpage.domin.PagingPage;

@Repository
public class trace_gpsuselistDaoImpl implements trace_gpsuselistDao 
{
    @Autowired private SqlMapClientTemplate sqlMapClientTemplate;
 
    @Override
    public boolean setDomain(trace_gpsuselistDomain domain) 
    {
        System.out.println("setUser(regDomain regDomain) start");
        sqlMapClientTemplate.insert("TgulSet.query1",domain);
        return true;
    }
    @Override
    public boolean setDelete(String idx) 
    {
        sqlMapClientTemplate.delete("TgulDel.query1",idx);
        return false;
    }
 
    @SuppressWarnings("unchecked")
    @Override
    public List<trace_gpsuselistDomain> getDomain(String idx) 
    {
        return sqlMapClientTemplate.queryForList("TgulGet.query1", idx);
    }
 
    @SuppressWarnings("unchecked")
    @Override
    public List<trace_gpsuselistDomain> getAll(PagingPage pagingpage,trace_gpsuselistDomain domain) 
    {
    System.out.println(" List<regDomain> getAll start2");
    System.out.println("total : " + pagingpage.getTotelcount());      
    // Skips getPagecount() times getItemcount() rows and returns at most getItemcount() rows. With
    // 2 and 3 it skips 6 rows and returns rows 7 to 9.
    return sqlMapClientTemplate.queryForList("TgulAll.query",domain ,pagingpage.getPagecount()*pagingpage.getItemcount(),pagingpage.getItemcount());
    }
    public int itemcount(trace_gpsuselistDomain domain,String statementId) 
    {
        List countRows = sqlMapClientTemplate.queryForList(statementId, domain);
        
       // The count statement must return at least one row whose value prints as an integer. An
       // empty result throws IndexOutOfBoundsException, and any other text throws
       // NumberFormatException.
       return Integer.parseInt(countRows.get(0).toString());
    }
}
