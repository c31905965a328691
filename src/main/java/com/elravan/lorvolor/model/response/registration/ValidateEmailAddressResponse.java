/*
 * Reports an email-address validation result as a named response. Its message starts as an empty
 * string rather than null, and Utils.serializeObject handles serialization.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class ValidateEmailAddressResponse extends Response {

	private static final String RESPONSE_NAME = ValidateEmailAddressResponse.class.getSimpleName().replace("Response",
			"");

	private String message;

	public ValidateEmailAddressResponse() {
		// Chains to the named constructor, which also sets the message to "", so both constructors
		// leave it empty.
		this(RESPONSE_NAME);
		setMessage("");
	}

	public ValidateEmailAddressResponse(String name) {
		super(name);
		setMessage("");
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(ValidateEmailAddressResponse.class, this);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
