/*
 * Wraps a list of LoyaltyProfileData under the property "customerProfileData".
 */
package com.lorvolor.android.core.domain.loyalty;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerProfileDataList
{

	/**
	 * Package-private, so Jackson binds it through the public getter and setter, not through the
	 * field.
	 */
	List<LoyaltyProfileData> customerProfileData;

	public List<LoyaltyProfileData> getCustomerProfileData()
	{
		return customerProfileData;
	}

	public void setCustomerProfileData(final List<LoyaltyProfileData> customerProfileData)
	{
		this.customerProfileData = customerProfileData;
	}
}
