/*
 * Holds one PaymentAccountFilters object in the field paymentAccountConfigurations. That object is
 * set after construction and serialized with the instance through Utils.serializeObject, not
 * serializeObject2.
 */
package com.elravan.lorvolor.model.response.payment;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.PaymentAccountFilters;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RetrievePaymentAccountConfigurationsResponse extends Response {

	/**
	 * The simple class name without "Response", so the default name is
	 * "RetrievePaymentAccountConfigurations".
	 */
	private static final String RETRIEVE_PAYMENT_ACCOUNTS_CONFIGURATIONS_RESPONSE_NAME =
		RetrievePaymentAccountConfigurationsResponse.class.getSimpleName().replace("Response", "");
	
	private PaymentAccountFilters paymentAccountConfigurations;

	public RetrievePaymentAccountConfigurationsResponse(String name) {
		super(name);
	}
	
	public RetrievePaymentAccountConfigurationsResponse() {
		super(RETRIEVE_PAYMENT_ACCOUNTS_CONFIGURATIONS_RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		// Passes this class literal explicitly, so a subclass inheriting this method would still
		// hand RetrievePaymentAccountConfigurationsResponse.class to Utils.
		return Utils.serializeObject(RetrievePaymentAccountConfigurationsResponse.class, this);
	}

	public PaymentAccountFilters getPaymentAccountConfigurations() {
		return paymentAccountConfigurations;
	}

	/**
	 * The argument is kept as the same reference, and a null argument leaves the field empty until
	 * it is set again.
	 */
	public void setPaymentAccountConfigurations(PaymentAccountFilters paymentAccountConfigurations) {
		this.paymentAccountConfigurations = paymentAccountConfigurations;
	}

}
