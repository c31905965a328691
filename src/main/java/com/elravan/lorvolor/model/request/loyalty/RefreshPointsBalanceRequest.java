/*
 * Request carrying a loyalty program URI taken from the "loyaltyProgramUri" key; the field is
 * protected, so subclasses can read it directly.
 */
package com.elravan.lorvolor.model.request.loyalty;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RefreshPointsBalanceRequest extends Request {
	private static final String REQUEST_NAME = RefreshPointsBalanceRequest.class.getSimpleName().replace("Request", "");
	
	public RefreshPointsBalanceRequest() 
	{
		this(REQUEST_NAME);
	}
	
	public RefreshPointsBalanceRequest(String name) 
	{
		super(name);
	}
	
	protected String loyaltyProgramUri;
	
	public void unserialize(KrollDict dict) 
	{
		// A missing key yields null and replaces any value set earlier; a non-String value throws
		// ClassCastException.
		this.loyaltyProgramUri = (String)dict.get("loyaltyProgramUri");
	}
	
	public String getLoyaltyProgramUri() 
	{ 
		return this.loyaltyProgramUri; 
	}
	
	public void setLoyaltyProgramUri(String loyaltyProgramUri) 
	{ 
		this.loyaltyProgramUri = loyaltyProgramUri; 
	}
}
