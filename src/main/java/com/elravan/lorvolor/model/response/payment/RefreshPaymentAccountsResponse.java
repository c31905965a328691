/*
 * Carries the refreshed list of payment accounts. The list is stored and returned as the same
 * reference, and serialize hands the object to Utils.serializeObject2 to produce a KrollDict.
 */
package com.elravan.lorvolor.model.response.payment;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.Account;
import com.elravan.lorvolor.model.response.Response;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class RefreshPaymentAccountsResponse extends Response {

	/**
	 * Evaluates to "RefreshPaymentAccounts", the name the no-argument constructor passes to
	 * Response.
	 */
	private static final String REFRESH_PAYMENT_ACCOUNTS_RESPONSE_NAME = RefreshPaymentAccountsResponse.class.getSimpleName().replace("Response", "");
	
	private List<Account> paymentAccounts;

	public RefreshPaymentAccountsResponse(String name) {
		super(name);
	}
	
	public RefreshPaymentAccountsResponse() {
		super(REFRESH_PAYMENT_ACCOUNTS_RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(RefreshPaymentAccountsResponse.class, this);
	}

	public List<Account> getPaymentAccounts() {
		return paymentAccounts;
	}

	public void setPaymentAccounts(List<Account> paymentAccounts) {
		this.paymentAccounts = paymentAccounts;
	}
}
