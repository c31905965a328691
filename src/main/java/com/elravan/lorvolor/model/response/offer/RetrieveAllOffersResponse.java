/*
 * Holds the offers returned by a retrieve-all call and hands itself to Utils.serializeObject2 to
 * get a KrollDict. The no-argument constructor names it "RetrieveAllOffers".
 */
package com.elravan.lorvolor.model.response.offer;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.Offer;
import com.elravan.lorvolor.model.response.Response;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class RetrieveAllOffersResponse extends Response {

	private static final String RETRIEVE_OFFERS_RESPONSE_NAME = RetrieveAllOffersResponse.class.getSimpleName().replace("Response", "");
	
	private List<Offer> offers;

	public RetrieveAllOffersResponse(String name) {
		super(name);
	}
	
	public RetrieveAllOffersResponse() {
		super(RETRIEVE_OFFERS_RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		// Passes the class literal rather than getClass(), so a subclass that inherits this method
		// still hands RetrieveAllOffersResponse.class to the helper.
		return Utils.serializeObject2(RetrieveAllOffersResponse.class, this);
	}

	public List<Offer> getOffers() {
		return offers;
	}

	public void setOffers(List<Offer> offers) {
		this.offers = offers;
	}
	
	public static final void main(String[] args) {

	}

}
