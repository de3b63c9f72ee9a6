/*
 * Gathers one call request into strings: allocation id, group code, phone, start and end place
 * names and coordinates, extra pay and message, and payment fields. Each constructor takes the
 * start name and X/Y from the first MapVO.Position and the end ones from the second, so both must
 * be non-null or a NullPointerException is thrown. The three constructors fill different subsets
 * of fields, and any field a constructor skips stays null until a setter fills it.
 */
package com.pos.web.webcall.vo;

/**
 * The class declares its own constructors, so it has no no-argument constructor and every instance
 * must come from one of the three below.
 */
public class CallReceptVO
{
	private String allocId;
	private String groupCode;
	private String phone;
	private String stPoi0;
	private String stPoi1;
	private String edPoi0;
	private String stXPos;
	private String stYPos;
	private String edXPos;
	private String edYPos;
	
	private String eDetailPoi0;
	
	private String addPay;
	private String addMent;
	private String accountid;
	private String estimatedPay;
	
	private String cardSeq;
	private String autopay;

	public String getAutopay() {
		return autopay;
	}

	public void setAutopay(String autopay) {
		this.autopay = autopay;
	}
	
	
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
	public String getAddPay() {
		return addPay;
	}
	public void setAddPay(String addPay) {
		this.addPay = addPay;
	}
	public String getAddMent() {
		return addMent;
	}
	public void setAddMent(String addMent) {
		this.addMent = addMent;
	}
	public String getAccountid() {
		return accountid;
	}
	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}
	public String getEstimatedPay() {
		return estimatedPay;
	}
	public void setEstimatedPay(String estimatedPay) {
		this.estimatedPay = estimatedPay;
	}
	public String getCardSeq() {
		return cardSeq;
	}
	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	/**
	 * Full form: sets account id, estimated pay and card sequence, but not autopay, which stays
	 * null.
	 */
	public CallReceptVO(String allocId_, String groupCode_, String phone_,
			MapVO.Position mapPos0, MapVO.Position mapPos1,
			String stPoi1_, String eDetailPoi0_, String addPay_, String addMent_, String accountid_, String estimatedPay_, String cardSeq_)
	{
		super();
		allocId = allocId_;
		groupCode = groupCode_;
		phone = phone_;
		
		stPoi0 = mapPos0.getName();
		stPoi1 = stPoi1_;
		
		edPoi0 = mapPos1.getName();
		
		// Appending an empty string turns each coordinate into its String form, so a position X of
		// 127 is stored as "127".
		stXPos = mapPos0.getXpos() + "";
		stYPos = mapPos0.getYpos() + "";
		edXPos = mapPos1.getXpos() + "";
		edYPos = mapPos1.getYpos() + "";
		
		eDetailPoi0 = eDetailPoi0_;
		
		addPay = addPay_;
		addMent = addMent_;
		accountid = accountid_;
		estimatedPay = estimatedPay_;
		
		cardSeq = cardSeq_;
	}

	/**
	 * Ten-argument form: its first nine values match the twelve-argument form, but autopay comes
	 * last in place of account id, estimated pay and card sequence, which stay null.
	 */
	public CallReceptVO(String allocId, String groupCode, String phone,
			MapVO.Position mapPos0, MapVO.Position mapPos1, String stPoi1,
			String eDetailPoi0,String addPay,String addMent,String autopay ) {
		super();
		this.allocId = allocId;
		this.groupCode = groupCode;
		this.phone = phone;
		this.stPoi0 = mapPos0.getName();
		this.stPoi1 = stPoi1;
		this.edPoi0 = mapPos1.getName();
		this.stXPos = mapPos0.getXpos() + "";
		this.stYPos = mapPos0.getYpos() + "";
		this.edXPos = mapPos1.getXpos() + "";
		this.edYPos = mapPos1.getYpos() + "";
		this.eDetailPoi0 = eDetailPoi0;
		this.addPay = addPay;
		this.addMent = addMent;
		this.autopay = autopay;
	}

    /*  EdPoi-Detail 관련 생성자 함수 */
	public CallReceptVO(String allocId_, 
						String groupCode_, 
						String phone_,
						MapVO.Position mapPos0,
						MapVO.Position mapPos1,
						String stPoi1_,
						String eDetailPoi0_) {
		// Seven-argument form sets only the identifiers, place names, coordinates and end detail.
		// addPay, addMent and every payment field stay null.
		this.allocId 	= allocId_;
		this.groupCode 	= groupCode_;
		this.phone 		= phone_;
		this.stPoi0 	= mapPos0.getName();
		this.stPoi1 	= stPoi1_;
		this.edPoi0 	= mapPos1.getName();
		this.stXPos 	= mapPos0.getXpos()+"";
		this.stYPos 	= mapPos0.getYpos()+"";
		this.edXPos 	= mapPos1.getXpos()+"";
		this.edYPos 	= mapPos1.getYpos()+"";
		this.eDetailPoi0 = eDetailPoi0_;
	}
}
