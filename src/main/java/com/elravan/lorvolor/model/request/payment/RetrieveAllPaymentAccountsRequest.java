/*
 * Request model with one flag saying whether metadata is included. The flag defaults to true and
 * changes only through an "includeMetaData" dictionary entry.
 */
package com.elravan.lorvolor.model.request.payment;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrieveAllPaymentAccountsRequest extends Request {

	private static final String RETRIEVE_ALL_PAYMENT_ACCOUNTS_REQUEST_NAME = (RetrieveAllPaymentAccountsRequest.class.getSimpleName()).replace("Request", "");
	
	private boolean metaDataIncluded;
	
	public RetrieveAllPaymentAccountsRequest() {
		super(RETRIEVE_ALL_PAYMENT_ACCOUNTS_REQUEST_NAME);
		// Both constructors default the flag to true, so an absent key means metadata is included.
		this.metaDataIncluded = true;
	}
	
	public RetrieveAllPaymentAccountsRequest(String type) {
		super(type);
		this.metaDataIncluded = true;
	} 

	@Override
	public void unserialize(KrollDict dictionary) {
		// Only an explicit value overrides the default, and a non-Boolean value fails the cast.
		if(dictionary.get("includeMetaData") != null)
			this.metaDataIncluded = (Boolean)dictionary.get("includeMetaData");
	}

	public boolean isMetaDataIncluded() {
		return metaDataIncluded;
	}

	
}
