/*
 * Payload-free request named "RetrievePasswordPolicyConfiguration" by default; unserialize leaves
 * the object unchanged whatever the dictionary holds.
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrievePasswordPolicyConfigurationRequest extends Request {
	
	private static final String RETRIEVE_PASSWORD_POLICY_CONFIGURATION_REQUEST_NAME = RetrievePasswordPolicyConfigurationRequest.class.getSimpleName().replace("Request", "");

	public RetrievePasswordPolicyConfigurationRequest(String name) {
		super(name);
	}
	
	public RetrievePasswordPolicyConfigurationRequest() {
		super(RETRIEVE_PASSWORD_POLICY_CONFIGURATION_REQUEST_NAME);
	}
	
	/**
	 * No fields exist to fill, so the incoming data is ignored.
	 */
	@Override
	public void unserialize(KrollDict data) {
		
	}
}
