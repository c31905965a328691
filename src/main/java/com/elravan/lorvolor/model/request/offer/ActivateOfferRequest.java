/*
 * Request model that carries a checkout token value and an offer campaign URI, filled from a Kroll
 * dictionary by unserialize or through the setters.
 */
package com.elravan.lorvolor.model.request.offer;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class ActivateOfferRequest extends Request {

	/**
	 * Strips "Request" from the simple class name, so the no-argument constructor passes
	 * "ActivateOffer" as the type.
	 */
	private static final String REQUEST_NAME = ActivateOfferRequest.class.getSimpleName().replace("Request", "");
	private String checkoutTokenValue;
	private String offerCampaignUri;
	
	public ActivateOfferRequest(String type) {
		super(type);
	}
	public ActivateOfferRequest() {
		super(REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict dictionary) {
		// The dictionary key is "checkOutTokenValue" with a capital O. A missing key leaves the
		// field null, and a non-String value throws ClassCastException.
		this.checkoutTokenValue = (String)dictionary.get("checkOutTokenValue");
		this.offerCampaignUri = (String)dictionary.get("offerCampaignUri");
	}

	public String getCheckoutTokenValue() {
		return checkoutTokenValue;
	}

	public void setCheckoutTokenValue(String checkoutTokenValue) {
		this.checkoutTokenValue = checkoutTokenValue;
	}

	public String getOfferCampaignUri() {
		return offerCampaignUri;
	}

	public void setOfferCampaignUri(String offerCampaignUri) {
		this.offerCampaignUri = offerCampaignUri;
	}
	
}
