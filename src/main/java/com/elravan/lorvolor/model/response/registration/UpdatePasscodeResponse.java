/*
 * Reports the outcome of a passcode update as a named response with one message string, which
 * Utils.serializeObject converts to a KrollDict.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class UpdatePasscodeResponse extends Response {

	/**
	 * Computed once at class load; the default name becomes "UpdatePasscode".
	 */
	private static final String UPDATE_PASSCODE_RESPONSE_NAME = UpdatePasscodeResponse.class.getSimpleName().replace(
			"Response", "");

	private String message;

	public UpdatePasscodeResponse(String name) {
		super(name);
	}

	public UpdatePasscodeResponse() {
		super(UPDATE_PASSCODE_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(UpdatePasscodeResponse.class, this);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
