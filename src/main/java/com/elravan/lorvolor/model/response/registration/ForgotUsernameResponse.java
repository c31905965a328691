/*
 * Reports the result of a forgot-username request as a named response carrying one message string,
 * which Utils.serializeObject converts to a KrollDict.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class ForgotUsernameResponse extends Response {

	/**
	 * Computed once at class load; the default name becomes "ForgotUsername".
	 */
	private static final String FORGOT_USERNAME_RESPONSE_NAME = ForgotUsernameResponse.class.getSimpleName().replace(
			"Response", "");

	private String message;

	public ForgotUsernameResponse(String name) {
		super(name);
	}

	public ForgotUsernameResponse() {
		super(FORGOT_USERNAME_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(ForgotUsernameResponse.class, this);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
