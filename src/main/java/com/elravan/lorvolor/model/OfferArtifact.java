/*
 * Holds one piece of offer content with its channel type as a string and its content and view
 * types as Integer codes. It converts itself to a KrollDict through Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * 
 * Class represents the entity OfferArtifact.
 * 
 */

public class OfferArtifact implements ISerialize
{
	private String content;
	private String offerArtifactChannelType;
	/**
	 * This is a boxed Integer, so an unset type is null rather than 0. Unboxing it into an int
	 * while it is null throws a NullPointerException.
	 */
	private Integer offerArtifactContentType;
	/**
	 * Follows the same nullable rule as offerArtifactContentType.
	 */
	private Integer offerArtifactViewType;

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getOfferArtifactChannelType()
	{
		return offerArtifactChannelType;
	}

	public void setOfferArtifactChannelType(String offerArtifactChannelType)
	{
		this.offerArtifactChannelType = offerArtifactChannelType;
	}

	public Integer getOfferArtifactContentType()
	{
		return offerArtifactContentType;
	}

	public void setOfferArtifactContentType(Integer offerArtifactContentType)
	{
		this.offerArtifactContentType = offerArtifactContentType;
	}

	public Integer getOfferArtifactViewType()
	{
		return offerArtifactViewType;
	}

	public void setOfferArtifactViewType(Integer offerArtifactViewType)
	{
		this.offerArtifactViewType = offerArtifactViewType;
	}

	@Override
	public KrollDict serialize()
	{
		return Utils.serializeObject(OfferArtifact.class, this);
	}
}
