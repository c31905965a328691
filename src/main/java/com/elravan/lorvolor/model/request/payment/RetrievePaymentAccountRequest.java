/*
 * Holds the inputs for looking up one payment account: an account URI and a flag for including
 * metadata. The values come from a KrollDict through unserialize or are set directly, and the
 * request name is passed to the superclass at construction.
 */
package com.elravan.lorvolor.model.request.payment;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrievePaymentAccountRequest extends Request {

	/**
	 * Class simple name with "Request" removed, giving "RetrievePaymentAccount".
	 */
	private static final String RETRIEVE_PAYMENT_ACCOUNT_REQUEST_NAME = RetrievePaymentAccountRequest.class.getSimpleName().replace("Request", "");
	private String accountUri = "";
	private boolean metaDataIncluded = true;

	public RetrievePaymentAccountRequest() {
		super(RETRIEVE_PAYMENT_ACCOUNT_REQUEST_NAME);
	}

	public RetrievePaymentAccountRequest(String requestName) {
		super(requestName);
	}

	public void unserialize(KrollDict dict) {
		// A missing "accountUri" key overwrites the "" default with null.
		this.accountUri = (String) dict.get("accountUri");
		// A missing key keeps the default true, so metadata is included unless the caller sends
		// false.
		if (dict.get("includeMetaData") != null)
			this.metaDataIncluded = (Boolean) dict.get("includeMetaData");
	}

	public boolean isMetaDataIncluded() {
		return metaDataIncluded;
	}

	public String getAccountUri() {
		return accountUri;
	}

	public void setAccountUri(String accountUri) {
		this.accountUri = accountUri;
	}
}
