/*
 * Reuses LoginWithPinResponse's fields and serialization; the no-argument constructor names it
 * "RegisterWithMFA".
 */
package com.elravan.lorvolor.model.response.authentication;

public class RegisterWithMFAResponse extends LoginWithPinResponse {

	private static final String RESPONSE_NAME = RegisterWithMFAResponse.
		class.getSimpleName().replace("Response", "");

	public RegisterWithMFAResponse(String name) {
		super(name);
	}

	public RegisterWithMFAResponse() {
		this(RESPONSE_NAME);
	}
}
