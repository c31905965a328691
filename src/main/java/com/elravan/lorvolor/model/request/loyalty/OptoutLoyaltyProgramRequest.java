/*
 * Request naming one loyalty program by URI, read from the "loyaltyProgramUri" key or set
 * directly.
 */
package com.elravan.lorvolor.model.request.loyalty;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class OptoutLoyaltyProgramRequest extends Request {
	private static final String REQUEST_NAME = OptoutLoyaltyProgramRequest.class.getSimpleName().replace("Request", "");
	
	public OptoutLoyaltyProgramRequest() {
		this(REQUEST_NAME);
	}
	public OptoutLoyaltyProgramRequest(String name) {
		super(name);
	}
	
	private String loyaltyProgramUri;
															 
	/**
	 * An absent key sets the URI to null, overwriting any value set earlier, and a non-String
	 * value throws ClassCastException.
	 */
	public void unserialize(KrollDict dict)															 
	{
		this.loyaltyProgramUri = (String)dict.get("loyaltyProgramUri");
	}
	
	public String getLoyaltyProgramUri() { return this.loyaltyProgramUri; }
	public void setLoyaltyProgramUri(String loyaltyProgramUri) { this.loyaltyProgramUri = loyaltyProgramUri; }
}
