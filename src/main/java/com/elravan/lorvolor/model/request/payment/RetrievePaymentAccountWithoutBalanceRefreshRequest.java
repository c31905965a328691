/*
 * Carries the URI of one payment account, read from the "accountUri" key of a KrollDict, under the
 * name "RetrievePaymentAccountWithoutBalanceRefresh" unless the caller supplies another.
 */
package com.elravan.lorvolor.model.request.payment;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrievePaymentAccountWithoutBalanceRefreshRequest extends Request {

	private String paymentAccountUri;
	private static final String REQUEST_NAME = RetrievePaymentAccountWithoutBalanceRefreshRequest.class.getSimpleName().replace("Request", "");

	public RetrievePaymentAccountWithoutBalanceRefreshRequest(
			String requestName) {
		super(requestName);
	}

	public RetrievePaymentAccountWithoutBalanceRefreshRequest() {
		super(REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict dict) {
		// The dictionary key is "accountUri" though the field is paymentAccountUri; a missing key
		// leaves the field null.
		paymentAccountUri = (String) dict.get("accountUri");
	}
	
	public String getPaymentAccountUri() {
		return paymentAccountUri;
	}
	
	public void setPaymentAccountUri(String paymentAccountUri) {
		this.paymentAccountUri = paymentAccountUri;
	}
}
