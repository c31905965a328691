/*
 * A Response holding a message and a list of question strings, filled through setters and
 * serialized by passing the class and this to Utils.serializeObject.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

/**
 * Outcome of a forgot-password request: the server's message and the MFA questions the user must
 * answer next.
 */
public class ForgotPasswordResponse extends Response {

	/**
	 * Strips "Response" to give "ForgotPassword" for the no-argument constructor.
	 */
	private static final String FORGOT_PASSWORD_RESPONSE_NAME = ForgotPasswordResponse.class.getSimpleName().replace(
			"Response", "");

	/**
	 * Set only through setMessage and null until then.
	 */
	private String message;
	/**
	 * Stored by reference as set; null, not empty, until setQuestions runs.
	 */
	private List<String> questions;

	public ForgotPasswordResponse(String name) {
		super(name);
	}

	public ForgotPasswordResponse() {
		super(FORGOT_PASSWORD_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(ForgotPasswordResponse.class, this);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<String> getQuestions() {
		return questions;
	}

	public void setQuestions(List<String> questions) {
		this.questions = questions;
	}
}
