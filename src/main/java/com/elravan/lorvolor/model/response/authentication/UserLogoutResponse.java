/*
 * Data-less response named "UserLogout" by default. serialize hands back a fresh, empty dictionary
 * each time, so the name and state never reach the output.
 */
package com.elravan.lorvolor.model.response.authentication;

import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class UserLogoutResponse extends Response {
	private static final String RESPONSE_NAME = UserLogoutResponse.
			class.getSimpleName().replace("Response", "");

	public UserLogoutResponse(String name) {
		super(name);
	}
	public UserLogoutResponse() {
		this(RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		KrollDict returnValue = new KrollDict() ;
		return returnValue ;
	}
}
