/*
 * A transaction amount with its currency code, currency URI and a discounted price, serialized
 * through Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * Amount of a transaction.
 */
public class TransactionAmount implements ISerialize {
	/**
	 * Primitive double, so an unset amount reads 0.0; as binary floating point, 0.1 + 0.2 stored
	 * here becomes 0.30000000000000004, so exact cent values are not guaranteed.
	 */
	private double amount;
	private String currencyCode;
	private String currencyUri;
	/**
	 * Set independently of amount; nothing here computes it from amount or checks that it is
	 * lower.
	 */
	private double discountedPrice;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(TransactionAmount.class, this);
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getCurrencyUri() {
		return currencyUri;
	}

	public void setCurrencyUri(String currencyUri) {
		this.currencyUri = currencyUri;
	}

	public double getDiscountedPrice() {
		return discountedPrice;
	}

	public void setDiscountedPrice(double discountedPrice) {
		this.discountedPrice = discountedPrice;
	}
}
