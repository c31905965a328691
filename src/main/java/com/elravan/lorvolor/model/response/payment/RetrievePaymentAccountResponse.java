/*
 * Wraps one Account retrieved by a payment-account lookup. The default constructor names it
 * "RetrievePaymentAccount" by dropping the class suffix, and serialize passes the instance to
 * Utils.serializeObject2.
 */
package com.elravan.lorvolor.model.response.payment;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.Account;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RetrievePaymentAccountResponse extends Response {

	private static final String RETRIEVE_PAYMENT_ACCOUNT_RESPONSE_NAME = RetrievePaymentAccountResponse.class.getSimpleName().replace("Response", "");
	
	private Account paymentAccount;

	public RetrievePaymentAccountResponse(String name) {
		super(name);
	}
	
	public RetrievePaymentAccountResponse() {
		super(RETRIEVE_PAYMENT_ACCOUNT_RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(RetrievePaymentAccountResponse.class, this);
	}

	public Account getPaymentAccount() {
		return paymentAccount;
	}

	/**
	 * Overwrites any earlier account; the field is null until the first call.
	 */
	public void setPaymentAccount(Account paymentAccount) {
		this.paymentAccount = paymentAccount;
	}

}
