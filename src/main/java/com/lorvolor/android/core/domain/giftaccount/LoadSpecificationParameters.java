/*
 * Carries the account type and network type pair as JSON keys "a" and "b", the same pair and keys
 * that open LoadConfiguration. Unknown keys are ignored on binding.
 */
package com.lorvolor.android.core.domain.giftaccount;

import com.lorvolor.android.core.domain.transactionflow.PaymentAccountNetworkType;
import com.lorvolor.android.core.domain.transactionflow.PaymentAccountType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoadSpecificationParameters {

	/**
	 * These fields are private, unlike the protected fields in the other gift account classes, so
	 * subclasses must reach them through the accessors.
	 */
	@JsonProperty("a")
	private PaymentAccountType paymentAccountType;
	@JsonProperty("b")
	private PaymentAccountNetworkType paymentAccountNetworkType;
	
	public LoadSpecificationParameters() {
		super();
	}
	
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

}
