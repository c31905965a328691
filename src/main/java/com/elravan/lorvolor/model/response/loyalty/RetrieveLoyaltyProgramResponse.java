/*
 * Carries a single LoyaltyProgram, named "RetrieveLoyaltyProgram" by default. The program stays
 * null until setLoyaltyProgram is called.
 */
package com.elravan.lorvolor.model.response.loyalty;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.LoyaltyProgram;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class RetrieveLoyaltyProgramResponse extends Response {

	/** Constants */
	private static final String RESPONSE_NAME = RetrieveLoyaltyProgramResponse.
			class.getSimpleName().replace("Response", "");

	/** Data members */
	private LoyaltyProgram loyaltyProgram ;

	public RetrieveLoyaltyProgramResponse() {
		this(RESPONSE_NAME);
	}

	public RetrieveLoyaltyProgramResponse(final String responseName) {
		super(responseName);
	}

	@Override
	public KrollDict serialize() {
		// Uses Utils.serializeObject2, the same helper ErrorResponse calls, whereas the
		// list-holding loyalty responses call Utils.serializeObject.
		return Utils.serializeObject2(RetrieveLoyaltyProgramResponse.class, this) ;
	}

	public LoyaltyProgram getLoyaltyProgram() {
		return loyaltyProgram;
	}

	public void setLoyaltyProgram(LoyaltyProgram loyaltyProgram) {
		this.loyaltyProgram = loyaltyProgram;
	}
}
