/*
 * Names a payment network through a URI string and a name string under JSON keys "a" and "b";
 * PaymentTender holds one under its key "b".
 */
package com.lorvolor.android.core.domain.transactionflow;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown keys in the JSON are skipped, so extra fields do not make the read fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAccountNetworkType {
	/**
	 * Null when key "a" is absent; nothing here checks that the string is a valid URI.
	 */
	@JsonProperty("a")
	private String paymentAccountNetworkTypeUri;
	@JsonProperty("b")
	private String paymentAccountNetworkTypeName;

	/**
	 * @return the paymentAccountNetworkTypeUri
	 */
	public String getPaymentAccountNetworkTypeUri() {
		return paymentAccountNetworkTypeUri;
	}

	/**
	 * @param paymentAccountNetworkTypeUri
	 *            the paymentAccountNetworkTypeUri to set
	 */
	public void setPaymentAccountNetworkTypeUri(String paymentAccountNetworkTypeUri) {
		this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
	}

	/**
	 * @return the paymentAccountNetworkTypeName
	 */
	public String getPaymentAccountNetworkTypeName() {
		return paymentAccountNetworkTypeName;
	}

	/**
	 * @param paymentAccountNetworkTypeName
	 *            the paymentAccountNetworkTypeName to set
	 */
	public void setPaymentAccountNetworkTypeName(String paymentAccountNetworkTypeName) {
		this.paymentAccountNetworkTypeName = paymentAccountNetworkTypeName;
	}
}
