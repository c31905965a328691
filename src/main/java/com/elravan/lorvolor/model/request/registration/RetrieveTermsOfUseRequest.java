/*
 * Payload-free request; its default name is "RetrieveTermsOfUse" and unserialize reads nothing.
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrieveTermsOfUseRequest extends Request {
	
	private static final String RETRIEVE_TERMS_OF_USE_REQUEST_NAME = RetrieveTermsOfUseRequest.class.getSimpleName().replace("Request", "");

	public RetrieveTermsOfUseRequest(String name) {
		super(name);
	}

	public RetrieveTermsOfUseRequest() {
		super(RETRIEVE_TERMS_OF_USE_REQUEST_NAME);
	}
	
	/**
	 * No fields to fill, so the dictionary is ignored.
	 */
	@Override
	public void unserialize(KrollDict data) {
	
	}
}
