/*
 * Names the result of deactivating an offer and serializes it through Utils. It declares no fields
 * of its own beyond the name constant.
 */
package com.elravan.lorvolor.model.response.offer;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class DeactivateOfferResponse extends Response {

	/**
	 * Resolves to "DeactivateOffer" for the no-argument constructor.
	 */
	private static final String RETRIEVE_OFFERS_RESPONSE_NAME = DeactivateOfferResponse.class.getSimpleName().replace("Response", "");
	
	public DeactivateOfferResponse(String name) {
		super(name);
	}
	
	public DeactivateOfferResponse() {
		super(RETRIEVE_OFFERS_RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(DeactivateOfferResponse.class, this);
	}

}
