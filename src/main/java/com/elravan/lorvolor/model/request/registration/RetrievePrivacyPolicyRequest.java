/*
 * Payload-free request; its default name is "RetrievePrivacyPolicy" and unserialize reads nothing.
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrievePrivacyPolicyRequest extends Request {
	
	private static final String RETRIEVE_PRIVACY_POLICY_REQUEST_NAME = RetrievePrivacyPolicyRequest.class.getSimpleName().replace("Request", "");

	public RetrievePrivacyPolicyRequest(String name) {
		super(name);
	}
	
	public RetrievePrivacyPolicyRequest() {
		super(RETRIEVE_PRIVACY_POLICY_REQUEST_NAME);
	}
	
	/**
	 * No fields to fill, so the dictionary is ignored.
	 */
	@Override
	public void unserialize(KrollDict data) {
		
	}
}
