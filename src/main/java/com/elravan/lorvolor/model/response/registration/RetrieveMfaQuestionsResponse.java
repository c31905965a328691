/*
 * Carries the list of Mfa question strings as a named response, which Utils.serializeObject turns
 * into a KrollDict.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class RetrieveMfaQuestionsResponse extends Response {

	public static final String RETRIEVE_MFA_RESPONSE_NAME = RetrieveMfaQuestionsResponse.class.getSimpleName().replace(
			"Response", "");

	/**
	 * setQuestions stores the caller's list reference as given, so later changes to that list show
	 * up here. The field is null until it is set.
	 */
	private List<String> questions;

	public RetrieveMfaQuestionsResponse() {
		super(RETRIEVE_MFA_RESPONSE_NAME);
	}

	public RetrieveMfaQuestionsResponse(String name) {
		super(name);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(RetrieveMfaQuestionsResponse.class, this);
	}

	public List<String> getQuestions() {
		return questions;
	}

	public void setQuestions(List<String> mfaQuestions) {
		this.questions = mfaQuestions;
	}
}
