package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.Offer;
import com.lorvolor.android.core.domain.OfferCampaign;
import com.lorvolor.android.core.domain.OfferCampaignFilterParameters;
import com.lorvolor.android.core.domain.OfferCampaignList;
import com.lorvolor.android.core.domain.OfferFilterParameters;
import com.lorvolor.android.core.domain.OfferList;
import com.lorvolor.android.core.domain.PickOfferCampaign;

/**
 * Offers retrieval, activation and removal facade interface 
 * 
 */
public interface IOfferManagerFacade {

	
	/**
	 * Retrieve available offers matching the filter parameters
	 * @param offerRetrievalParameters 
	 * @return OfferCampaignList
	 */
	public OfferCampaignList retrieveAvailableOffers(OfferCampaignFilterParameters offerRetrievalParameters);
	
	
	/**
	 * Retrieve available offer
	 * @param offerId
	 * @return OfferCampaign
	 */
	public OfferCampaign retrieveAvailableOfferDetails(String offerId);
	
	/**
	 * Activate offer
	 * @param pickOffer
	 * @return Offer
	 */
	public Offer activateOffer(PickOfferCampaign pickOffer);
	
	
	/**
	 * Remove offer 
	 * @param offerId
	 * @return boolean
	 */
	public boolean removeOffer(String offerId);
	
	
	/**
	 * Retrieve all activated offers
	 * list of activated offers
	 *  
	 * @return OfferList
	 */
	public OfferList retrieveAllMyOffers(OfferFilterParameters offerFilterParameters);
	
		
	/**
	 * Retrieve an activated offer
	 * @param offerId
	 * @return Offer
	 */
	public Offer retrieveMyOffer(String offerId);
	
}
