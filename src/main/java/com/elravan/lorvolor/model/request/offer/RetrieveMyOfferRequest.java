/*
 * Request model for a single offer, identified by the "offerUri" dictionary entry that unserialize
 * copies into the field.
 */
package com.elravan.lorvolor.model.request.offer;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrieveMyOfferRequest extends Request {

	/**
	 * Resolves to "RetrieveMyOffer", the type used by the no-argument constructor.
	 */
	private static final String REQUEST_NAME = RetrieveMyOfferRequest.class.getSimpleName().replace("Request", "");
	private String offerUri;

	public RetrieveMyOfferRequest(String type) {
		super(type);
	}
	public RetrieveMyOfferRequest() {
		super(REQUEST_NAME);
	}

	
	@Override
	public void unserialize(KrollDict dictionary) {
		// A missing key leaves offerUri null.
		this.offerUri = (String)dictionary.get("offerUri");
	}


	public String getOfferUri() {
		return offerUri;
	}


	public void setOfferUri(String offerUri) {
		this.offerUri = offerUri;
	}
	
	
}
