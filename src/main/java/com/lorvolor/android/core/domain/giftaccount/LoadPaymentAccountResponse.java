package com.lorvolor.android.core.domain.giftaccount;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Keys are "a" to "c". Extra keys sent by the server are ignored, so they do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoadPaymentAccountResponse {
	/**
	 * Boxed Double, unlike loadAmount in the request. It is null when no balance was returned, and
	 * unboxing it into a double then throws NullPointerException.
	 */
	@JsonProperty("a")
	protected Double balance;
	/**
	 * Free-form strings, and nothing here restricts their values.
	 */
	@JsonProperty("b")
	protected String externalPaymentStatusCode;
	@JsonProperty("c")
	protected String externalPaymentStatusDescription;

	/**
	 * Gets the value of the balance property.
	 * 
	 * @return possible object is {@link Double }
	 * 
	 */
	public Double getBalance() {
		return balance;
	}

	/**
	 * Sets the value of the balance property.
	 * 
	 * @param value
	 *            allowed object is {@link Double }
	 * 
	 */
	public void setBalance(Double value) {
		this.balance = value;
	}

	/**
	 * Gets the value of the externalPaymentStatusCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getExternalPaymentStatusCode() {
		return externalPaymentStatusCode;
	}

	/**
	 * Sets the value of the externalPaymentStatusCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setExternalPaymentStatusCode(String value) {
		this.externalPaymentStatusCode = value;
	}

	/**
	 * Gets the value of the externalPaymentStatusDescription property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getExternalPaymentStatusDescription() {
		return externalPaymentStatusDescription;
	}

	/**
	 * Sets the value of the externalPaymentStatusDescription property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setExternalPaymentStatusDescription(String value) {
		this.externalPaymentStatusDescription = value;
	}

}
