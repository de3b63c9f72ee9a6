package com.pos.web.webcall.vo;

/**
 * One safety SMS: the number it goes to, its text and the callback number shown to the receiver.
 */
public class SaftySmsVO
{
	private String destPhone;
	private String sendText;
	private String callback;
	
	public String getDestPhone() {
		return destPhone;
	}
	public String getSendText() {
		return sendText;
	}
	public String getCallback() {
		return callback;
	}
	
	/**
	 * Fields are set only here and there are no setters, so an instance never changes after
	 * construction.
	 */
	public SaftySmsVO(String destPhone_, String sendText_, String callback_)
	{
		super();
		destPhone = destPhone_;
		sendText = sendText_;
		callback = callback_;
	}
}
