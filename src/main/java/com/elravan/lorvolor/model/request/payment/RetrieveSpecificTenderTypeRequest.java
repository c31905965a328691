/*
 * Holds an account type URI and an account network type URI. They are copied from the
 * "accountTypeUri" and "accountNetworkTypeUri" keys of a KrollDict by unserialize, or set through
 * the setters.
 */
package com.elravan.lorvolor.model.request.payment;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrieveSpecificTenderTypeRequest extends Request {

	/**
	 * Evaluates to "RetrieveSpecificTenderType"; the no-argument constructor passes it to the
	 * superclass.
	 */
	private static final String RETRIEVE_SPECIFIC_TENDER_TYPE_REQUEST_NAME = RetrieveSpecificTenderTypeRequest.class.getSimpleName().replace("Request",
			"");
	private String paymentAccountTypeUri;
	private String paymentAccountNetworkTypeUri;

	public RetrieveSpecificTenderTypeRequest(String requestName) {
		super(requestName);
	}

	@Override
	public void unserialize(KrollDict dict) {
		// Both fields are overwritten on every call: an absent key yields null, and a non-String
		// value fails the cast with ClassCastException.
		this.paymentAccountTypeUri = (String) dict.get("accountTypeUri");
		this.paymentAccountNetworkTypeUri = (String) dict
				.get("accountNetworkTypeUri");
	}

	public RetrieveSpecificTenderTypeRequest() {
		super(RETRIEVE_SPECIFIC_TENDER_TYPE_REQUEST_NAME);
	}

	public String getPaymentAccountTypeUri() {
		return paymentAccountTypeUri;
	}

	public void setPaymentAccountTypeUri(String paymentAccountTypeUri) {
		this.paymentAccountTypeUri = paymentAccountTypeUri;
	}

	public String getPaymentAccountNetworkTypeUri() {
		return paymentAccountNetworkTypeUri;
	}

	public void setPaymentAccountNetworkTypeUri(
			String paymentAccountNetworkTypeUri) {
		this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
	}

}
