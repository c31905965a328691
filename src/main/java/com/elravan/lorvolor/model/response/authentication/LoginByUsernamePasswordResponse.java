/*
 * Behaves like LoginWithPinResponse, including its serialization, but the no-argument constructor
 * names it "LoginByUsernamePassword".
 */
package com.elravan.lorvolor.model.response.authentication;

public class LoginByUsernamePasswordResponse extends LoginWithPinResponse {

	private static final String RESPONSE_NAME = LoginByUsernamePasswordResponse.
		class.getSimpleName().replace("Response", "");

	public LoginByUsernamePasswordResponse(String name) {
		super(name);
	}
	
	public LoginByUsernamePasswordResponse() {
		this(RESPONSE_NAME);
	}

}
