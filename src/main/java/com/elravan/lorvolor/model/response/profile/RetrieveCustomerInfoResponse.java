/*
 * Wraps a Customer record from a customer-info lookup in a named response. serialize hands this
 * class and instance to Utils.serializeObject2 to build the KrollDict, so customerInfo is read
 * only when serialize runs, not when it is set.
 */
package com.elravan.lorvolor.model.response.profile;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.Customer;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RetrieveCustomerInfoResponse extends Response {

	/**
	 * Removes "Response" from the simple name, so the default name is "RetrieveCustomerInfo".
	 */
	private static final String RESPONSE_NAME = RetrieveCustomerInfoResponse.class.getSimpleName().replace("Response", "");

	private Customer customerInfo;

	public RetrieveCustomerInfoResponse() {
		super(RESPONSE_NAME);
	}

	/**
	 * Lets a caller use a name other than the default "RetrieveCustomerInfo".
	 */
	public RetrieveCustomerInfoResponse(String name) {
		super(name);
	}

	public Customer getCustomerInfo() {
		return customerInfo;
	}

	public void setCustomerInfo(Customer customerInfo) {
		this.customerInfo = customerInfo;
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(RetrieveCustomerInfoResponse.class, this);
	}
}
