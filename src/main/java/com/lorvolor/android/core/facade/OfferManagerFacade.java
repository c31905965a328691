package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.Offer;
import com.lorvolor.android.core.domain.OfferCampaign;
import com.lorvolor.android.core.domain.OfferCampaignFilterParameters;
import com.lorvolor.android.core.domain.OfferCampaignList;
import com.lorvolor.android.core.domain.OfferFilterParameters;
import com.lorvolor.android.core.domain.OfferList;
import com.lorvolor.android.core.domain.PickOfferCampaign;
import com.lorvolor.android.core.service.IOfferManagerService;

/**
 * OfferManagerFacade includes methods to make requests for offers.
 * <p>APIs that can be accessed from this page:
 * <ul>
 * <li>retrieveAvailableOffers(OfferCampaignFilterParameters offerCampaignFilterParameters)</li>
 * <li>retrieveAvailableOfferDetails(String offerCampaignUri)</li>
 * <li>retrieveAllMyOffers(OfferFilterParameters offerFilterParameters)</li>
 * <li>retrieveMyOffer(String offerUri)</li>
 * <li>activateOffer(PickOfferCampaign pickOfferCampaign)</li>
 * <li>removeOffer(String offerUri)</li>
 * </ul>
 */
public class OfferManagerFacade implements IOfferManagerFacade
{
    /**
     * Every call is passed to this service, and its result, including null, is returned unchanged.
     */
    private IOfferManagerService offerManagerService;

    /**
     * The service is not checked here; a null service fails only on the first call.
     */
    public OfferManagerFacade(IOfferManagerService offerManagerService)
    {
        this.offerManagerService = offerManagerService;
    }

    /**
     * Retrieves the available offers for the associated consumer, using the given filter parameters.
     */
    @Override
    public OfferCampaignList retrieveAvailableOffers(OfferCampaignFilterParameters offerCampaignFilterParameters)
    {
        // The filter parameters are forwarded unchanged; filtering and paging are left to the
        // service.
        return offerManagerService.retrieveAvailableOffers(offerCampaignFilterParameters);
    }

    /**
     * Retrieves the details of the offer campaign identified by {@code offerCampaignUri}.
     */
    @Override
    public OfferCampaign retrieveAvailableOfferDetails(String offerCampaignUri)
    {
        return offerManagerService.retrieveAvailableOfferDetails(offerCampaignUri);
    }

    /**
     * Retrieves all the offers associated with the customer based on the query parameters
     */
    @Override
    public OfferList retrieveAllMyOffers(OfferFilterParameters offerFilterParameters)
    {
        return offerManagerService.retrieveAllMyOffers(offerFilterParameters);
    }

    /**
     * Retrieves details of the offer identified by {@code offerUri}.
     */
    @Override
    public Offer retrieveMyOffer(String offerUri)
    {
        return offerManagerService.retrieveMyOffer(offerUri);
    }

    /**
     * Activates the offer for the associated consumer.
     */
    @Override
    public Offer activateOffer(PickOfferCampaign pickOfferCampaign)
    {
        return offerManagerService.activateOffer(pickOfferCampaign);
    }

    /**
     * Removes the offer identified by {@code offerUri}.
     */
    @Override
    public boolean removeOffer(String offerUri)
    {
        // Passes on the service's result as is; a false return is not turned into an exception.
        return offerManagerService.removeOffer(offerUri);
    }
}
