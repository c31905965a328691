/*
 * Returns the outcome of updating a payment account as the updated Account plus a message. Both
 * are optional and null until set, and the instance is turned into a KrollDict by
 * Utils.serializeObject2.
 */
package com.elravan.lorvolor.model.response.payment;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.Account;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class UpdatePaymentAccountResponse extends Response {

	/**
	 * The simple class name without "Response", so the default name is "UpdatePaymentAccount".
	 */
	private static final String UPDATE_PAYMENT_ACCOUNT_RESPONSE_NAME = UpdatePaymentAccountResponse.class.getSimpleName().replace("Response", "");
	
	private Account account;
	private String message;

	/**
	 * Passes the caller's name straight to Response, replacing the class-derived default.
	 */
	public UpdatePaymentAccountResponse(String name) {
		super(name);
	}
	
	public UpdatePaymentAccountResponse() {
		super(UPDATE_PAYMENT_ACCOUNT_RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(UpdatePaymentAccountResponse.class, this);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Stores the given Account reference in the account field without copying it.
	 */
	public void setAccount(Account mfAccount) {
		this.account = mfAccount;
	}

	public Account getAccount() {
		return account;
	}
	
}
