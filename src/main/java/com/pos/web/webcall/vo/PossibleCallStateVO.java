package com.pos.web.webcall.vo;

/**
 * Count of cars that can take a call now.
 */
public class PossibleCallStateVO
{
	/**
	 * The count is a string, so parse it before comparing it with numbers.
	 */
	private String cnt;
	
	public String getCnt() {
		return cnt;
	}
	public void setCnt(String cnt) {
		this.cnt = cnt;
	}
}
