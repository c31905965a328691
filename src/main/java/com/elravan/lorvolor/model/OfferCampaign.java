/*
 * Gathers the data of one offer campaign: its artifacts, categories, store locations, sponsor,
 * redemption specification, reward, checkout token, start and end date strings, external ID and
 * URI. Offer holds one instance through its offerCampaign field. Every field starts null and is
 * filled through its setter. The collection setters keep the caller's list or map, not a copy.
 * serialize passes this class and this instance to Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.KrollDict;

/**
 * 
 * Class represents the entity offerCampaign.
 * 
 */

public class OfferCampaign implements ISerialize
{

	private List<OfferArtifact> offerArtifacts;
	private List<OfferCategory> offerCategories;
	/**
	 * Store locations are held twice, as this list and as the storeLocationUris map. No setter
	 * keeps the two in step, so a caller that changes one must update the other itself.
	 */
	private List<StoreLocation> storeLocations;
	/**
	 * Keyed by String. Nothing here fills this map from storeLocations or checks that its keys
	 * match those entries.
	 */
	private Map<String, StoreLocation> storeLocationUris;
	private Sponsor offerCampaignSponsor;
	private RedemptionSpecification offerCampaignRedemptionSpecification;
	private Reward offerReward;
	/**
	 * Payment carries a field with the same name, checkoutTokenValue.
	 */
	private String checkoutTokenValue;
	/**
	 * Both dates are plain strings and are not parsed here, unlike the filter parameter classes,
	 * which also keep Date copies.
	 */
	private String startDate;
	private String endDate;
	private String offerCampaignExternalId;
	private String offerCampaignUri;

	public String getCheckoutTokenValue()
	{
		return checkoutTokenValue;
	}

	public void setCheckoutTokenValue(String checkoutTokenValue)
	{
		this.checkoutTokenValue = checkoutTokenValue;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}

	public String getEndDate()
	{
		return endDate;
	}

	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}

	public List<OfferArtifact> getOfferArtifacts()
	{
		return offerArtifacts;
	}

	public void setOfferArtifacts(List<OfferArtifact> offerArtifacts)
	{
		this.offerArtifacts = offerArtifacts;
	}

	public String getOfferCampaignExternalId()
	{
		return offerCampaignExternalId;
	}

	public void setOfferCampaignExternalId(String offerCampaignExternalId)
	{
		this.offerCampaignExternalId = offerCampaignExternalId;
	}

	public RedemptionSpecification getOfferCampaignRedemptionSpecification()
	{
		return offerCampaignRedemptionSpecification;
	}

	public void setOfferCampaignRedemptionSpecification(RedemptionSpecification offerCampaignRedemptionSpecification)
	{
		this.offerCampaignRedemptionSpecification = offerCampaignRedemptionSpecification;
	}

	public Sponsor getOfferCampaignSponsor()
	{
		return offerCampaignSponsor;
	}

	public void setOfferCampaignSponsor(Sponsor offerCampaignSponsor)
	{
		this.offerCampaignSponsor = offerCampaignSponsor;
	}

	public String getOfferCampaignUri()
	{
		return offerCampaignUri;
	}

	public void setOfferCampaignUri(String offerCampaignUri)
	{
		this.offerCampaignUri = offerCampaignUri;
	}

	public List<OfferCategory> getOfferCategories()
	{
		return offerCategories;
	}

	public void setOfferCategories(List<OfferCategory> offerCategories)
	{
		this.offerCategories = offerCategories;
	}

	public Reward getOfferReward()
	{
		return offerReward;
	}

	public void setOfferReward(Reward offerReward)
	{
		this.offerReward = offerReward;
	}

	public List<StoreLocation> getStoreLocations()
	{
		return storeLocations;
	}

	public void setStoreLocations(List<StoreLocation> storeLocations)
	{
		this.storeLocations = storeLocations;
	}

	public Map<String, StoreLocation> getStoreLocationUris()
	{
		return storeLocationUris;
	}

	public void setStoreLocationUris(Map<String, StoreLocation> storeLocationUris)
	{
		this.storeLocationUris = storeLocationUris;
	}

	@Override
	public KrollDict serialize()
	{
		return Utils.serializeObject(OfferCampaign.class, this);
	}

}
