/*
 * Carries only a message about deleting a payment account. Unlike most sibling responses, it
 * serializes through Utils.serializeObject instead of serializeObject2.
 */
package com.elravan.lorvolor.model.response.payment;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class DeletePaymentAccountResponse extends Response {

	/**
	 * The simple class name without "Response", so the default name is "DeletePaymentAccount".
	 */
	private static final String DELETE_PAYMENT_ACCOUNT_RESPONSE_NAME = DeletePaymentAccountResponse.class.getSimpleName().replace("Response", "");
	
	private String message;

	public DeletePaymentAccountResponse(String name) {
		super(name);
	}
	
	public DeletePaymentAccountResponse() {
		super(DELETE_PAYMENT_ACCOUNT_RESPONSE_NAME);
	}
	
	/**
	 * Passes the class literal and this instance. The message field may still be null if
	 * setMessage was never called.
	 */
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(DeletePaymentAccountResponse.class, this);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
