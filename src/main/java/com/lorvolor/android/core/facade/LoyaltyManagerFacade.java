package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.loyalty.AccrualActivity;
import com.lorvolor.android.core.domain.loyalty.AccrualActivityList;
import com.lorvolor.android.core.domain.loyalty.CustomerProfileDataList;
import com.lorvolor.android.core.domain.loyalty.ExternalActivity;
import com.lorvolor.android.core.domain.loyalty.GlobalProfileMetaData;
import com.lorvolor.android.core.domain.loyalty.LoyaltyPointsBalance;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProfileData;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgram;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgramList;
import com.lorvolor.android.core.domain.loyalty.LoyaltyStatus;
import com.lorvolor.android.core.service.ILoyaltyManagerService;
import com.lorvolor.android.core.service.LoyaltyManagerService;

import java.util.List;

/**
 * LoyaltyManagerFacade includes methods to associate a user with a customer for the purpose of loyalty.
 * This Facade class allows interaction with customers' loyalty accounts.
 * <p>APIs that can be accessed from this page:
 * <ul>
 * <li>isRegisteredForLoyalty()</li>
 * <li>retrieveLoyaltyGlobalProfileMetaData()</li>
 * <li>registerCustomerForLoyalty(List<LoyaltyProfileData> loyaltyProfileDataList)</li>
 * <li>retrieveMyLoyaltyPrograms()</li>
 * <li>retrieveAvailableLoyaltyPrograms()</li>
 * <li>retrieveLoyaltyProgram(String loyaltyProgramUri)</li>
 * <li>refreshPointsBalance(String loyaltyProgramUri)</li>
 * <li>retrieveLoyaltyPointsForTransaction(String lorvolorRefId)</li>
 * <li>recordExternalActivity(ExternalActivity externalActivity)</li>
 * <li>optoutLoyaltyProgram(String loyaltyProgramUri)</li>
 * </ul>
 */
public class LoyaltyManagerFacade implements ILoyaltyManagerFacade
{
    /**
     * Built by this class's own constructor; there is no constructor that takes a different
     * service.
     */
    private ILoyaltyManagerService loyaltyManagerService;

    public LoyaltyManagerFacade()
    {
        loyaltyManagerService = new LoyaltyManagerService();
    }

    /**
     * Checks whether the authenticated customer is registered for loyalty.
     * Returns false when no loyalty status is returned.
     */
    @Override
    public boolean isRegisteredForLoyalty()
    {
        // Every method here makes one service call and unwraps the container it returns.
        LoyaltyStatus loyaltyStatus = loyaltyManagerService.isRegisteredForLoyalty();
        // A null status counts the same as "not registered", so callers never get an exception for
        // it.
        return loyaltyStatus != null ? loyaltyStatus.isCustomerRegistered() : false;
    }

    /*
     * (non-Javadoc)
     * @see com.lorvolor.android.core.facade.ILoyaltyManagerFacade#retrieveLoyaltyGlobalProfileMetaData()
     */
    @Override
    public List<LoyaltyProfileData> retrieveLoyaltyGlobalProfileMetaData()
    {
        GlobalProfileMetaData globalProfileMetaData = loyaltyManagerService.retrieveLoyaltyGlobalProfileMetaData();

        // Returns null, not an empty list, when the service returns nothing, so callers must
        // null-check.
        return globalProfileMetaData != null ? globalProfileMetaData.getRegistrationProfileData() : null;
    }

    /*
     * (non-Javadoc)
     * @see com.lorvolor.android.core.facade.ILoyaltyManagerFacade#registerCustomerForLoyalty(java.util.List)
     */
    @Override
    public void registerCustomerForLoyalty(List<LoyaltyProfileData> loyaltyProfileDataList)
    {
        // The caller's list goes into the wrapper unchanged; a null or empty list is forwarded as
        // is.
        CustomerProfileDataList customerProfileDataList = new CustomerProfileDataList();
        customerProfileDataList.setCustomerProfileData(loyaltyProfileDataList);

        loyaltyManagerService.registerCustomerForLoyalty(customerProfileDataList);
    }

    /**
     * Retrieves the Loyalty Programs that are associated to this end user.
     */
    @Override
    public List<LoyaltyProgram> retrieveMyLoyaltyPrograms()
    {
        LoyaltyProgramList loyaltyProgramList = loyaltyManagerService.retrieveMyLoyaltyPrograms();

        // Null here means the service returned no list wrapper; the list inside it is passed back
        // without copying.
        return loyaltyProgramList != null ? loyaltyProgramList.getLoyaltyPrograms() : null;
    }

    /**
     * Retrieves the Loyalty Programs available to this end user.
     */
    @Override
    public List<LoyaltyProgram> retrieveAvailableLoyaltyPrograms()
    {
        LoyaltyProgramList loyaltyProgramList = loyaltyManagerService.retrieveAvailableLoyaltyPrograms();

        return loyaltyProgramList != null ? loyaltyProgramList.getLoyaltyPrograms() : null;
    }

    /**
     * Retrieves the Loyalty Program details for the selected `loyaltyProgramUri`.
     */
    @Override
    public LoyaltyProgram retrieveLoyaltyProgram(String loyaltyProgramUri)
    {
        return loyaltyManagerService.retrieveLoyaltyProgram(loyaltyProgramUri);
    }

    /**
     * Refreshes the points balance for the selected `loyaltyProgramUri`.
     * Returns 0 when no balance is returned.
     */
    @Override
    public int refreshPointsBalance(String loyaltyProgramUri)
    {
        LoyaltyPointsBalance pointsBalance = loyaltyManagerService.refreshPointsBalance(loyaltyProgramUri);

        // A missing balance and a real balance of zero both come back as 0, so callers can't tell
        // them apart.
        return pointsBalance != null ? pointsBalance.getPointsBalance() : 0;
    }

    /**
     * Retrieves the accrued points details for the transaction identified by
     * `lorvolorRefId`.
     */
    @Override
    public List<AccrualActivity> retrieveLoyaltyPointsForTransaction(String lorvolorRefId)
    {
        AccrualActivityList accrualActivityList = loyaltyManagerService.retrieveLoyaltyPointsForTransaction(lorvolorRefId);

        // Null when the service returns no accrual list for this reference id.
        return accrualActivityList != null ? accrualActivityList.getAccrualActivities() : null;
    }

    /**
     * Records an "external" activity with the Loyalty Provider and returns the resulting accruals.
     */
    @Override
    public List<AccrualActivity> recordExternalActivity(ExternalActivity externalActivity)
    {
        AccrualActivityList accrualActivityList = loyaltyManagerService.recordExternalActivity(externalActivity);

        // Same unwrapping as for transaction accruals: null when nothing is returned.
        return accrualActivityList != null ? accrualActivityList.getAccrualActivities() : null;
    }

    /**
     * Opts the user out of the loyalty program identified by `loyaltyProgramUri`.
     */
    @Override
    public void optoutLoyaltyProgram(String loyaltyProgramUri)
    {
        loyaltyManagerService.optoutLoyaltyProgram(loyaltyProgramUri);
    }
}
