/*
 * Carries the result of activating an offer as a single Offer held in a settable field. It has a
 * fixed default response name and turns itself into a KrollDict through the shared Utils helper.
 */
package com.elravan.lorvolor.model.response.offer;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.Offer;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class ActivateOfferResponse extends Response {

	/**
	 * "ActivateOfferResponse" with "Response" removed gives "ActivateOffer". String.replace drops
	 * every occurrence, but the class name holds only one.
	 */
	private static final String RETRIEVE_OFFERS_RESPONSE_NAME = ActivateOfferResponse.class.getSimpleName().replace("Response", "");
	
	private Offer activatedOffer;

	public ActivateOfferResponse(String name) {
		super(name);
	}
	
	public ActivateOfferResponse() {
		super(RETRIEVE_OFFERS_RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(ActivateOfferResponse.class, this);
	}

	public Offer getActivatedOffer() {
		return activatedOffer;
	}

	public void setActivatedOffer(Offer activatedOffer) {
		this.activatedOffer = activatedOffer;
	}
	
	public static final void main(String[] args) {

	}

}
