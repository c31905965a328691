/*
 * Builds an apply-discounts request from a Kroll dictionary. Account parsing is handed to
 * ClearDiscountsForPaymentAccountsRequest, so both requests read the paymentAccounts entry the
 * same way. The nested transactionInformation map is converted into a TransactionInformation
 * through Utils. Callers construct the object, call unserialize, then read the two getters.
 */
package com.elravan.lorvolor.model.request.transaction;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.Account;
import com.elravan.lorvolor.model.TransactionInformation;
import com.elravan.lorvolor.model.request.Request;

import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class ApplyDiscountsForPaymentAccountsRequest extends Request {
	/**
	 * The simple class name without "Request", so the default name is
	 * "ApplyDiscountsForPaymentAccounts".
	 */
	private static final String APPLY_DISCOUNTS_FOR_PAYMENT_ACCOUNTS_REQUEST_NAME = ApplyDiscountsForPaymentAccountsRequest.class.getSimpleName().replace("Request", "");
		
	private List<Account> paymentAccounts;
	private TransactionInformation transactionInformation;
	
	/**
	 * Passes a caller-chosen name to Request instead of the class-derived default.
	 */
	public ApplyDiscountsForPaymentAccountsRequest(String name) {
		super(name);
	}
	
	public ApplyDiscountsForPaymentAccountsRequest() {
		super(APPLY_DISCOUNTS_FOR_PAYMENT_ACCOUNTS_REQUEST_NAME);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void unserialize(KrollDict dict) {
		// The accounts come as clearDiscountsForPaymentAccounts takes them.
		ClearDiscountsForPaymentAccountsRequest accounts = new ClearDiscountsForPaymentAccountsRequest();
		// The temporary request exists only to run its parsing; its list is taken over and the
		// request itself is dropped.
		accounts.unserialize(dict);
		paymentAccounts = accounts.getPaymentAccounts();
		// transactionInformation must arrive as a HashMap. It is wrapped in a new KrollDict
		// because Utils.unserializeKrollDict takes a KrollDict, and the result is cast to
		// TransactionInformation.
		transactionInformation = (TransactionInformation) Utils.unserializeKrollDict(
				new KrollDict((HashMap<String, Object>) dict.get("transactionInformation")), TransactionInformation.class);
	}

	/*************** Getters and Setters ***************/

	public List<Account> getPaymentAccounts() {
		return paymentAccounts;
	}

	public void setPaymentAccounts(List<Account> paymentAccounts) {
		this.paymentAccounts = paymentAccounts;
	}

	public TransactionInformation getTransactionInformation() {
		return transactionInformation;
	}

	public void setTransactionInformation(TransactionInformation transactionInformation) {
		this.transactionInformation = transactionInformation;
	}
}
