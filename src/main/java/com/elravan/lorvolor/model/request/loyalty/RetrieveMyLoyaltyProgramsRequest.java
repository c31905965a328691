/*
 * Parameterless request whose unserialize does nothing; RetrieveAvailableLoyaltyProgramsRequest
 * extends it and changes only the name.
 */
package com.elravan.lorvolor.model.request.loyalty;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrieveMyLoyaltyProgramsRequest extends Request {
	private static final String REQUEST_NAME = RetrieveMyLoyaltyProgramsRequest.class.getSimpleName().replace("Request", "");	
	public RetrieveMyLoyaltyProgramsRequest() {
		this(REQUEST_NAME);
	}
	/**
	 * That subclass calls this constructor to supply its own name.
	 */
	public RetrieveMyLoyaltyProgramsRequest(String name) {
		super(name);
	}

	public void unserialize(KrollDict dict)
	{
		//DO NOTHING
	}//end of unserialize
}
