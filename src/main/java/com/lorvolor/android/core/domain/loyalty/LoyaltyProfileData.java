/*
 * One profile entry as a type and value pair of free-form strings.
 */
package com.lorvolor.android.core.domain.loyalty;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoyaltyProfileData
{

	/**
	 * A String rather than an enum, so any type text is accepted without validation.
	 */
	private String profileDataType;
	private String profileDataValue;


	public String getProfileDataType()
	{
		return profileDataType;
	}

	public void setProfileDataType(final String profileDataType)
	{
		this.profileDataType = profileDataType;
	}

	public String getProfileDataValue()
	{
		return profileDataValue;
	}

	public void setProfileDataValue(final String profileDataValue)
	{
		this.profileDataValue = profileDataValue;
	}
}
