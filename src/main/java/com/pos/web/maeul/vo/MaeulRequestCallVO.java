/*
 * Holds one call record for the call queries: request fields from the wait-call table, order
 * fields, the driver's member number and company, and the client phone. The DAO returns lists of
 * it from the list queries and passes one instance as the parameter of each update. It has only
 * the implicit no-argument constructor and plain getters and setters, so values are filled one
 * field at a time and no field is checked or derived from another.
 */
package com.pos.web.maeul.vo;

public class MaeulRequestCallVO {

	//대기콜테이블 VO
	private int reqid;
	/**
	 * The int fields start at 0 and the String fields at null, so a caller can't tell an unset
	 * number from a real 0.
	 */
	private int reqprocess;
	private int allocid;
	private int clientid;
	private int maeulcd;
	private String maeulname;
	private int howmany;
	/**
	 * Dates are kept as Strings, so their format is whatever the query or caller supplies and no
	 * parsing happens here.
	 */
	private String call_date;
	private String call_address2;
	private String call_address3;
	/**
	 * xpos and ypos hold the request position as ints; outXpos and outYpos below are separate
	 * String fields, and nothing in this class copies one into the other.
	 */
	private int xpos;
	private int ypos;
	
	//오더테이블 VO
	private String c_address;
	/**
	 * c_xpos and c_ypos pair with c_address as one position, and each later stage (on, off, alloc)
	 * repeats the pattern of a String date plus an int x and y.
	 */
	private int c_xpos;
	private int c_ypos;
	private int drvseq;
	/**
	 * call_state and call_process are plain ints; this class gives their values no range and no
	 * meaning.
	 */
	private int call_state;
	private int call_process;
	private int taxifare;
	private String on_date;
	private int on_xpos;
	private int on_ypos;
	private String off_date;
	private int off_xpos;
	private int off_ypos;
	private String alloc_date;
	private int alloc_xpos;
	private int alloc_ypos;
	
	//회원테이블 VO
	private int userno;
	private String company;
	
	// 오더테이블VO-폰정보
	private String clientphone;
	
	/**
	 * Each out* field is a String counterpart of an int coordinate field, and setting one never
	 * changes the other.
	 */
	private String outXpos;
	private String outYpos;
	private String outC_xpos;
	private String outC_ypos;
	private String outOn_xpos;
	private String outOn_ypos;
	private String outOff_xpos;
	private String outOff_ypos;
	/**
	 * Like the other out* fields, these are filled by the controller, not by the SQL map.
	 */
	private String outAlloc_xpos;
	private String outAlloc_ypos;
	
	public String getClientphone() {
		return clientphone;
	}

	public void setClientphone(String clientphone) {
		this.clientphone = clientphone;
	}
	
	/**
	 * reqid is an int here, while checkWaitCall in the DAO takes it as a String and parses it, so
	 * callers convert between the two.
	 */
	public int getReqid() {
		return reqid;
	}

	public void setReqid(int reqid) {
		this.reqid = reqid;
	}

	public int getReqprocess() {
		return reqprocess;
	}

	public void setReqprocess(int reqprocess) {
		this.reqprocess = reqprocess;
	}

	public int getAllocid() {
		return allocid;
	}

	public void setAllocid(int allocid) {
		this.allocid = allocid;
	}

	public int getClientid() {
		return clientid;
	}

	public void setClientid(int clientid) {
		this.clientid = clientid;
	}
	
	public int getMaeulcd() {
		return maeulcd;
	}

	public void setMaeulcd(int maeulcd) {
		this.maeulcd = maeulcd;
	}
	
	public String getMaeulname() {
		return maeulname;
	}

	public void setMaeulname(String maeulname) {
		this.maeulname = maeulname;
	}

	/**
	 * howmany has no lower bound here, so 0 or negative values pass through unchanged.
	 */
	public int getHowmany() {
		return howmany;
	}

	public void setHowmany(int howmany) {
		this.howmany = howmany;
	}

	public String getCall_date() {
		return call_date;
	}

	public void setCall_date(String call_date) {
		this.call_date = call_date;
	}

	public String getCall_address2() {
		return call_address2;
	}

	public void setCall_address2(String call_address2) {
		this.call_address2 = call_address2;
	}

	public String getCall_address3() {
		return call_address3;
	}

	public void setCall_address3(String call_address3) {
		this.call_address3 = call_address3;
	}

	public int getXpos() {
		return xpos;
	}

	public void setXpos(int xpos) {
		this.xpos = xpos;
	}

	public int getYpos() {
		return ypos;
	}

	public void setYpos(int ypos) {
		this.ypos = ypos;
	}

	public String getC_address() {
		return c_address;
	}

	public void setC_address(String c_address) {
		this.c_address = c_address;
	}

