/*
 * Holds one loyalty program's status, type, program URI, payment account type URI and network type
 * URI, plus a list of artifacts. It turns itself into a KrollDict through the shared Utils helper.
 * Every field stays null until its setter is called.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class LoyaltyProgram implements ISerialize
{
	private String status;
	private String loyaltyProgramUri;
	private String type;
	private String paymentAccountNetworkTypeUri;
	private String paymentAccountTypeUri;
	/**
	 * Each element is a LoyaltyProgramArtifact, which has its own serialize method. The list is
	 * null until setArtifacts is called.
	 */
	private List<LoyaltyProgramArtifact> artifacts;

	/**
	 * Passes this class and this instance to Utils.serializeObject, so the result follows that
	 * helper.
	 */
	@Override
	public KrollDict serialize()
	{
		return Utils.serializeObject(LoyaltyProgram.class, this);
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getLoyaltyProgramUri()
	{
		return loyaltyProgramUri;
	}

	public void setLoyaltyProgramUri(String loyaltyProgramUri)
	{
		this.loyaltyProgramUri = loyaltyProgramUri;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getPaymentAccountNetworkTypeUri()
	{
		return paymentAccountNetworkTypeUri;
	}

	public void setPaymentAccountNetworkTypeUri(String paymentAccountNetworkTypeUri)
	{
		this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
	}

	public String getPaymentAccountTypeUri()
	{
		return paymentAccountTypeUri;
	}

	public void setPaymentAccountTypeUri(String paymentAccountTypeUri)
	{
		this.paymentAccountTypeUri = paymentAccountTypeUri;
	}

	public List<LoyaltyProgramArtifact> getArtifacts()
	{
		return artifacts;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show up in this
	 * object.
	 */
	public void setArtifacts(List<LoyaltyProgramArtifact> artifacts)
	{
		this.artifacts = artifacts;
	}	
}
