package com.lorvolor.android.ui.service.offer;

import com.lorvolor.android.core.domain.OfferCampaignFilterParameters;
import com.lorvolor.android.core.domain.OfferFilterParameters;
import com.lorvolor.android.core.domain.PickOfferCampaign;
import com.lorvolor.android.core.exception.LorvolorClientException;

/**
 * Every request method returns at once and delivers its outcome to the listener set through
 * setOfferRetrievalListener. The listener must be set first; OfferRetrievalService throws
 * LorvolorClientException with LISTENER_NOT_FOUND otherwise. Results arrive at
 * onAvailableOfferListRetrievalSuccess, onAvailableOfferRetrievalSuccess,
 * onOfferListRetrievalSuccess, onOfferRetrievalSuccess, onPickedOfferRetrievalSuccess and
 * onCancelPickedOfferSuccess, matching these methods in declared order.
 */
public interface IOfferRetrievalService {

    /**
     * method that retrieves all available offers to the user on the basis of some filter parameters
     *
     * @param offerCampaignFilterParameters Filter parameters that you use to filter the working offer list
     * @throws LorvolorClientException
     */
    public void retrieveAvailableOffers(
        OfferCampaignFilterParameters offerCampaignFilterParameters)
        throws LorvolorClientException;

    /**
     * method that retrieves the details about the particular offer
     *
     * @param offerCampaignUri Identification number of the working offer package
     * @throws LorvolorClientException
     */
    public void retrieveAvailableOfferDetails(
        String offerCampaignUri)
        throws LorvolorClientException;

    /**
     * method that retrieves all the picked Offers by the user only
     *
     * @param offerFilterParameters Filter parameters that you use to filter the picked offer list
     * @throws LorvolorClientException
     */
    public void retrieveAllMyOffers(OfferFilterParameters offerFilterParameters)
        throws LorvolorClientException;

    /**
     * method that retrieves the picked offer by the user from the Payment network on the basis of offer uri
     *
     * @param offerUri Pointing to an offer
     * @throws LorvolorClientException
     */
    public void retrieveMyOffer(String offerUri) throws LorvolorClientException;

    /**
     * method that picks the specified offer from the available offers in the network
     *
     * @param pickOfferCampaign the identifier for the working offer campaign
     * @throws LorvolorClientException
     */
    public void activateOffer(PickOfferCampaign pickOfferCampaign)
        throws LorvolorClientException;

    /**
     * method that removes the specified offer from the picked offers
     *
     * @param offerUri Pointing to an offer
     * @throws LorvolorClientException
     */
    public void removeOffer(String offerUri)
        throws LorvolorClientException;

    /**
     * method that sets the listener
     */
    public void setOfferRetrievalListener(IOfferRetrievalListener IOfferRetrievalListener);

    /**
     * removes the listener from the service
     */
    public void removeListener();
}
