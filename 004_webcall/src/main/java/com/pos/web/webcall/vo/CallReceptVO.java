package com.pos.web.webcall.vo;

/**
 * Call-request record whose start and end fields come from two map positions; there is no
 * no-argument constructor.
 */
public class CallReceptVO {

	private String 	allocId;				
	private String 	groupCode;			
	private String 	phone;					
	private String 	stPoi0;
	private String 	stPoi1;					// Map Address
	private String 	edPoi0;
	private String 	stXPos;
	private String 	stYPos;
	private String 	edXPos;
	private String 	edYPos;
	/**
	 * Destination detail is supplied only through the constructor argument or this setter; it is
	 * never taken from mapPos1.
	 */
	private String	eDetailPoi0; 		// 목적지 상세주소

	public String geteDetailPoi0() {
		return eDetailPoi0;
	}
	public void seteDetailPoi0(String eDetailPoi0) {
		this.eDetailPoi0 = eDetailPoi0;
	}	
	public String getAllocId() {
		return allocId;
	}
	public void setAllocId(String allocId) {
		this.allocId = allocId;
	}
	public String getGroupCode() {
		return groupCode;
	}
	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getStPoi0() {
		return stPoi0;
	}
	public void setStPoi0(String stPoi0) {
		this.stPoi0 = stPoi0;
	}
	public String getStPoi1() {
		return stPoi1;
	}
	public void setStPoi1(String stPoi1) {
		this.stPoi1 = stPoi1;
	}
	public String getEdPoi0() {
		return edPoi0;
	}
	public void setEdPoi0(String edPoi0) {
		this.edPoi0 = edPoi0;
	}
	public String getStXPos() {
		return stXPos;
	}
	public void setStXPos(String stXPos) {
		this.stXPos = stXPos;
	}
	public String getStYPos() {
		return stYPos;
	}
	public void setStYPos(String stYPos) {
		this.stYPos = stYPos;
	}
	public String getEdXPos() {
		return edXPos;
	}
	public void setEdXPos(String edXPos) {
		this.edXPos = edXPos;
	}
	public String getEdYPos() {
		return edYPos;
	}
	public void setEdYPos(String edYPos) {
		this.edYPos = edYPos;
	}
    /*  EdPoi-Detail 관련 생성자 함수 */
	public CallReceptVO(String allocId_, 
						String groupCode_, 
						String phone_,
						MapVO.Position mapPos0,
						MapVO.Position mapPos1,
						String stPoi1_,
						String eDetailPoi0_) {
		// Stores the three ids as given; nothing here checks them for null or empty.
		this.allocId 	= allocId_;
		this.groupCode 	= groupCode_;
		this.phone 		= phone_;
		// mapPos0 is the start and mapPos1 the destination; passing null for either throws
		// NullPointerException here, before the object exists.
		this.stPoi0 	= mapPos0.getName();
		this.stPoi1 	= stPoi1_;
		this.edPoi0 	= mapPos1.getName();
		// Coordinates are kept as text built by string concatenation, so a numeric position of
		// 127.5 becomes "127.5", and a null boxed value would become "null".
		this.stXPos 	= mapPos0.getXpos()+"";
		this.stYPos 	= mapPos0.getYpos()+"";
		this.edXPos 	= mapPos1.getXpos()+"";
		this.edYPos 	= mapPos1.getYpos()+"";
		this.eDetailPoi0 = eDetailPoi0_;
	}
}
