/*
 * Holds the AccountBalance from a balance refresh of a payment account. Callers construct it, call
 * setAccountBalance, then serialize, which passes this class and instance to
 * Utils.serializeObject2.
 */
package com.elravan.lorvolor.model.response.payment;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.AccountBalance;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RefreshPaymentAccountBalanceResponse extends Response {

	/**
	 * The simple class name without "Response", so the default name is "RefreshPaymentAccountBalance".
	 */
	private static final String RESPONSE_NAME = RefreshPaymentAccountBalanceResponse.class.getSimpleName().replace("Response", "");
	
	private AccountBalance accountBalance;
	
	/**
	 * Used when the caller needs a name other than the class-derived default.
	 */
	public RefreshPaymentAccountBalanceResponse(String name) {
		super(name);
	}
	
	public RefreshPaymentAccountBalanceResponse() {
		super(RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(RefreshPaymentAccountBalanceResponse.class, this);
	}

	public AccountBalance getAccountBalance() {
		return accountBalance;
	}

	/**
	 * Overwrites any earlier balance; passing null clears it.
	 */
	public void setAccountBalance(AccountBalance accountBalance) {
		this.accountBalance = accountBalance;
	}

}
