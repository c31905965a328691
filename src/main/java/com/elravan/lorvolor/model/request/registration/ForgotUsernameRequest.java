/*
 * Carries one email address read from the "email" entry by unserialize, named by default after the
 * class without its "Request" suffix.
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class ForgotUsernameRequest extends Request {
	/**
	 * Evaluates to "ForgotUsername".
	 */
	private static final String FORGOT_USERNAME_REQUEST_NAME = ForgotUsernameRequest.class.getSimpleName().replace("Request", "");

	private String email;

	public ForgotUsernameRequest(String name) {
		super(name);
	}
	
	public ForgotUsernameRequest() {
		super(FORGOT_USERNAME_REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict data) {	
		// Missing key leaves email null; a non-String value throws ClassCastException.
		this.email = (String) data.get("email");		
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
