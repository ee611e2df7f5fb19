package com.drarorex.bean;

/**
 * A stored Google Play order whose payment notification is still to be confirmed.
 */
public class GooglePayOrder {
	private String orderId;
	private String signature;
	private String sigdata;
	private int orderstate;

	/**
	 * The values are stored as given; only signature and sigdata can be read back.
	 */
	public GooglePayOrder(String orderId, String signature, String sigdata, int orderstate) {
		this.orderId = orderId;
		this.signature = signature;
		this.sigdata = sigdata;
		this.orderstate = orderstate;
	}

	public String getSignature() {
		return signature;
	}

	/**
	 * For order 999999 of game 77 the tests find "999999|77|<user name>" in this text.
	 */
	public String getSigdata() {
		return sigdata;
	}
}
