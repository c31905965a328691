/*
 * Names a payment account type through a URI string and a name string under JSON keys "a" and "b";
 * PaymentTender holds one under its key "a".
 */
package com.lorvolor.android.core.domain.transactionflow;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAccountType {
	/**
	 * Both strings stay null when their keys are missing, and neither is checked for format.
	 */
	@JsonProperty("a")
	private String paymentAccountTypeUri;
	@JsonProperty("b")
	private String paymentAccountTypeName;

	/**
	 * @return the paymentAccountTypeUri
	 */
	public String getPaymentAccountTypeUri() {
		return paymentAccountTypeUri;
	}

	/**
	 * @param paymentAccountTypeUri
	 *            the paymentAccountTypeUri to set
	 */
	public void setPaymentAccountTypeUri(String paymentAccountTypeUri) {
		this.paymentAccountTypeUri = paymentAccountTypeUri;
	}

	/**
	 * @return the paymentAccountTypeName
	 */
	public String getPaymentAccountTypeName() {
		return paymentAccountTypeName;
	}

	/**
	 * @param paymentAccountTypeName
	 *            the paymentAccountTypeName to set
	 */
	public void setPaymentAccountTypeName(String paymentAccountTypeName) {
		this.paymentAccountTypeName = paymentAccountTypeName;
	}
}