	public int getC_xpos() {
		return c_xpos;
	}

	public void setC_xpos(int c_xpos) {
		this.c_xpos = c_xpos;
	}

	public int getC_ypos() {
		return c_ypos;
	}

	public void setC_ypos(int c_ypos) {
		this.c_ypos = c_ypos;
	}

	public int getDrvseq() {
		return drvseq;
	}

	public void setDrvseq(int drvseq) {
		this.drvseq = drvseq;
	}

	public int getCall_state() {
		return call_state;
	}

	public void setCall_state(int call_state) {
		this.call_state = call_state;
	}

	public int getCall_process() {
		return call_process;
	}

	public void setCall_process(int call_process) {
		this.call_process = call_process;
	}

	public int getTaxifare() {
		return taxifare;
	}

	public void setTaxifare(int taxifare) {
		this.taxifare = taxifare;
	}
	
	public String getOn_date() {
		return on_date;
	}

	public void setOn_date(String on_date) {
		this.on_date = on_date;
	}

	public int getOn_xpos() {
		return on_xpos;
	}

	public void setOn_xpos(int on_xpos) {
		this.on_xpos = on_xpos;
	}

	public int getOn_ypos() {
		return on_ypos;
	}

	public void setOn_ypos(int on_ypos) {
		this.on_ypos = on_ypos;
	}

	public String getOff_date() {
		return off_date;
	}

	public void setOff_date(String off_date) {
		this.off_date = off_date;
	}

	public int getOff_xpos() {
		return off_xpos;
	}

	public void setOff_xpos(int off_xpos) {
		this.off_xpos = off_xpos;
	}

	public int getOff_ypos() {
		return off_ypos;
	}

	public void setOff_ypos(int off_ypos) {
		this.off_ypos = off_ypos;
	}

	public String getAlloc_date() {
		return alloc_date;
	}

	public void setAlloc_date(String alloc_date) {
		this.alloc_date = alloc_date;
	}

	/**
	 * alloc_xpos and alloc_ypos form the last int coordinate pair; their String forms are
	 * outAlloc_xpos and outAlloc_ypos.
	 */
	public int getAlloc_xpos() {
		return alloc_xpos;
	}

	public void setAlloc_xpos(int alloc_xpos) {
		this.alloc_xpos = alloc_xpos;
	}

	public int getAlloc_ypos() {
		return alloc_ypos;
	}

	public void setAlloc_ypos(int alloc_ypos) {
		this.alloc_ypos = alloc_ypos;
	}

	public int getUserno() {
		return userno;
	}

	public void setUserno(int userno) {
		this.userno = userno;
	}
	
	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}
	
	/**
	 * Returns null until setOutXpos is called, unlike getXpos, which returns 0.
	 */
	public String getOutXpos() {
		return outXpos;
	}

	public void setOutXpos(String outXpos) {
		this.outXpos = outXpos;
	}

	public String getOutYpos() {
		return outYpos;
	}

	public void setOutYpos(String outYpos) {
		this.outYpos = outYpos;
	}

	public String getOutC_xpos() {
		return outC_xpos;
	}

	public void setOutC_xpos(String outC_xpos) {
		this.outC_xpos = outC_xpos;
	}

	public String getOutC_ypos() {
		return outC_ypos;
	}

	public void setOutC_ypos(String outC_ypos) {
		this.outC_ypos = outC_ypos;
	}

	public String getOutOn_xpos() {
		return outOn_xpos;
	}

	public void setOutOn_xpos(String outOn_xpos) {
		this.outOn_xpos = outOn_xpos;
	}

	public String getOutOn_ypos() {
		return outOn_ypos;
	}

	public void setOutOn_ypos(String outOn_ypos) {
		this.outOn_ypos = outOn_ypos;
	}

	public String getOutOff_xpos() {
		return outOff_xpos;
	}

	public void setOutOff_xpos(String outOff_xpos) {
		this.outOff_xpos = outOff_xpos;
	}

	public String getOutOff_ypos() {
		return outOff_ypos;
	}

	public void setOutOff_ypos(String outOff_ypos) {
		this.outOff_ypos = outOff_ypos;
	}

	public String getOutAlloc_xpos() {
		return outAlloc_xpos;
	}

	public void setOutAlloc_xpos(String outAlloc_xpos) {
		this.outAlloc_xpos = outAlloc_xpos;
	}

	public String getOutAlloc_ypos() {
		return outAlloc_ypos;
	}

	/**
	 * The class defines no equals, hashCode or toString, so two instances with the same field
	 * values compare unequal with equals.
	 */
	public void setOutAlloc_ypos(String outAlloc_ypos) {
		this.outAlloc_ypos = outAlloc_ypos;
	}
	
	
}
