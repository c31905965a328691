/*
 * Reads an MFA question and answer from a KrollDict in unserialize and exposes them by getter
 * only.
 */
package com.elravan.lorvolor.model.request.authentication;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

/**
 * The MFA question shown to the user and the answer given to it.
 */
public class RegisterWithMFARequest extends Request {
	/**
	 * The simple name with "Request" removed: "RegisterWithMFARequest" becomes "RegisterWithMFA".
	 */
	private static final String REGISTER_WITH_M_F_A_REQUEST_NAME = RegisterWithMFARequest.class.getSimpleName().replace("Request", "");

	private String question;
	private String answer;

	public RegisterWithMFARequest(String name) {
		super(name);
	}

	public RegisterWithMFARequest() {
		super(REGISTER_WITH_M_F_A_REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict data) {
		// A missing key leaves the field null; a value that is not a String throws
		// ClassCastException.
		this.question = (String) data.get("question");
		this.answer = (String) data.get("answer");
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}
}
