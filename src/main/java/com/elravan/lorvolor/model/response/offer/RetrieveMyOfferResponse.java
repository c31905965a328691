/*
 * Wraps the caller's single Offer for a retrieve-my-offer result. The offer field stays null until
 * setOffer runs, and serialize hands the whole object to Utils.serializeObject2.
 */
package com.elravan.lorvolor.model.response.offer;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.Offer;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RetrieveMyOfferResponse extends Response {

	/**
	 * The simple class name without "Response", so the default name is "RetrieveMyOffer".
	 */
	private static final String RESPONSE_NAME = RetrieveMyOfferResponse.class.getSimpleName().replace("Response", "");

	private Offer offer;

	public RetrieveMyOfferResponse(String name) {
		super(name);
	}

	public RetrieveMyOfferResponse() {
		super(RESPONSE_NAME);
	}

	public Offer getOffer() {
		return offer;
	}

	public void setOffer(Offer offer) {
		this.offer = offer;
	}

	/**
	 * Calls the helper anew each time; no result is cached in this class.
	 */
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(RetrieveMyOfferResponse.class, this);
	}
}
