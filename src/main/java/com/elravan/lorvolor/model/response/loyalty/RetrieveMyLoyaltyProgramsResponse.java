/*
 * Holds a list of loyalty programs and serializes it through Utils.serializeObject.
 * RetrieveAvailableLoyaltyProgramsResponse extends this class to reuse both under another name.
 */
package com.elravan.lorvolor.model.response.loyalty;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.LoyaltyProgram;
import com.elravan.lorvolor.model.response.Response;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class RetrieveMyLoyaltyProgramsResponse extends Response {

	/** Constants */
	private static final String RESPONSE_NAME = RetrieveMyLoyaltyProgramsResponse.
			class.getSimpleName().replace("Response", "");
	/** Data members */
	private List<LoyaltyProgram> loyaltyPrograms ;

	public RetrieveMyLoyaltyProgramsResponse() {

		this(RESPONSE_NAME);
	}

	/**
	 * Lets the subclass supply its own name. The no-argument constructor supplies
	 * "RetrieveMyLoyaltyPrograms".
	 */
	public RetrieveMyLoyaltyProgramsResponse(final String responseName) {
		super(responseName);
	}

	@Override
	public KrollDict serialize() {
		// Passes this base class even when called on a subclass instance.
		return Utils.serializeObject(RetrieveMyLoyaltyProgramsResponse.class, this) ;
	}

	public List<LoyaltyProgram> getLoyaltyPrograms() {
		return loyaltyPrograms;
	}

	public void setLoyaltyPrograms(List<LoyaltyProgram> loyaltyProgramsList) {
		// Stores the given list as is, and the getter hands back that same instance.
		this.loyaltyPrograms = loyaltyProgramsList;
	}
}
