/*
 * Reports the outcome of adding a payment account as a text message and the resulting Account.
 * Both are set independently after construction, and either is left null if never set. The object
 * turns into a KrollDict through Utils.serializeObject2, and the no-argument constructor uses the
 * name derived from the class.
 */
package com.elravan.lorvolor.model.response.payment;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.Account;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class AddPaymentAccountResponse extends Response {

	/**
	 * The simple class name without "Response", so the default name is "AddPaymentAccount".
	 */
	private static final String ADD_PAYMENT_ACCOUNT_RESPONSE_NAME = AddPaymentAccountResponse.class.getSimpleName().replace("Response", "");
	
	private String message;
	private Account paymentAccount;

	public AddPaymentAccountResponse(String name) {
		super(name);
	}
	
	public AddPaymentAccountResponse() {
		super(ADD_PAYMENT_ACCOUNT_RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(AddPaymentAccountResponse.class, this);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Account getPaymentAccount() {
		return paymentAccount;
	}

	/**
	 * Stores the Account reference as given, without a copy.
	 */
	public void setPaymentAccount(Account paymentAccount) {
		this.paymentAccount = paymentAccount;
	}

}
