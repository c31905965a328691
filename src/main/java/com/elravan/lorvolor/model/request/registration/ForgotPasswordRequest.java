/*
 * Carries a single username taken from the "username" entry by unserialize; the no-argument
 * constructor supplies a name derived from the class.
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class ForgotPasswordRequest extends Request {
	/**
	 * "ForgotPasswordRequest" with "Request" removed gives "ForgotPassword".
	 */
	private static final String FORGOT_PASSWORD_REQUEST_NAME = ForgotPasswordRequest.class.getSimpleName().replace("Request", "");

	private String username;

	public ForgotPasswordRequest(String name) {
		super(name);
	}
	
	public ForgotPasswordRequest() {
		super(FORGOT_PASSWORD_REQUEST_NAME);
	}
	
	@Override
	public void unserialize(KrollDict data) {		
		// Absent key yields null; a non-String value throws ClassCastException.
		this.username = (String) data.get("username");
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
