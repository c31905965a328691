/*
 * Returns a user-registration outcome as a named response holding a customer URI and a message.
 * serialize passes both plain fields, along with the class, to Utils.serializeObject.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RegisterUserResponse extends Response {

	/**
	 * Because it is public, code outside the class can read it; its value is "RegisterUser".
	 */
	public static final String REGISTER_USER_RESPONSE_NAME = RegisterUserResponse.class.getSimpleName().replace(
			"Response", "");

	private String customerUri;
	private String message;

	public RegisterUserResponse(String name) {
		super(name);
	}

	public RegisterUserResponse() {
		super(REGISTER_USER_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(RegisterUserResponse.class, this);
	}

	public String getCustomerUri() {
		return customerUri;
	}

	public void setCustomerUri(String customerUri) {
		this.customerUri = customerUri;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
