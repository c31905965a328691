/*
 * Carries one map of question answers, taken from the "questionAnswers" entry by unserialize and
 * stored through the setter.
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollDict;

public class UpdateMfaAnswersRequest extends Request {
	private static final String UPDATE_MFA_ANSWERS_REQUEST_NAME = UpdateMfaAnswersRequest.class.getSimpleName().replace("Request", "");
	private Map<String, String> questionAnswers;

	public UpdateMfaAnswersRequest(String name) {
		super(name);
	}
	
	public UpdateMfaAnswersRequest() {
		super(UPDATE_MFA_ANSWERS_REQUEST_NAME);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void unserialize(KrollDict data) {
		// Casts to HashMap, not Map, so a value of another Map type throws ClassCastException;
		// entry types are not checked here.
		this.setQuestionAnswers((HashMap<String, String>) data.get("questionAnswers"));		
	}

	public Map<String, String> getQuestionAnswers() {
		return questionAnswers;
	}

	public void setQuestionAnswers(Map<String, String> questionAnswers) {
		this.questionAnswers = questionAnswers;
	}
}
