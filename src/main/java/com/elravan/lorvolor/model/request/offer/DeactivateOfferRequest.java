/*
 * Request model holding one offer URI, read from the "offerUri" key of a Kroll dictionary or set
 * directly.
 */
package com.elravan.lorvolor.model.request.offer;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class DeactivateOfferRequest extends Request {

	/**
	 * Evaluates to "DeactivateOffer", the type that the no-argument constructor hands to Request.
	 */
	private static final String REQUEST_NAME = DeactivateOfferRequest.class.getSimpleName().replace("Request", "");
	private String offerUri;

	public DeactivateOfferRequest(String type) {
		super(type);
	}
	public DeactivateOfferRequest() {
		super(REQUEST_NAME);
	}
	
	@Override
	public void unserialize(KrollDict dictionary) {
		// Overwrites any value set earlier, and a missing key yields null.
		this.offerUri = (String)dictionary.get("offerUri");
	}

	public String getOfferUri() {
		return offerUri;
	}

	public void setOfferUri(String offerUri) {
		this.offerUri = offerUri;
	}
	
}
