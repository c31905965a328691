/*
 * Carries the two strings a cancel call needs, the checkout token and the transaction reference
 * id. unserialize reads them from dictionary keys of the same names, and a missing key leaves its
 * field null.
 */
package com.elravan.lorvolor.model.request.transaction;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class CancelTransactionRequest extends Request {
	/**
	 * Removing "Request" from the simple name gives the default name "CancelTransaction".
	 */
	private static final String REQUEST_NAME = CancelTransactionRequest.class.getSimpleName().replace("Request", "");
	
	private String checkoutToken;
	private String lorvolorTransactionRefId;
	
	public CancelTransactionRequest(String name) {
		super(name);
	}

	public CancelTransactionRequest() {
		super(REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict dict) {
		// A value that is present but is not a String makes the cast throw ClassCastException.
		checkoutToken = (String) dict.get("checkoutToken");
		lorvolorTransactionRefId = (String) dict.get("lorvolorTransactionRefId");
	}

	/*************** Getters and Setters ***************/

	public String getCheckoutToken() {
		return checkoutToken;
	}
	
	public String getLorvolorTransactionRefId() {
		return lorvolorTransactionRefId;
	}
	
	public void setCheckoutToken(String checkoutToken) {
		this.checkoutToken = checkoutToken;
	}
	
	public void setLorvolorTransactionRefId(String transactionId) {
		this.lorvolorTransactionRefId = transactionId;
	}
}
