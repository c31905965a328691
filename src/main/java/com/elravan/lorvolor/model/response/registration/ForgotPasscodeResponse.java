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
 * Outcome of a forgot-passcode request: the server's message and the MFA questions the user must
 * answer next.
 */
public class ForgotPasscodeResponse extends Response {

	/**
	 * Strips "Response" to give "ForgotPasscode" for the no-argument constructor.
	 */
	private static final String FORGOT_PASSCODE_RESPONSE_NAME = ForgotPasscodeResponse.class.getSimpleName().replace(
			"Response", "");

	/**
	 * Set only through setMessage and null until then.
	 */
	private String message;
	/**
	 * Stored by reference as set; null, not empty, until setQuestions runs.
	 */
	private List<String> questions;

	public ForgotPasscodeResponse(String name) {
		super(name);
	}

	public ForgotPasscodeResponse() {
		super(FORGOT_PASSCODE_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(ForgotPasscodeResponse.class, this);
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
