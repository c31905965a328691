/*
 * Groups the data of one payment: a checkout token value, the URIs of the offers applied, a total
 * tip amount, an account URI and a transaction reference ID. It converts them to a KrollDict
 * through Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class Payment implements ISerialize
{

	private String checkoutTokenValue;
	/**
	 * Holds offer URIs as strings, matching Offer.offerUri, rather than Offer objects.
	 * setOfferUris keeps the caller's list, not a copy.
	 */
	private List<String> offerUris;
	/**
	 * A primitive double, so a payment whose tip was never set reports 0.0.
	 */
	private double totalTipAmount;
	private String accountUri;
	private String lorvolorTransactionRefId;

	public String getCheckoutTokenValue()
	{
		return checkoutTokenValue;
	}

	public void setCheckoutTokenValue(String checkoutTokenValue)
	{
		this.checkoutTokenValue = checkoutTokenValue;
	}

	public List<String> getOfferUris()
	{
		return offerUris;
	}

	public void setOfferUris(List<String> offerUris)
	{
		this.offerUris = offerUris;
	}

	public double getTotalTipAmount()
	{
		return totalTipAmount;
	}

	public void setTotalTipAmount(double totalTipAmount)
	{
		this.totalTipAmount = totalTipAmount;
	}

	public String getAccountUri()
	{
		return accountUri;
	}

	public void setAccountUri(String accountUri)
	{
		this.accountUri = accountUri;
	}

	public String getLorvolorTransactionRefId()
	{
		return lorvolorTransactionRefId;
	}

	public void setLorvolorTransactionRefId(String lorvolorTransactionRefId)
	{
		this.lorvolorTransactionRefId = lorvolorTransactionRefId;
	}

	@Override
	public KrollDict serialize()
	{
		return Utils.serializeObject(Payment.class, this);
	}
}
