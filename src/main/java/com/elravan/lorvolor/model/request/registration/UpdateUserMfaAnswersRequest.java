/*
 * Holds one question-answer map, assigned directly from the "questionAnswers" entry during
 * unserialize; the default name is "UpdateUserMfaAnswers".
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import java.util.Map;

import org.appcelerator.kroll.KrollDict;

public class UpdateUserMfaAnswersRequest extends Request {
	private static final String UPDATE_USER_MFA_ANSWERS_REQUEST_NAME = UpdateUserMfaAnswersRequest.class.getSimpleName().replace("Request", "");
	private Map<String, String> questionAnswers;

	public UpdateUserMfaAnswersRequest(String name) {
		super(name);
	}

	public UpdateUserMfaAnswersRequest() {
		super(UPDATE_USER_MFA_ANSWERS_REQUEST_NAME);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void unserialize(KrollDict data) {
		// The unchecked cast accepts any Map; a missing entry just leaves the field null.
		this.questionAnswers = (Map<String, String>) data.get("questionAnswers");		
	}

	public Map<String, String> getQuestionAnswers() {
		return questionAnswers;
	}

	public void setQuestionAnswers(Map<String, String> mfaQuestionAnswers) {
		this.questionAnswers = mfaQuestionAnswers;
	}
}
