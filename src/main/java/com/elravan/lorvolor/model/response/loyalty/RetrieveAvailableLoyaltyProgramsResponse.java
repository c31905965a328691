/*
 * Shares the program list and serialization of RetrieveMyLoyaltyProgramsResponse and differs only
 * in the name "RetrieveAvailableLoyaltyPrograms".
 */
package com.elravan.lorvolor.model.response.loyalty;

import org.appcelerator.kroll.KrollDict;

public class RetrieveAvailableLoyaltyProgramsResponse extends RetrieveMyLoyaltyProgramsResponse {

	/** Constants */
	private static final String RESPONSE_NAME = RetrieveAvailableLoyaltyProgramsResponse.
			class.getSimpleName().replace("Response", "");

	public RetrieveAvailableLoyaltyProgramsResponse() {
		super(RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		// The inherited method passes RetrieveMyLoyaltyProgramsResponse.class to
		// Utils.serializeObject, not this class.
		return super.serialize() ;
	}

}
