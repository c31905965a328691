/*
 * Request model with no parameters whose only content is its type,
 * "RetrievePaymentAccountConfigurations" unless the caller passes one.
 */
package com.elravan.lorvolor.model.request.payment;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrievePaymentAccountConfigurationsRequest extends Request {

	
	private static final String RETRIEVE_PAYMENT_ACCOUNTS_CONFIGURATION_REQUEST_NAME = (RetrievePaymentAccountConfigurationsRequest.class.getSimpleName()).replace("Request", "");
	
	public RetrievePaymentAccountConfigurationsRequest(String type) {
		super(type);
	}
	
	public RetrievePaymentAccountConfigurationsRequest() {
		super(RETRIEVE_PAYMENT_ACCOUNTS_CONFIGURATION_REQUEST_NAME);
	}
	
	/**
	 * There is nothing to read, so unserialize leaves the object unchanged whatever the dictionary
	 * holds.
	 */
	@Override
	public void unserialize(KrollDict dictionary) {
	}

}
