/*
 * Holds the profile fields used for registration, as a list of LoyaltyProfileData under
 * "registrationProfileData".
 */
package com.lorvolor.android.core.domain.loyalty;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GlobalProfileMetaData
{

	/**
	 * Null until set or bound. Callers must check before iterating.
	 */
	private List<LoyaltyProfileData> registrationProfileData;

	public List<LoyaltyProfileData> getRegistrationProfileData()
	{
		return registrationProfileData;
	}

	public void setRegistrationProfileData(final List<LoyaltyProfileData> registrationProfileData)
	{
		this.registrationProfileData = registrationProfileData;
	}
}
