/*
 * Holds one piece of loyalty program content as a string, together with its content type and view
 * type, and converts itself to a KrollDict through Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

public class LoyaltyProgramArtifact implements ISerialize
{
	private String artifactContentType;
	private String artifactViewType;
	/**
	 * Kept as a plain string. The content and view types beside it are strings too, unlike
	 * OfferArtifact, which keeps those as Integer.
	 */
	private String content;

	@Override
	public KrollDict serialize()
	{		
		return Utils.serializeObject(LoyaltyProgramArtifact.class, this);
	}

	public String getArtifactContentType()
	{
		return artifactContentType;
	}

	public void setArtifactContentType(String artifactContentType)
	{
		this.artifactContentType = artifactContentType;
	}

	public String getArtifactViewType()
	{
		return artifactViewType;
	}

	public void setArtifactViewType(String artifactViewType)
	{
		this.artifactViewType = artifactViewType;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}	
}
