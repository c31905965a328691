/*
 * Response with no payload, named "OptoutLoyaltyProgram" by default. serialize returns a new empty
 * dictionary, so the name and state are left out of the output.
 */
package com.elravan.lorvolor.model.response.loyalty;

import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class OptoutLoyaltyProgramResponse extends Response {

	/** Constants */
	private static String RESPONSE_NAME = OptoutLoyaltyProgramResponse.
			class.getSimpleName().replace("Response", "");

	public OptoutLoyaltyProgramResponse() {
		this(RESPONSE_NAME);
	}

	public OptoutLoyaltyProgramResponse(final String responseName) {
		super(responseName);
	}

	@Override
	public KrollDict serialize() {
		return new KrollDict() ;
	}

}
