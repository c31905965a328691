/*
 * Bundles a username, a map of question answers and a password-recovery flag, all read by
 * unserialize from one script dictionary; setters let the same fields be set from Java.
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import java.util.Map;

import org.appcelerator.kroll.KrollDict;

public class SubmitMfaAnswersRequest extends Request {
	private static final String SUBMIT_MFA_ANSWERS_REQUEST_NAME = SubmitMfaAnswersRequest.class.getSimpleName().replace("Request", "");
	private String username;
	private Map<String, String> questionAnswers;
	/**
	 * Primitive, so it stays false until unserialize or the setter runs.
	 */
	private boolean isRecoveringPassword;
	
	public SubmitMfaAnswersRequest(String name) {
		super(name);
	}
	
	public SubmitMfaAnswersRequest() {
		super(SUBMIT_MFA_ANSWERS_REQUEST_NAME);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void unserialize(KrollDict data) {
		this.username = (String) data.get("username");		
		this.questionAnswers = (Map<String, String>) data.get("questionAnswers");
		// The Boolean is unboxed when passed to the setter, so a missing "isRecoveringPassword"
		// key throws NullPointerException instead of leaving false.
		this.setRecoveringPassword((Boolean) data.get("isRecoveringPassword"));
	}

	public String getUsername()	{
		return username;
	}

	public void setUsername(String userName)	{
		this.username = userName;
	}

	public Map<String, String> getQuestionAnswers()	{
		return this.questionAnswers;
	}

	public void setQuestionAnswers(Map<String, String> mfaQuestionAnswers) {
		this.questionAnswers = mfaQuestionAnswers;
	}

	public boolean isRecoveringPassword() {
		return isRecoveringPassword;
	}

	public void setRecoveringPassword(boolean isRecoveringPassword) {
		this.isRecoveringPassword = isRecoveringPassword;
	}	
}
