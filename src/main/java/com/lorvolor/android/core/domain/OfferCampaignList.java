package com.lorvolor.android.core.domain;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Holds a list of offer campaigns
 * 
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class OfferCampaignList {

	/**
	 * List of available offer campaigns
	 */
	private List<OfferCampaign> availableOffers;

	/*
	 * Filter Parameters for the offer campaign results
	 */
	private FilterParameters filterParameters;
	
	/**
	 * Boxed, so it is null when absent. It is not derived from the size of availableOffers.
	 */
	private Integer noOfRecords;
	
	/**
	 * @return the filterParameters
	 */
	public FilterParameters getFilterParameters() {
		return this.filterParameters;
	}

	/**
	 * @param filterParameters the filterParameters to set
	 */
	public void setFilterParameters(FilterParameters filterParameters) {
		this.filterParameters = filterParameters;
	}

	/**
	 * @return the availableOffers
	 */
	public List<OfferCampaign> getAvailableOffers() {
		// This list has no initializer, so it is null until set, unlike the lists in
		// OfferCampaign.
		return availableOffers;
	}

	/**
	 * @param availableOffers the availableOffers to set
	 */
	public void setAvailableOffers(List<OfferCampaign> availableOffers) {
		this.availableOffers = availableOffers;
	}

	public Integer getNoOfRecords() {
		return noOfRecords;
	}

	public void setNoOfRecords(Integer noOfRecords) {
		this.noOfRecords = noOfRecords;
	}
}
