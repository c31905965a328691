package com.lorvolor.android.core.domain;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * This POJO class consists of the various filter parameters that are required to fetch the list of offer campaigns
 * available for a user.
 * 
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class OfferCampaignFilterParameters extends FilterParameters{
	
	/*
	 * List of Offer Category Names for filtering the offer campaigns
	 */
    private List<String> offerCategoryNames = new ArrayList<String>();
    
    /**
     * List of Offer Category Uri for filtering the offer campaigns
     */
    private List<String> offerCategoryUris = new ArrayList<String>();
    
    /**
     * Like the category lists, starts empty and is returned live, so filters can be added in
     * place.
     */
    private List<LocationFilter> locationFilters = new ArrayList<LocationFilter>();

    public List<LocationFilter> getLocationFilters() {
        return locationFilters;
    }

    /**
     * Replaces the list reference. Passing null makes the getter return null instead of an empty
     * list.
     */
    public void setLocationFilters(List<LocationFilter> locationFilters) {
        this.locationFilters = locationFilters;
    }

    /**
     * @return the offerCategoryNames
     */
    public List<String> getOfferCategoryNames() {
        return this.offerCategoryNames;
    }

    /**
     * @param offerCategoryNames the offerCategoryNames to set
     */
    public void setOfferCategoryNames(List<String> offerCategoryNames) {
        this.offerCategoryNames = offerCategoryNames;
    }

    /**
     * @return the offerCategoryUris
     */
    public List<String> getOfferCategoryUris() {
        return this.offerCategoryUris;
    }

    /**
     * @param offerCategoryUris the offerCategoryUris to set
     */
    public void setOfferCategoryUris(List<String> offerCategoryUris) {
        this.offerCategoryUris = offerCategoryUris;
    }
}
