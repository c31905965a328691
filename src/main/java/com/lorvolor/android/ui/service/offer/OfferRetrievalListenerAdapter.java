/*
 * Implements every offer listener callback as an empty method, so a subclass overrides only the
 * results it cares about.
 */
package com.lorvolor.android.ui.service.offer;

import com.lorvolor.android.core.domain.Offer;
import com.lorvolor.android.core.domain.OfferCampaign;
import com.lorvolor.android.core.domain.OfferCampaignList;
import com.lorvolor.android.core.domain.OfferList;
import com.lorvolor.android.core.exception.LorvolorException;

/**
 * The listener adapter for an Offer Retrieval service listener.
 */
public class OfferRetrievalListenerAdapter implements IOfferRetrievalListener {
	@Override
	public void onAvailableOfferListRetrievalSuccess(OfferCampaignList offerCampaignList) {

	}

	@Override
	public void onAvailableOfferRetrievalSuccess(OfferCampaign offerCampaign) {

	}

	@Override
	public void onOfferListRetrievalSuccess(OfferList offerList) {

	}

	@Override
	public void onOfferRetrievalSuccess(Offer offer) {

	}

	@Override
	public void onPickedOfferRetrievalSuccess(Offer offer) {

	}

	@Override
	public void onCancelPickedOfferSuccess(boolean offerDeleted) {

	}

	/**
	 * This one is empty as well, so a subclass that does not override it ignores failures, while
	 * the service still does its task counting either way.
	 */
	@Override
	public void onOfferRetrievalError(LorvolorException lorvolorException) {

	}
}
