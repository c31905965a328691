/*
 * Parameterless request about loyalty registration; unserialize ignores the dictionary.
 */
package com.elravan.lorvolor.model.request.loyalty;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class IsRegisterForLoyaltyRequest extends Request {
	private static final String REQUEST_NAME = IsRegisterForLoyaltyRequest.class.getSimpleName().replace("Request", "");
	
	/**
	 * Chains to the named constructor with the default "IsRegisterForLoyalty".
	 */
	public IsRegisterForLoyaltyRequest() {
		this(REQUEST_NAME);
	}
	public IsRegisterForLoyaltyRequest(String name) {
		super(name);
	}
															 
	public void unserialize(KrollDict dict)															 
	{
		//Do nothing
	}
}
