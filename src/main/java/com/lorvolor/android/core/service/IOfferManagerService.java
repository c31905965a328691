package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.Offer;
import com.lorvolor.android.core.domain.OfferCampaign;
import com.lorvolor.android.core.domain.OfferCampaignFilterParameters;
import com.lorvolor.android.core.domain.OfferCampaignList;
import com.lorvolor.android.core.domain.OfferFilterParameters;
import com.lorvolor.android.core.domain.OfferList;
import com.lorvolor.android.core.domain.PickOfferCampaign;

/**
 * Two kinds of object are handled here. Available offers are returned as campaigns, while
 * retrieveMyOffer and removeOffer work on Offer ids. activateOffer takes a PickOfferCampaign and
 * returns the resulting Offer.
 */
public interface IOfferManagerService {

	/**
	 * method to fetch the list of offers for the particular userName
	 * 
	 * @param offerFilterParameters
	 * @return
	 */
	public OfferList retrieveAllMyOffers(OfferFilterParameters offerFilterParameters);

	/**
	 * 
	 * @param offerId
	 * @return
	 */
	public boolean removeOffer(String offerId);

	/**
	 * 
	 * @param offerId
	 * @return
	 */
	public Offer retrieveMyOffer(String offerId);

    /**
     * To fetch the list of Available Offers for the User in n No of partnereded
     * organizations.
     *
     * @param parameters {@link OfferCampaignFilterParameters}
     * @return
     */
	public OfferCampaignList retrieveAvailableOffers(OfferCampaignFilterParameters parameters);

    /**
     * To fetch the detailed information for the available Offer Campaign
     *
     * @param offerCampaignId
     * @return
     */
	public OfferCampaign retrieveAvailableOfferDetails(String offerCampaignId);

    /**
     * To activate the Offer Campaign.
     *
     * @param pickOffer
     * @return
     */
	public Offer activateOffer(PickOfferCampaign pickOffer);

}
