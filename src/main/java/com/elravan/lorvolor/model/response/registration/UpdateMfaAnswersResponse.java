/*
 * Reports the result of updating Mfa answers as a named response holding one message, which
 * serialize passes with the class to Utils.serializeObject.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class UpdateMfaAnswersResponse extends Response {

	/**
	 * The simple name minus "Response", so the default name is "UpdateMfaAnswers".
	 */
	private static final String UPDATE_MFA_ANSWERS_RESPONSE_NAME = UpdateMfaAnswersResponse.class.getSimpleName()
			.replace("Response", "");

	private String message;

	public UpdateMfaAnswersResponse(String name) {
		super(name);
	}

	public UpdateMfaAnswersResponse() {
		super(UPDATE_MFA_ANSWERS_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(UpdateMfaAnswersResponse.class, this);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
