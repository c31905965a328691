/*
 * Holds a single offer: its discount amount, expiry date string, status, URI, whether it can be
 * combined, and the OfferCampaign it belongs to. serialize hands the whole object to
 * Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * 
 * Class represents the entity Offer.
 * 
 */

public class Offer implements ISerialize
{
	/**
	 * A primitive double that defaults to 0.0. No currency or rounding is kept with it here.
	 */
	private double discountAmount;
	/**
	 * Kept as a string, and nothing in this class parses it or checks its format.
	 */
	private String expiryDate;
	private OfferCampaign offerCampaign;
	/**
	 * Defaults to false, so isCombinable returns false until setCombinable(true) is called.
	 */
	private boolean combinable;
	private String offerStatus;
	private String offerUri;

	public double getDiscountAmount()
	{
		return discountAmount;
	}
	
	public void setDiscountAmount(double discountAmount)
	{
		this.discountAmount = discountAmount;
	}
	
	public String getExpiryDate()
	{
		return expiryDate;
	}
	
	public void setExpiryDate(String expiryDate)
	{
		this.expiryDate = expiryDate;
	}
	
	public OfferCampaign getOfferCampaign()
	{
		return offerCampaign;
	}
	
	public void setOfferCampaign(OfferCampaign offerCampaign)
	{
		this.offerCampaign = offerCampaign;
	}
	
	public boolean isCombinable()
	{
		return combinable;
	}
	
	public void setCombinable(boolean combinable)
	{
		this.combinable = combinable;
	}
	
	public String getOfferStatus()
	{
		return offerStatus;
	}
	
	public void setOfferStatus(String offerStatus)
	{
		this.offerStatus = offerStatus;
	}
	
	public String getOfferUri()
	{
		return offerUri;
	}
	
	public void setOfferUri(String offerUri)
	{
		this.offerUri = offerUri;
	}

	@Override
	public KrollDict serialize()
	{
		return Utils.serializeObject(Offer.class, this);
	}
}
