/*
 * Carries an AccountBalance for a payment account retrieved without a balance refresh. It holds
 * the same field type as the refresh response but has a different default name, and it serializes
 * through Utils.serializeObject2.
 */
package com.elravan.lorvolor.model.response.payment;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.AccountBalance;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RetrievePaymentAccountWithoutBalanceRefreshResponse extends Response {

	/**
	 * The simple class name without "Response", so the default name is
	 * "RetrievePaymentAccountWithoutBalanceRefresh".
	 */
	private static final String RESPONSE_NAME = RetrievePaymentAccountWithoutBalanceRefreshResponse.class.getSimpleName().replace("Response", "");
	
	private AccountBalance accountBalance;

	/**
	 * Takes a caller-chosen name in place of the class-derived one.
	 */
	public RetrievePaymentAccountWithoutBalanceRefreshResponse(String name) {
		super(name);
	}
	
	public RetrievePaymentAccountWithoutBalanceRefreshResponse() {
		super(RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(RetrievePaymentAccountWithoutBalanceRefreshResponse.class, this);
	}

	public AccountBalance getAccountBalance() {
		return accountBalance;
	}

	/**
	 * Stores the reference as given; null simply clears the balance.
	 */
	public void setAccountBalance(AccountBalance accountBalance) {
		this.accountBalance = accountBalance;
	}

}
