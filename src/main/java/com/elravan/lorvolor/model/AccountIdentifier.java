/*
 * Identifies a payment account by account URI, account type URI and card number. It serializes
 * those three strings through Utils.serializeObject, with null entries for any left unset.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

@SuppressWarnings("rawtypes")
public class AccountIdentifier implements ISerialize {
	
	private String accountUri;
	private String paymentAccountTypeUri;
	private String cardNumber;

	public String getAccountUri() {
		return accountUri;
	}

	public String getPaymentAccountTypeUri() {
		return paymentAccountTypeUri;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setAccountUri(String accountUri) {
		this.accountUri = accountUri;
	}

	public void setPaymentAccountTypeUri(String paymentAccountTypeUri) {
		this.paymentAccountTypeUri = paymentAccountTypeUri;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	/**
	 * Account nests this dict under its accountIdentifier key.
	 */
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(AccountIdentifier.class,this);
	}
}
