/*
 * Request model that names one offer campaign by URI, taken from the "offerCampaignUri" dictionary
 * entry or set through the setter.
 */
package com.elravan.lorvolor.model.request.offer;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrieveAvailableOfferDetailsRequest extends Request {

	/**
	 * The simple name without "Request", "RetrieveAvailableOfferDetails", is the request name.
	 */
	private static final String REQUEST_NAME = RetrieveAvailableOfferDetailsRequest.class.getSimpleName().replace("Request", "");
	private String offerCampaignUri;
	
	/**
	 * Lets a caller supply its own type instead of the name derived from the class.
	 */
	public RetrieveAvailableOfferDetailsRequest(String type) {
		super(type);
	}
	public RetrieveAvailableOfferDetailsRequest() {
		super(REQUEST_NAME);
	}
	public String getOfferCampaignUri() {
		return offerCampaignUri;
	}

	public void setOfferCampaignUri(String offerCampaignUri) {
		this.offerCampaignUri = offerCampaignUri;
	}
	@Override
	public void unserialize(KrollDict dictionary) {
		// Replaces any value set through setOfferCampaignUri. An absent key sets null, and a
		// non-String value fails the cast.
		this.offerCampaignUri = (String)dictionary.get("offerCampaignUri");
	}
}
