/*
 * Reports a user-name validation result as a named response with one message string, which
 * Utils.serializeObject serializes.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class ValidateUserNameResponse extends Response {

	private static final String VALIDATE_USER_NAME_RESPONSE_NAME = ValidateUserNameResponse.class.getSimpleName().replace(
			"Response", "");

	private String message;

	public ValidateUserNameResponse(String name) {
		super(name);
		// Starting with "" means getMessage returns an empty string, not null, until a message is
		// set. The no-argument constructor does the same.
		setMessage("");
	}

	public ValidateUserNameResponse() {
		super(VALIDATE_USER_NAME_RESPONSE_NAME);
		setMessage("");
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(ValidateUserNameResponse.class, this);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
