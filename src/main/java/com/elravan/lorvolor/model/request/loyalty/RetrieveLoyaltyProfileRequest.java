/*
 * Parameterless loyalty profile request; unserialize ignores its input.
 */
package com.elravan.lorvolor.model.request.loyalty;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrieveLoyaltyProfileRequest extends Request {
	/**
	 * The default name becomes "RetrieveLoyaltyProfile".
	 */
	private static final String REQUEST_NAME = RetrieveLoyaltyProfileRequest.class.getSimpleName().replace("Request", "");
	
	public RetrieveLoyaltyProfileRequest() {
		// Chains to the named constructor with that default.
		this(REQUEST_NAME);
	}
	public RetrieveLoyaltyProfileRequest(String name) {
		super(name);
	}
																 
	public void unserialize(KrollDict dict)															 
	{
		//Do nothing
	}
}
