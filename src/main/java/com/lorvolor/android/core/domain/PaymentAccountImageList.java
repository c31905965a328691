package com.lorvolor.android.core.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAccountImageList implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 100L;
	/**
	 * A new instance returns an empty list, not null, until the setter replaces it.
	 */
	private List<PaymentAccountImage> paymentAccountImages = new ArrayList<PaymentAccountImage>();

	/**
	 * Get the list of payment account images.
	 * @return the paymentAccountImages
	 */
	public List<PaymentAccountImage> getPaymentAccountImages() {
		return paymentAccountImages;
	}

	/**
	 * Set the list of payment account images.
	 * @param paymentAccountImages the paymentAccountImages to set
	 */
	public void setPaymentAccountImages( List<PaymentAccountImage> paymentAccountImages) {
		this.paymentAccountImages = paymentAccountImages;
	}	
}
