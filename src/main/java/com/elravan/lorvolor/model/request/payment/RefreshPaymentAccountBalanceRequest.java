/*
 * Request model for one payment account URI. It is read from "accountUri" and exposed through a
 * getter and setter named for a payment account URI.
 */
package com.elravan.lorvolor.model.request.payment;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RefreshPaymentAccountBalanceRequest extends Request {

	
	/**
	 * Resolves to "RefreshPaymentAccountBalance", the default type.
	 */
	private static final String REFRESH_PAYMENT_ACCOUNT_BALANCE_REQUEST_NAME = (RefreshPaymentAccountBalanceRequest.class.getSimpleName()).replace("Request", "");
	
	private String accountUri;

	public RefreshPaymentAccountBalanceRequest(String type) {
		super(type);
	}
	public RefreshPaymentAccountBalanceRequest() {
		super(REFRESH_PAYMENT_ACCOUNT_BALANCE_REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict dictionary) {
		// Uses the same key as DeletePaymentAccountRequest, and a missing key yields null.
		this.accountUri = (String)dictionary.get("accountUri");
	}

	
	public String getPaymentAccountUri() {
		return accountUri;
	}

	public void setPaymentAccountUri(String paymentAccountUri) {
		this.accountUri = paymentAccountUri;
	}

	

}
