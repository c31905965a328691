/*
 * Pairs a checkout token value with its type for JSON exchange. Fields map to short keys, and
 * unknown keys are skipped on read.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.CheckoutTokenType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CheckoutToken  {

	/**
	 * Keys do not follow declaration order: the type uses "b" and the value uses "a". Match fields
	 * on the letter, not on their position in the class.
	 */
	@JsonProperty(value="b")
	private CheckoutTokenType checkoutTokenType;
	
	@JsonProperty(value="a")
	private String checkoutTokenValue;
	
	/**
	 * A Token supplied during an initiated transaction flow.
	 */
	public String getCheckoutTokenValue() {
		return checkoutTokenValue;
	}
	public void setCheckoutTokenValue(String checkoutTokenValue) {
		this.checkoutTokenValue = checkoutTokenValue;
	}
	public CheckoutTokenType getCheckoutTokenType() {
		return checkoutTokenType;
	}
	public void setCheckoutTokenType(CheckoutTokenType checkoutTokenType) {
		this.checkoutTokenType = checkoutTokenType;
	}
	
	
	
}
