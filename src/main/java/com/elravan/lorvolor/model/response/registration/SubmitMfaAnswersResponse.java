/*
 * Reports the result of submitting Mfa answers as a named response holding one message, which
 * serialize passes with the class to Utils.serializeObject.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class SubmitMfaAnswersResponse extends Response {

	/**
	 * The simple name minus "Response", so the default name is "SubmitMfaAnswers".
	 */
	private static final String SUBMIT_MFA_ANSWERS_RESPONSE_NAME = SubmitMfaAnswersResponse.class.getSimpleName()
			.replace("Response", "");

	private String message;

	public SubmitMfaAnswersResponse(String name) {
		super(name);
	}

	public SubmitMfaAnswersResponse() {
		super(SUBMIT_MFA_ANSWERS_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(SubmitMfaAnswersResponse.class, this);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
