/*
 * Describes one cash-access transaction by id, amount, date string, account URI, currency code and
 * access type. serialize sends these declared fields through Utils.serializeObject, keyed by field
 * name.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

@SuppressWarnings("rawtypes")
public class CashAccess implements ISerialize{

	private String transactionId;
	private double amount;
	private String transactionDate;
	private String accountUri;
	private String currencyCode;
	private String accessType;

	/**
	 * amount is a primitive double, so it is always in the dict, as 0.0 if never set; unset
	 * strings give null entries.
	 */
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(CashAccess.class,this);
	}

	public String getAccountUri() {
		return accountUri;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public double getAmount() {
		return amount;
	}
	public String getTransactionDate() {
		return transactionDate;
	}
	public String getCurrencyCode() {
		return currencyCode;
	}
	public String getAccessType() {
		return accessType;
	}
	
	public void setAccountUri(String accountUri) {
		this.accountUri = accountUri;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setAmount(double _amount) {
		this.amount = _amount;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	
}
