package com.lorvolor.android.core.domain.giftaccount;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Keys "a" to "d" are the JSON names. Renaming a field keeps the wire format, but changing a
 * letter does not.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoadPaymentAccountParameters {
	@JsonProperty("a")
	protected String fundingPaymentAccountUri;
	@JsonProperty("b")
	protected String loadingPaymentAccountUri;
	/**
	 * The amount below carries no currency of its own, so it is read with this code.
	 */
	@JsonProperty("c")
	protected String currencyCode;
	/**
	 * Primitive double. An absent "d" deserializes as 0.0 and an unset amount serializes as 0.0,
	 * so zero cannot be told apart from missing.
	 */
	@JsonProperty("d")
	protected double loadAmount;

	/**
	 * Gets the value of the fundingPaymentAccountUri property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFundingPaymentAccountUri() {
		return fundingPaymentAccountUri;
	}

	/**
	 * Sets the value of the fundingPaymentAccountUri property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFundingPaymentAccountUri(String value) {
		this.fundingPaymentAccountUri = value;
	}

	/**
	 * Gets the value of the loadingPaymentAccountUri property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLoadingPaymentAccountUri() {
		return loadingPaymentAccountUri;
	}

	/**
	 * Sets the value of the loadingPaymentAccountUri property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLoadingPaymentAccountUri(String value) {
		this.loadingPaymentAccountUri = value;
	}

	/**
	 * Gets the value of the currencyCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * Sets the value of the currencyCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCurrencyCode(String value) {
		this.currencyCode = value;
	}

	/**
	 * Gets the value of the loadAmount property.
	 * 
	 */
	public double getLoadAmount() {
		return loadAmount;
	}

	/**
	 * Sets the value of the loadAmount property.
	 * 
	 */
	public void setLoadAmount(double value) {
		this.loadAmount = value;
	}

}
