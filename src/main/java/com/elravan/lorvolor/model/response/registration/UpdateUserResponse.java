/*
 * Reports the outcome of a user update as a named response with one message string, which
 * Utils.serializeObject converts to a KrollDict.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class UpdateUserResponse extends Response {

	/**
	 * Computed once at class load; the default name becomes "UpdateUser".
	 */
	private static final String UPDATE_USER_RESPONSE_NAME = UpdateUserResponse.class.getSimpleName().replace("Response",
			"");

	private String message;

	public UpdateUserResponse(String name) {
		super(name);
	}

	public UpdateUserResponse() {
		super(UPDATE_USER_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(UpdateUserResponse.class, this);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
