/*
 * Receives the outcome of offer requests: one success callback for each kind of request, and
 * onOfferRetrievalError with the LorvolorException whenever a request fails.
 */
package com.lorvolor.android.ui.service.offer;

import com.lorvolor.android.core.domain.Offer;
import com.lorvolor.android.core.domain.OfferCampaign;
import com.lorvolor.android.core.domain.OfferCampaignList;
import com.lorvolor.android.core.domain.OfferList;
import com.lorvolor.android.core.exception.LorvolorException;

public interface IOfferRetrievalListener {
    public void
    onAvailableOfferListRetrievalSuccess(OfferCampaignList offerCampaignList);

    public void onAvailableOfferRetrievalSuccess(OfferCampaign offerCampaign);

    public void onOfferListRetrievalSuccess(OfferList offerList);

    public void onOfferRetrievalSuccess(Offer offer);

    public void onPickedOfferRetrievalSuccess(Offer offer);

    /**
     * offerDeleted is the boolean that the facade's removeOffer returned, so a false value still
     * arrives here rather than at onOfferRetrievalError.
     */
    public void onCancelPickedOfferSuccess(boolean offerDeleted);

    public void onOfferRetrievalError(LorvolorException lorvolorException);
}
