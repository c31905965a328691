/*
 * Reuses the parent's no-op unserialize and differs from it only in its name.
 */
package com.elravan.lorvolor.model.request.loyalty;

public class RetrieveAvailableLoyaltyProgramsRequest extends RetrieveMyLoyaltyProgramsRequest {
	private static final String REQUEST_NAME = RetrieveAvailableLoyaltyProgramsRequest.class.getSimpleName().replace("Request", "");
	public RetrieveAvailableLoyaltyProgramsRequest() {
		// Passes "RetrieveAvailableLoyaltyPrograms" in place of the parent's default name.
		super(REQUEST_NAME);
	}
}
