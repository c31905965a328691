/*
 * Declares loyalty operations keyed by program URI or transaction id. The profile metadata list it
 * returns has the same element type that registration takes, so a caller can fetch the metadata,
 * fill it in and pass it back to register. Recording an external activity and querying a
 * transaction both answer with accrual activities.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.loyalty.AccrualActivity;
import com.lorvolor.android.core.domain.loyalty.ExternalActivity;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProfileData;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgram;

import java.util.List;

public interface ILoyaltyManagerFacade {

	List<LoyaltyProfileData> retrieveLoyaltyGlobalProfileMetaData();

	boolean isRegisteredForLoyalty();

	void registerCustomerForLoyalty(List<LoyaltyProfileData> myLoyaltyUserProfile);

	void optoutLoyaltyProgram(String loyaltyProgramUri);

	List<LoyaltyProgram> retrieveAvailableLoyaltyPrograms();

	List<LoyaltyProgram> retrieveMyLoyaltyPrograms();

	LoyaltyProgram retrieveLoyaltyProgram(String loyaltyProgramUri);

	List<AccrualActivity> recordExternalActivity(ExternalActivity externalActivity);

	List<AccrualActivity> retrieveLoyaltyPointsForTransaction(String transactionId);

	int refreshPointsBalance(String loyaltyProgramUri);
}
