/*
 * Carries one username from the "username" entry, exposed through getUserName and setUserName,
 * with "ValidateUserName" as the default name.
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class ValidateUserNameRequest extends Request {
	private static final String VALIDATE_USER_NAME_REQUEST_NAME = ValidateUserNameRequest.class.getSimpleName().replace("Request", "");
	
	private String username;
	
	public ValidateUserNameRequest(String name) {
		super(name);
	}
	
	public ValidateUserNameRequest() {
		super(VALIDATE_USER_NAME_REQUEST_NAME);
	}
	
	@Override
	public void unserialize(KrollDict data) {		
		// A missing key leaves username null; a non-String value throws ClassCastException.
		this.username = (String) data.get("username");
	}

	public String getUserName() {
		return username;
	}

	public void setUserName(String userName) {
		this.username = userName;
	}	
}
