/*
 * Carries terms-of-use text as one string in a named response, which Utils.serializeObject
 * serializes to a KrollDict using this class and instance.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RetrieveTermsOfUseResponse extends Response {

	/**
	 * Evaluated once at class load; yields "RetrieveTermsOfUse".
	 */
	private static final String RETRIEVE_TERMS_OF_USE_RESPONSE_NAME = RetrieveTermsOfUseResponse.class.getSimpleName()
			.replace("Response", "");

	/**
	 * Null until setTermsOfUse is called.
	 */
	private String termsOfUse;

	public RetrieveTermsOfUseResponse(String name) {
		super(name);
	}

	public RetrieveTermsOfUseResponse() {
		super(RETRIEVE_TERMS_OF_USE_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(RetrieveTermsOfUseResponse.class, this);
	}

	public String getTermsOfUse() {
		return termsOfUse;
	}

	public void setTermsOfUse(String termsOfUse) {
		this.termsOfUse = termsOfUse;
	}

}
