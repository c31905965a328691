/*
 * Response with no data fields, named "RegisterCustomerForLoyalty" by default.
 */
package com.elravan.lorvolor.model.response.loyalty;

import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RegisterCustomerForLoyaltyResponse extends Response {

	/** Constants */
	private static final String RESPONSE_NAME = RegisterCustomerForLoyaltyResponse.
			class.getSimpleName().replace("Response", "");

	public RegisterCustomerForLoyaltyResponse() {
		this(RESPONSE_NAME);
	}

	public RegisterCustomerForLoyaltyResponse(final String responseName) {
		super(responseName);
	}

	@Override
	public KrollDict serialize() {
		// Returns null rather than a dictionary, so any caller of serialize must handle a null
		// result for this type.
		return null ;
	}

}
