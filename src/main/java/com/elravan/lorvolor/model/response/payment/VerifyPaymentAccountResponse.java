/*
 * Carries the outcome of a payment-account verification as a named response holding one message
 * string, which serialize turns into a KrollDict through the shared Utils helper, passing this
 * class and instance.
 */
package com.elravan.lorvolor.model.response.payment;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class VerifyPaymentAccountResponse extends Response {

	/**
	 * The default name is the simple class name with "Response" removed, giving
	 * "VerifyPaymentAccount".
	 */
	private static final String VERIFY_PAYMENT_ACCOUNT_RESPONSE_NAME = VerifyPaymentAccountResponse.class.getSimpleName().replace(
			"Response", "");

	private String message;

	public VerifyPaymentAccountResponse(String name) {
		super(name);
	}

	public VerifyPaymentAccountResponse() {
		super(VERIFY_PAYMENT_ACCOUNT_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(VerifyPaymentAccountResponse.class, this);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
