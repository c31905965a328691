/*
 * Describes one cash access entry: its type, amount and the payment account it uses, mapped to
 * JSON keys a to c, with unknown keys ignored.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.CashAccessType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CashAccessDetail {

	@JsonProperty(value="a")
	private CashAccessType cashAccessType;
	
	/**
	 * A primitive double, so a missing "b" key leaves 0.0, which cannot be told apart from an
	 * explicit zero amount.
	 */
	@JsonProperty(value="b")
	private double cashAmount;
	
	@JsonProperty(value="c")
	private String paymentAccountUri;

	public CashAccessType getCashAccessType() {
		return cashAccessType;
	}

	public void setCashAccessType(CashAccessType cashAccessType) {
		this.cashAccessType = cashAccessType;
	}

	public double getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(double cashAmount) {
		this.cashAmount = cashAmount;
	}

	public String getPaymentAccountUri() {
		return paymentAccountUri;
	}

	public void setPaymentAccountUri(String paymentAccountUri) {
		this.paymentAccountUri = paymentAccountUri;
	}
	
	
	
}
