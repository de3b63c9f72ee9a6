/*
 * Runs each registration operation as a named iBATIS statement through Spring's
 * SqlMapClientTemplate, passing a record, phone number or center code as the parameter. Paged
 * listings skip page index times page size rows and return at most page size rows, so page index 2
 * at size 3 yields rows 6 to 8. Only the parameterless listing stores a total on the paging
 * object; for the filtered listing the service fetches the total through itemcount.
 */
package com.pos.web.reg.dao;

import com.pos.web.reg.domain.regDomain;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.stereotype.Repository;

import system.util.pagingpage.domin.PagingPage;

@Repository
public class regDaoImpl implements regDao {

	@Autowired
    private SqlMapClientTemplate sqlMapClientTemplate;
	@Override
	public List<regDomain> getAll(PagingPage pp) {
		System.out.println(" List<regDomain> getAll start0");
		// The count statement returns one row whose value is parsed as an int, so an empty result
		// throws instead of giving zero.
		pp.setTotelcount(Integer.parseInt(sqlMapClientTemplate.queryForList("regcut.query1").get(0).toString())); // total for the paging helper
		// A pagecount of 0 gives a skip of 0, so the first page starts at the first row.
		return sqlMapClientTemplate.queryForList("regAll.query1",
				pp.getPagecount() * pp.getItemcount(), pp.getItemcount());
	}

	@Override
	public List<regDomain> getReg(String phoneno) {
		System.out.println("List<regDomain> regDomain start : " + phoneno);
		return sqlMapClientTemplate.queryForList("regGet.query1",phoneno);
	}

	@Override
	public boolean setReg(regDomain regdomain) {
		System.out.println("setUser(regDomain regDomain) start");
		
		sqlMapClientTemplate.insert("regSet.query1",regdomain);
		return false;
	}
	@Override
	public int setUpdateflag(regDomain regdomain) {
		
		// Returns the affected row count; the service treats only a value above zero as success.
		return sqlMapClientTemplate.update("regUpdate.query2",regdomain);
		
	}

	@Override
	public boolean setUpdate(regDomain regdomain) {
		System.out.println("setUpdate(regDomain regDomain) start");
		sqlMapClientTemplate.update("regUpdate.query1",regdomain);
		
		return false;
	}

	@Override
	public List<regDomain> getAll(PagingPage pp, int centercode) {
		System.out.println(" List<regDomain> getAll start1");
		return sqlMapClientTemplate.queryForList("regAll.query2",centercode,
				pp.getPagecount() * pp.getItemcount(), pp.getItemcount());
	}
	@Override
	public int itemcount(regDomain domain,String query) {
		
		// query is a full statement name such as regcut.query3, which the service builds from the
		// same filters this listing uses.
		List countRows=sqlMapClientTemplate.queryForList(query,domain);
		
		// the count query returns a single row holding the total
		return Integer.parseInt(countRows.get(0).toString());
	}
	
	@Override
	public List<regDomain> getAll(PagingPage pp, regDomain domain) {
		System.out.println(" List<regDomain> getAll start2");
		String query = "";
		// Four statements are chosen by two string tests, use_flag "-1" and centercode "0"; the
		// service's getquery picks the matching count statement the same way, so both must change
		// together. A null use_flag or centercode throws here.
		if (domain.getUse_flag().equals("-1")) {
			if (domain.getCentercode().equals("0")) {
				System.out.println("total : " + pp.getTotelcount());

				return sqlMapClientTemplate.queryForList("regAll.query5",
						domain, pp.getPagecount() * pp.getItemcount(),
						pp.getItemcount());
			} else {
				return sqlMapClientTemplate.queryForList("regAll.query6",
						domain, pp.getPagecount() * pp.getItemcount(),
						pp.getItemcount());
			}
		} else {
			if (domain.getCentercode().equals("0")) {
				return sqlMapClientTemplate.queryForList("regAll.query3",
						domain, pp.getPagecount() * pp.getItemcount(),
						pp.getItemcount());
			} else {
				return sqlMapClientTemplate.queryForList("regAll.query4",
						domain, pp.getPagecount() * pp.getItemcount(),
						pp.getItemcount());
			}
		}
	}
	@Override
	public void setDelete(String idx)
	{
		sqlMapClientTemplate.delete("regDel.query1",idx);
	}
	@Override
	public int setVersion(regDomain domain) {
		// regVersion.query1 is an update, run through delete(); both return the affected row count.
		return sqlMapClientTemplate.delete("regVersion.query1",domain);
	}
}
