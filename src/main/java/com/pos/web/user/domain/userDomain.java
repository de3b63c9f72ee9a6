/*
 * Mutable bean that holds one user account's columns as strings and is passed to the user DAO for
 * insert and update.
 */
package com.pos.web.user.domain;

public class userDomain {
	
	private String ID;
	/**
	 * The service stores a bcrypt hash here before insert or update, not the plain password.
	 */
	private String PWD;
	private String CENTERCODE;
	private String MEMO;
	private String LEVEL;
	private String KEYTEST;
	/**
	 * The service sets CREATETM and JOINTM to empty strings before insert.
	 */
	private String CREATETM;
	private String JOINTM;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getPWD() {
		return PWD;
	}
	public void setPWD(String pWD) {
		PWD = pWD;
	}
	public String getCENTERCODE() {
		return CENTERCODE;
	}
	public void setCENTERCODE(String cENTERCODE) {
		CENTERCODE = cENTERCODE;
	}
	public String getMEMO() {
		return MEMO;
	}
	public void setMEMO(String mEMO) {
		MEMO = mEMO;
	}
	public String getLEVEL() {
		return LEVEL;
	}
	public void setLEVEL(String lEVEL) {
		LEVEL = lEVEL;
	}
	public String getKEYTEST() {
		return KEYTEST;
	}
	public void setKEYTEST(String kEYTEST) {
		KEYTEST = kEYTEST;
	}
	public String getCREATETM() {
		return CREATETM;
	}
	public void setCREATETM(String cREATETM) {
		CREATETM = cREATETM;
	}
	public String getJOINTM() {
		return JOINTM;
	}
	public void setJOINTM(String jOINTM) {
		JOINTM = jOINTM;
	}

	
}
