package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * This class presents an Offer. An offer represents a specific discount available to a specific customer or group of customers at a specific point in the customer's shopping and
 * transaction life cycle.
 * 
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class Offer {

    /**
     * Discount amount of the offer
     */
    private double discountAmount;

    /**
     * Date the offer expires
     */
    private String expiryDate;

    /**
     * Campaign associated with the offer
     */
    private OfferCampaign offerCampaign;

    /**
     * boolean indicating whether the offer can be combined with other offers
     */
    private boolean offerCombinable;

    /**
     * Offer status
     */
    private String offerStatus;

    /**
     * URI of the offer
     */
    private String offerUri;

    /**
     * @return the expiryDate
     */
    public String getExpiryDate() {
        // Returned as the raw string. Unlike OfferCampaign.getEndDate, no date wrapping happens
        // here.
        return expiryDate;
    }

    /**
     * @param expiryDate the expiryDate to set
     */
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * @return the offerCampaign
     */
    public OfferCampaign getOfferCampaign() {
        return offerCampaign;
    }

    /**
     * @param offerCampaign the offerCampaign to set
     */
    public void setOfferCampaign(OfferCampaign offerCampaign) {
        this.offerCampaign = offerCampaign;
    }

    /**
     * @return the offerCombinable
     */
    public boolean isOfferCombinable() {
        // Primitive boolean, so it reads false when the value was never supplied.
        return offerCombinable;
    }

    /**
     * @param offerCombinable the offerCombinable to set
     */
    public void setOfferCombinable(boolean offerCombinable) {
        this.offerCombinable = offerCombinable;
    }

    /**
     * @return the offerUri
     */
    public String getOfferUri() {
        return offerUri;
    }
    
    public String getOfferStatus() {
        return offerStatus;
    }

    /**
     * @param offerUri the offerUri to set
     */
    public void setOfferUri(String offerUri) {
        this.offerUri = offerUri;
    }

    /**
     * Primitive double: when absent it reads 0.0, which cannot be told apart from a real zero
     * discount. Binary floating point may not hold decimal amounts exactly.
     */
    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setOfferStatus(String offerStatus) {
        this.offerStatus = offerStatus;
    }
}
