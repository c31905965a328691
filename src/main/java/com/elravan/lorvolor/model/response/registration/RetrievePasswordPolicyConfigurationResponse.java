/*
 * Delivers a PasswordConfiguration as the payload of a named response. serialize passes this class
 * and instance to Utils.serializeObject to produce the KrollDict.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.PasswordConfiguration;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RetrievePasswordPolicyConfigurationResponse extends Response {

	/**
	 * Removing "Response" from the simple name gives "RetrievePasswordPolicyConfiguration".
	 */
	private static final String RETRIEVE_PASSWORD_POLICY_CONFIGURATION_RESPONSE_NAME = RetrievePasswordPolicyConfigurationResponse.class
			.getSimpleName().replace("Response", "");

	/**
	 * The field is public, so it can be read or assigned directly as well as through the getter
	 * and setter; both paths touch the same field.
	 */
	public PasswordConfiguration passwordConfiguration;

	public RetrievePasswordPolicyConfigurationResponse(String name) {
		super(name);
	}

	public RetrievePasswordPolicyConfigurationResponse() {
		super(RETRIEVE_PASSWORD_POLICY_CONFIGURATION_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(RetrievePasswordPolicyConfigurationResponse.class, this);
	}

	public PasswordConfiguration getPasswordConfiguration() {
		return passwordConfiguration;
	}

	public void setPasswordConfiguration(PasswordConfiguration passwordConfiguration) {
		this.passwordConfiguration = passwordConfiguration;
	}
}
