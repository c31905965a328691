/*
 * Carries one email address from the "email" entry; the no-argument constructor delegates to the
 * named one with "ValidateEmailAddress".
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class ValidateEmailAddressRequest extends Request {
	private static final String REQUEST_NAME = ValidateEmailAddressRequest.class.getSimpleName().replace("Request", "");

	private String email;
	
	public ValidateEmailAddressRequest() {
		// Chaining through this(...) keeps a single path to super, so setup added to the named
		// constructor also applies here.
		this(REQUEST_NAME);
	}
	
	public ValidateEmailAddressRequest(String name) {
		super(name);
	}

	@Override
	public void unserialize(KrollDict data) {		
		this.email = (String) data.get("email");
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
