package com.drarorex.bean;

/**
 * A server answer: its state code, message and error text.
 */
public class JsonMsg {
	/**
	 * State is 0 until setState is called, so an answer not yet filled in reads as state 0.
	 */
	private int state;
	private String msg;
	private String error;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setError(String error) {
		this.error = error;
	}
}
