package com.pos.web.webcall.vo;

/**
 * The phone number and address parts of one of the client's previous start points, plus its
 * integer X/Y position.
 */
public class ListCurrentVO {
	private	String	sPhone;		//전화번호
	private	String	call_address1;		//주소
	private	String	call_address2;		//주소
	private	String	call_address3;		//주소
	/**
	 * xpos and ypos are ints, while the Waybus pair below is double, matching the split used by
	 * the other location objects.
	 */
	private	int	xpos;		//X좌표
	private	int	ypos;		//Y좌표
	/**
	 * The Waybus coordinates describe the same place in a second system and are not derived from
	 * xpos and ypos here.
	 */
	private	double		wxpos;		//웨이버스X
	private	double 		wypos;		//웨이버스Y
	
	public String getsPhone() {
		return sPhone;
	}
	public void setsPhone(String sPhone) {
		this.sPhone = sPhone;
	}
	public String getCall_address1() {
		return call_address1;
	}
	public void setCall_address1(String call_address1) {
		this.call_address1 = call_address1;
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
	public double getWxpos() {
		return wxpos;
	}
	public void setWxpos(double wxpos) {
		this.wxpos = wxpos;
	}
	public double getWypos() {
		return wypos;
	}
	public void setWypos(double wypos) {
		this.wypos = wypos;
	}
	

}
