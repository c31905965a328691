/*
 * Carries an account URI and two amounts for verification, serialized through
 * Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * The two amounts the user read from the account statement, for account verification.
 */
public class PaymentAccountVerification implements ISerialize {
	private String accountUri;
	/**
	 * Double wrappers, so an amount not yet entered is null rather than 0.0 and a real zero stays
	 * distinguishable from a missing one. Unboxing either getter into a primitive double throws
	 * NullPointerException while it is unset.
	 */
	private Double firstAmount;
	private Double secondAmount;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(PaymentAccountVerification.class, this);
	}

	public String getAccountUri() {
		return accountUri;
	}

	public void setAccountUri(String accountUri) {
		this.accountUri = accountUri;
	}

	public Double getFirstAmount() {
		return firstAmount;
	}

	public void setFirstAmount(Double firstAmount) {
		this.firstAmount = firstAmount;
	}

	public Double getSecondAmount() {
		return secondAmount;
	}

	public void setSecondAmount(Double secondAmount) {
		this.secondAmount = secondAmount;
	}
}
