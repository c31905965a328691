/*
 * Reports the outcome of an expired-password update as a named response with one message string,
 * which Utils.serializeObject converts to a KrollDict.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class UpdateExpiredPasswordResponse extends Response {

	/**
	 * Holds the default name "UpdateExpiredPassword", which is the simple name with "Response"
	 * removed.
	 */
	private static final String UPDATE_EXPIRED_PASSWORD_RESPONSE = UpdateExpiredPasswordResponse.class.getSimpleName()
			.replace("Response", "");

	private String message;

	public UpdateExpiredPasswordResponse(String name) {
		super(name);
	}

	public UpdateExpiredPasswordResponse() {
		super(UPDATE_EXPIRED_PASSWORD_RESPONSE);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(UpdateExpiredPasswordResponse.class, this);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
