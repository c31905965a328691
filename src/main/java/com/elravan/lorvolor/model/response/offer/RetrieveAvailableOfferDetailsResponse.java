/*
 * Carries one OfferCampaign as the details of an available offer. The campaign is set after
 * construction, read back through its getter, or serialized by Utils.serializeObject2 into a
 * KrollDict.
 */
package com.elravan.lorvolor.model.response.offer;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.OfferCampaign;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RetrieveAvailableOfferDetailsResponse extends Response {

	/**
	 * Like the sibling offer responses, the suffix is removed, so the default name is
	 * "RetrieveAvailableOfferDetails".
	 */
	private static final String RESPONSE_NAME = RetrieveAvailableOfferDetailsResponse.class.getSimpleName().replace("Response", "");

	private OfferCampaign offerCampaign;

	/**
	 * Lets the caller choose the response name instead of the one derived from the class, passing
	 * it straight to the Response constructor.
	 */
	public RetrieveAvailableOfferDetailsResponse(String name) {
		super(name);
	}

	public RetrieveAvailableOfferDetailsResponse() {
		super(RESPONSE_NAME);
	}

	public OfferCampaign getOfferCampaign() {
		return offerCampaign;
	}

	public void setOfferCampaign(OfferCampaign offerCampaign) {
		this.offerCampaign = offerCampaign;
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(RetrieveAvailableOfferDetailsResponse.class, this);
	}
}
