/*
 * Wraps the list of offer campaigns returned by a retrieval, under the default name
 * "RetrieveAllOfferCampaigns" or one the caller gives, and serializes itself with
 * Utils.serializeObject2.
 */
package com.elravan.lorvolor.model.response.offer;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.OfferCampaign;
import com.elravan.lorvolor.model.response.Response;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class RetrieveAllOfferCampaignsResponse extends Response {

	private static final String RETRIEVE_OFFERS_RESPONSE_NAME = RetrieveAllOfferCampaignsResponse.class.getSimpleName().replace("Response", "");
	
	private List<OfferCampaign> offerCampaigns;

	public RetrieveAllOfferCampaignsResponse(String name) {
		super(name);
	}
	
	public RetrieveAllOfferCampaignsResponse() {
		super(RETRIEVE_OFFERS_RESPONSE_NAME);
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(RetrieveAllOfferCampaignsResponse.class, this);
	}
	
	/**
	 * Keeps the caller's list reference without copying, so changes made to that list afterwards
	 * are visible through getOfferCampaigns.
	 */
	public void setOfferCampaigns(List<OfferCampaign> offerCampaigns) {
		this.offerCampaigns = offerCampaigns;
	}

	/**
	 * Returns null until setOfferCampaigns has been called.
	 */
	public List<OfferCampaign> getOfferCampaigns() {
		return offerCampaigns;
	}

	public static final void main(String[] args) {

	}

}
