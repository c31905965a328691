/*
 * Holds the billing addresses found for a payment account as a list of Address objects. It is one
 * of the responses that serializes through Utils.serializeObject rather than serializeObject2.
 */
package com.elravan.lorvolor.model.response.payment;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.Address;
import com.elravan.lorvolor.model.response.Response;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class RetrievePaymentAccountBillingAddressesResponse extends Response {

	/**
	 * The simple class name without "Response", so the default name is
	 * "RetrievePaymentAccountBillingAddresses".
	 */
	private static final String RETRIEVE_PAYMENT_ACCOUNT_BILLING_ADDRESSES_RESPONSE_NAME =
		RetrievePaymentAccountBillingAddressesResponse.class.getSimpleName().replace("Response", "");
	
	private List<Address> billingAddresses;

	/**
	 * Passes the given name to Response unchanged, bypassing the class-derived default.
	 */
	public RetrievePaymentAccountBillingAddressesResponse(String name) {
		super(name);
	}
	
	public RetrievePaymentAccountBillingAddressesResponse() {
		super(RETRIEVE_PAYMENT_ACCOUNT_BILLING_ADDRESSES_RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(RetrievePaymentAccountBillingAddressesResponse.class, this);
	}

	public List<Address> getBillingAddresses() {
		return billingAddresses;
	}

	/**
	 * Stores the reference without copying; the field is null until this is called.
	 */
	public void setBillingAddresses(List<Address> billingAddresses) {
		this.billingAddresses = billingAddresses;
	}

}
