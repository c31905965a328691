/*
 * Reports the result of updating a user's Mfa answers as a named response holding one message,
 * which serialize passes with the class to Utils.serializeObject.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class UpdateUserMfaAnswersResponse extends Response {

	/**
	 * The simple name minus "Response", so the default name is "UpdateUserMfaAnswers".
	 */
	private static final String UPDATE_USER_MFA_ANSWERS_RESPONSE_NAME = UpdateUserMfaAnswersResponse.class
			.getSimpleName().replace("Response", "");

	private String message;

	public UpdateUserMfaAnswersResponse(String name) {
		super(name);
	}

	public UpdateUserMfaAnswersResponse() {
		super(UPDATE_USER_MFA_ANSWERS_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(UpdateUserMfaAnswersResponse.class, this);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
