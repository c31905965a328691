package com.lorvolor.android.core.domain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * This class presents an OfferCampaign. An offer campaign represents how to promote an offer to a customer or a group of customers.
 * 
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class OfferCampaign {

    private String checkoutTokenValue;

    /**
     * Date the campaign ends.
     */
    private String endDate;

    /**
     * List of artifacts associated with offer campaign
     */
    private List<OfferArtifact> offerArtifacts = new ArrayList<OfferArtifact>();

    /**
     * Sponsor for the campaign.
     */
    private OfferCampaignSponsor offerCampaignSponsor;

    /**
     * URI of the campaign
     */
    private String offerCampaignUri;

    /**
     * Category for the campaign(s).
     */
    private List<OfferCategory> offerCategories = new ArrayList<OfferCategory>();

    /**
     * Redemption specification for this offer campaign.
     */
    private OfferCampaignRedemptionSpecification offerCampaignRedemptionSpecification;

    /**
     * Reward arising from offer campaign fulfillment
     */
    private OfferReward offerReward;

    /**
     * Date the campaign starts.
     */
    private String startDate;

    private Map<String, StoreLocation> storeLocationUris = new HashMap<String, StoreLocation>();

    private List<StoreLocation> storeLocations = new ArrayList<StoreLocation>();

    private String offerCampaignExternalId;
    
    /**
     * Getters return the live collections. Setters replace the reference and may leave it null.
     */
    public List<StoreLocation> getStoreLocations() {
        return storeLocations;
    }

    public void setStoreLocations(List<StoreLocation> storeLocations) {
        this.storeLocations = storeLocations;
    }

    /**
     * @return the checkoutTokenValue
     */
    public String getCheckoutTokenValue() {
        return checkoutTokenValue;
    }

    /**
     * @param checkoutTokenValue the checkoutTokenValue to set
     */
    public void setCheckoutTokenValue(String checkoutTokenValue) {
        this.checkoutTokenValue = checkoutTokenValue;
    }

    /**
     * @return the endDate
     */
    public PDDate getEndDate() {
        // Wraps the raw string in a new PDDate on each call, while getStartDate returns its string
        // unchanged. As a result, JSON output writes endDate in the PDDate form.
        PDDate createdPDDate = new PDDate(endDate);
        return createdPDDate;
    }

    /**
     * @param endDate the endDate to set
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * @return the offerArtifacts
     */
    public List<OfferArtifact> getOfferArtifacts() {
        return offerArtifacts;
    }

    /**
     * @param offerArtifacts the offerArtifacts to set
     */
    public void setOfferArtifacts(List<OfferArtifact> offerArtifacts) {
        this.offerArtifacts = offerArtifacts;
    }

    /**
     * @return the offerCampaignSponsor
     */
    public OfferCampaignSponsor getOfferCampaignSponsor() {
        return offerCampaignSponsor;
    }

    /**
     * @param offerCampaignSponsor the offerCampaignSponsor to set
     */
    public void setOfferCampaignSponsor(OfferCampaignSponsor offerCampaignSponsor) {
        this.offerCampaignSponsor = offerCampaignSponsor;
    }

    /**
     * @return the offerCampaignUri
     */
    public String getOfferCampaignUri() {
        return this.offerCampaignUri;
    }

    /**
     * @param offerCampaignUri
     */
    public void setOfferCampaignUri(String offerCampaignUri) {
        this.offerCampaignUri = offerCampaignUri;
    }

    /**
     * @return the offerCategories
     */
    public List<OfferCategory> getOfferCategories() {
        return this.offerCategories;
    }

    /**
     * @param offerCategories the offerCategories to set
     */
    public void setOfferCategories(List<OfferCategory> offerCategories) {
        this.offerCategories = offerCategories;
    }

    /**
     * @return the offerCampaignRedemptionSpecification
     */
    public OfferCampaignRedemptionSpecification getOfferCampaignRedemptionSpecification() {
        return offerCampaignRedemptionSpecification;
    }

    /**
     * @param offerCampaignRedemptionSpecification the offerCampaignRedemptionSpecification to set
     */
    public void setOfferCampaignRedemptionSpecification(OfferCampaignRedemptionSpecification offerCampaignRedemptionSpecification) {
        this.offerCampaignRedemptionSpecification = offerCampaignRedemptionSpecification;
    }

    /**
     * @return the offerReward
     */
    public OfferReward getOfferReward() {
        return offerReward;
    }

    /**
     * @param offerReward the offerReward to set
     */
    public void setOfferReward(OfferReward offerReward) {
        this.offerReward = offerReward;
    }

    /**
     * @return the startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * @return the storeLocationUris
     */
    @JsonIgnore
    public Map<String, StoreLocation> getStoreLocationUris() {
        return storeLocationUris;
    }

    /**
     * @param storeLocationUris the storeLocationUris to set
     */
    public void setStoreLocationUris(Map<String, StoreLocation> storeLocationUris) {
        this.storeLocationUris = storeLocationUris;
    }

    public String getOfferCampaignExternalId() {
        return offerCampaignExternalId;
    }

    public void setOfferCampaignExternalId(String offerCampaignExternalId) {
        this.offerCampaignExternalId = offerCampaignExternalId;
    }

}
