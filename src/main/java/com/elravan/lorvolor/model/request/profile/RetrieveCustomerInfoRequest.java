/*
 * A request with no parameters, identified only by the name "RetrieveCustomerInfo" or by a name
 * the caller supplies.
 */
package com.elravan.lorvolor.model.request.profile;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrieveCustomerInfoRequest extends Request {

	/**
	 * Removes "Request" from the simple name: "RetrieveCustomerInfo".
	 */
	private static final String REQUEST_NAME = RetrieveCustomerInfoRequest.class.getSimpleName().replace("Request", "");

	/**
	 * Lets a caller use a name other than the derived default.
	 */
	public RetrieveCustomerInfoRequest(String requestName) {
		super(requestName);
	}

	public RetrieveCustomerInfoRequest() {
		super(REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict dict) {
		// No data to unserialize
	}
}
