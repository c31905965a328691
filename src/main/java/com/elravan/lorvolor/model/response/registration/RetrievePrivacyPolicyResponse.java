/*
 * Carries privacy-policy text as a single string in a named response, which Utils.serializeObject
 * turns into a KrollDict using this class and instance.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RetrievePrivacyPolicyResponse extends Response {

	/**
	 * The default name is "RetrievePrivacyPolicy", the simple class name minus "Response".
	 */
	private static final String RETRIEVE_PRIVACY_POLICY_RESPONSE_NAME = RetrievePrivacyPolicyResponse.class
			.getSimpleName().replace("Response", "");

	/**
	 * Null until setPrivacyPolicy is called.
	 */
	private String privacyPolicy;

	public RetrievePrivacyPolicyResponse(String name) {
		super(name);
	}

	public RetrievePrivacyPolicyResponse() {
		super(RETRIEVE_PRIVACY_POLICY_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(RetrievePrivacyPolicyResponse.class, this);
	}

	public String getPrivacyPolicy() {
		return privacyPolicy;
	}

	public void setPrivacyPolicy(String privacyPolicy) {
		this.privacyPolicy = privacyPolicy;
	}
}
