/*
 * Describes how a payment is tendered through an account type, a network type and a split-payment
 * flag, each under a single-letter JSON key; PaymentInstrument holds one under its key "b".
 */
package com.lorvolor.android.core.domain.transactionflow;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentTender {
	@JsonProperty("a")
	private PaymentAccountType paymentAccountType;
	@JsonProperty("b")
	private PaymentAccountNetworkType paymentAccountNetworkType;
	/**
	 * A primitive boolean, so split payment reads as false when key "c" is absent.
	 */
	@JsonProperty("c")
	private boolean splitPaymentEnabled;

	/**
	 * Returns the held reference itself, so changes made through it show in every tender that
	 * shares it.
	 */
	public PaymentAccountType getPaymentAccountType() {
		return paymentAccountType;
	}

	public void setPaymentAccountType(PaymentAccountType paymentAccountType) {
		this.paymentAccountType = paymentAccountType;
	}

	public PaymentAccountNetworkType getPaymentAccountNetworkType() {
		return paymentAccountNetworkType;
	}

	public void setPaymentAccountNetworkType(PaymentAccountNetworkType paymentAccountNetworkType) {
		this.paymentAccountNetworkType = paymentAccountNetworkType;
	}

	public boolean isSplitPaymentEnabled() {
		return splitPaymentEnabled;
	}

	public void setSplitPaymentEnabled(boolean splitPaymentEnabled) {
		this.splitPaymentEnabled = splitPaymentEnabled;
	}

}
