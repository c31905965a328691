/*
 * Pairs a payment account type name with its URI, serialized through Utils.serializeObject into a
 * dict keyed paymentAccountTypeName and paymentAccountTypeUri.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

@SuppressWarnings("rawtypes")
public class AccountType implements ISerialize {

	private String paymentAccountTypeName;
	private String paymentAccountTypeUri;

	public String getPaymentAccountTypeName() {
		return paymentAccountTypeName;
	}

	public void setPaymentAccountTypeName(String paymentAccountTypeName) {
		this.paymentAccountTypeName = paymentAccountTypeName;
	}

	public String getPaymentAccountTypeUri() {
		return paymentAccountTypeUri;
	}

	public void setPaymentAccountTypeUri(String paymentAccountTypeUri) {
		this.paymentAccountTypeUri = paymentAccountTypeUri;
	}

	/**
	 * Unset fields still appear in the dict, as null entries.
	 */
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(AccountType.class, this);
	}
}
