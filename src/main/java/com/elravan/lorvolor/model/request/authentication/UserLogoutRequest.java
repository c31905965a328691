/*
 * Logout request with no parameters; unserialize does nothing.
 */
package com.elravan.lorvolor.model.request.authentication;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class UserLogoutRequest extends Request {
	private static final String REQUEST_NAME = UserLogoutRequest.class.getSimpleName().replace("Request", "");
	
	/**
	 * Lets a caller choose a name other than the default "UserLogout".
	 */
	public UserLogoutRequest(String name) {
		super(name);
	}
	
	public UserLogoutRequest() {
		super(REQUEST_NAME);
	}
	
	public void unserialize(KrollDict dict) {
		//Nothing to do
	}
}
