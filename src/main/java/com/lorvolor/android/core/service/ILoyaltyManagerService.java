package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.loyalty.AccrualActivityList;
import com.lorvolor.android.core.domain.loyalty.CustomerProfileDataList;
import com.lorvolor.android.core.domain.loyalty.ExternalActivity;
import com.lorvolor.android.core.domain.loyalty.GlobalProfileMetaData;
import com.lorvolor.android.core.domain.loyalty.LoyaltyPointsBalance;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgram;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgramList;
import com.lorvolor.android.core.domain.loyalty.LoyaltyStatus;

/**
 * registerCustomerForLoyalty takes profile data built from the result of
 * retrieveLoyaltyGlobalProfileMetaData, so that metadata is fetched first.
 * registerCustomerForLoyalty and optoutLoyaltyProgram return nothing, so a failure can only reach
 * the caller as an exception. Program lookups and balance refreshes are keyed by loyaltyProgramId,
 * and accrual lookups by transactionId.
 */
public interface ILoyaltyManagerService {


    /**
     * To fetch all the global Loyalty programs, whether the user is part of this program or not.
     * */
    public LoyaltyProgramList retrieveAvailableLoyaltyPrograms();

    /**
     * To fetch the specific loyalty programs Details.
     *
     * @param loyaltyProgramId id of the loyalty program to retrieve.
     * */
    public LoyaltyProgram retrieveLoyaltyProgram(String loyaltyProgramId);

    /**
     * To fetch only those loyalty programs made available by the user.
     */
    public LoyaltyProgramList retrieveMyLoyaltyPrograms();

    /**
     * To fetch the global loyalty profile metadata.
     *
     * @return instance of {@link GlobalProfileMetaData}
     * */
    public GlobalProfileMetaData retrieveLoyaltyGlobalProfileMetaData();

    /**
     * To Register the customer with a specific loyalty program with provided profile.
     *
     * @param customerProfileDataList use the metadata obtained from the {@link #retrieveLoyaltyGlobalProfileMetaData()}
     */
    public void registerCustomerForLoyalty(CustomerProfileDataList customerProfileDataList);

    /**
     * To Remove the user from the loyalty program.
     */
    public void optoutLoyaltyProgram(String loyaltyProgramId);

    /**
     * To fetch the list of points that the customer has earned for a particular program.
     *
     * @param loyaltyProgramId
     */
    public LoyaltyPointsBalance refreshPointsBalance(String loyaltyProgramId);

    /**
     * To fetch the loyalty points earned for a transaction.
     *
     * @param transactionId
     */
    public AccrualActivityList retrieveLoyaltyPointsForTransaction(String transactionId);

    /**
     * To record an external loyalty activity.
     *
     * @param externalActivity
     */
    public AccrualActivityList recordExternalActivity(ExternalActivity externalActivity);


    /**
     * To fetch the status for individual user loyalty program
     */
    public LoyaltyStatus isRegisteredForLoyalty();

}
