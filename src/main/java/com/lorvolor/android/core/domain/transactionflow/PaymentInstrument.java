package com.lorvolor.android.core.domain.transactionflow;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown keys are ignored. Keys a to c are local to this class and are reused by PaymentAccount.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentInstrument {
	@JsonProperty("a")
	private String paymentAccountUri;
	@JsonProperty("b")
	private PaymentTender paymentTender;
	@JsonProperty("c")
	private List<AdditionalData> additionalData;

	/**
	 * @return the paymentAccountUri
	 */
	public String getPaymentAccountUri() {
		return paymentAccountUri;
	}

	/**
	 * @param paymentAccountUri
	 *            the paymentAccountUri to set
	 */
	public void setPaymentAccountUri(String paymentAccountUri) {
		this.paymentAccountUri = paymentAccountUri;
	}

	/**
	 * @return a TenderType built from the paymentTender, or null if none is set
	 */
	public TenderType getTenderType() {
		// Builds a new TenderType on every call, so repeated calls return distinct objects.
		if (paymentTender == null) {
			return null;
		} else {
			return new TenderType(paymentTender);
		}

	}

	/**
	 * @param tenderType
	 *            the tenderType to set
	 */
	public void setTenderType(TenderType tenderType) {
		// Stores the given TenderType as the tender itself, so getPaymentTender then returns that
		// same object. Passing null clears the tender.
		paymentTender = tenderType;
	}

	/**
	 * @return the additionalData
	 */
	public List<AdditionalData> getAdditionalData() {
		return additionalData;
	}

	/**
	 * @param additionalData
	 *            the additionalData to set
	 */
	public void setAdditionalData(List<AdditionalData> additionalData) {
		this.additionalData = additionalData;
	}

	/**
	 * @return the paymentTender
	 */
	public PaymentTender getPaymentTender() {
		return paymentTender;
	}

	/**
	 * @param paymentTender
	 *            the paymentTender to set
	 */
	public void setPaymentTender(PaymentTender paymentTender) {
		this.paymentTender = paymentTender;
	}
}
