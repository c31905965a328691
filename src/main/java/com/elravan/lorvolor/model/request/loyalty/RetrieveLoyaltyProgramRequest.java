/*
 * Request for one loyalty program, identified by the URI under the "loyaltyProgramUri" key.
 */
package com.elravan.lorvolor.model.request.loyalty;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrieveLoyaltyProgramRequest extends Request {
	private static final String REQUEST_NAME = RetrieveLoyaltyProgramRequest.class.getSimpleName().replace("Request", "");	
	public RetrieveLoyaltyProgramRequest() {
		this(REQUEST_NAME);
	}
	public RetrieveLoyaltyProgramRequest(String name) {
		super(name);
	}
	
	/**
	 * Protected, so subclasses can reach it; null until unserialize or the setter assigns it, and
	 * unserialize writes null when the key is absent.
	 */
	protected String loyaltyProgramUri;
	
	public void unserialize(KrollDict dict) 
	{
		this.loyaltyProgramUri = (String)dict.get("loyaltyProgramUri");
	}
	
	public String getLoyaltyProgramUri() { return this.loyaltyProgramUri; }
	public void setLoyaltyProgramUri(String loyaltyProgramUri) { this.loyaltyProgramUri = loyaltyProgramUri; }
}
