/*
 * Request model with no parameters, carrying only its request type, which defaults to
 * "RetrievePaymentAccountBillingAddresses".
 */
package com.elravan.lorvolor.model.request.payment;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrievePaymentAccountBillingAddressesRequest extends Request {

	private static final String RETRIEVE_PAYMENT_ACCOUNT_BILLING_ADDRESSES_REQUEST_NAME = (RetrievePaymentAccountBillingAddressesRequest.class.getSimpleName()).replace("Request", "");
	
	public RetrievePaymentAccountBillingAddressesRequest(String type) {
		super(type);
	}

	public RetrievePaymentAccountBillingAddressesRequest() {
		super(RETRIEVE_PAYMENT_ACCOUNT_BILLING_ADDRESSES_REQUEST_NAME);
	}
	
	/**
	 * The dictionary is ignored, since this request has no fields to fill.
	 */
	@Override
	public void unserialize(KrollDict dictionary) {
	}

}
