/*
 * Request model that names the payment account to delete by its URI, read from the "accountUri"
 * dictionary key or set directly.
 */
package com.elravan.lorvolor.model.request.payment;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class DeletePaymentAccountRequest extends Request {

	/**
	 * Resolves to "DeletePaymentAccount", the type used by the no-argument constructor.
	 */
	private static final String DELETE_PAYMENT_ACCOUNT_REQUEST_NAME = (DeletePaymentAccountRequest.class.getSimpleName()).replace("Request", "");
	private String accountUri;
	
	public DeletePaymentAccountRequest(String type) {
		super(type);
	}

	public DeletePaymentAccountRequest() {
		super(DELETE_PAYMENT_ACCOUNT_REQUEST_NAME);
	}
	
	@Override
	public void unserialize(KrollDict dictionary) {
		// Overwrites the field, and a missing key yields null.
		this.accountUri = (String)dictionary.get("accountUri");

	}

	public String getAccountUri() {
		return accountUri;
	}

	public void setAccountUri(String accountUri) {
		this.accountUri = accountUri;
	}

}
