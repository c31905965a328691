package com.lorvolor.android.ui.service.loyalty;

import com.lorvolor.android.core.domain.loyalty.AccrualActivity;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProfileData;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgram;
import com.lorvolor.android.core.exception.LorvolorException;

import java.util.List;

/**
 * Callback contract for ILoyaltyManagementService. Each success method answers exactly one
 * operation. Every failure, whatever the operation, goes to onLoyaltyManagementError.
 */
public interface ILoyaltyManagementListener {

   /**
    * Event codes set on the LorvolorException passed to onLoyaltyManagementError, so the single
    * error handler can tell which operation failed. There is one code per operation, 0X01 to 0X0A,
    * and they must stay distinct.
    */
   static final int IS_REGISTERED_FOR_LOYALTY_EVENT = 0X01;
   static final int RETRIEVE_LOYALTY_GLOBAL_PROFILE_METADATA_EVENT = 0X02;
   static final int REGISTER_CUSTOMER_FOR_LOYALTY_EVENT = 0X03;
   static final int RETRIEVE_MY_LOYALTY_PROGRAMS_EVENT = 0X04;
   static final int RETRIEVE_AVAILABLE_LOYALTY_PROGRAMS_EVENT = 0X05;
   static final int REFRESH_LOYALTY_POINTS_BALANCE_EVENT = 0X06;
   static final int RETRIEVE_LOYALTY_PROGRAM_EVENT = 0X07;
   static final int RETRIEVE_LOYALTY_POINTS_FOR_TRANSACTION_EVENT = 0X08;
   static final int RECORD_EXTERNAL_ACTIVITY_EVENT = 0X09;
   static final int OPTOUT_LOYALTY_PROGRAM_EVENT = 0X0A;;
    
    /**
     * Loyalty Member information success handler. This method will get called when the operation was
     * successful.
     * 
     * @param loyaltyRegistrationStatus - indicates whether the customer is registered for loyalty or not ?
     */
    void onIsRegisteredForLoyaltySuccess(boolean loyaltyRegistrationStatus);

    /**
     * Global metadata success handler. This method will get called when the operation was
     * successful.
     * 
     * @param profileDataList - lists of loyalty profile data
     */
    void onRetrieveLoyaltyGlobalProfileMetaDataSuccess(List<LoyaltyProfileData> profileDataList);

    /**
     * Register customer for loyalty  success handler. This method will get called when the operation was
     * successful.
     */
    void onRegisterCustomerForLoyaltySuccess();

    /**
     * My loyalty programs success handler. This method will get called when the operation was
     * successful.
     * 
     * @param programs - lists of my loyalty program
     */
    void onRetrieveMyLoyaltyProgramsSuccess(List<LoyaltyProgram> programs);

    /**
     * Available loyalty programs success handler. This method will get called when the operation was
     * successful.
     * 
     * @param programs - lists of available loyalty program
     */
    void onRetrieveAvailableLoyaltyProgramsSuccess(List<LoyaltyProgram> programs);

    /**
     * Loyalty program success handler. This method will get called when the operation was
     * successful.
     * 
     * @param program - lloyalty program
     */
    void onRetrieveLoyaltyProgramSuccess(LoyaltyProgram program);

    /**
     * Refresh loyalty points balance success handler. This method will get called when the operation was
     * successful.
     * 
     * @param accountBalance
     */
    void onRefreshLoyaltyPointsBalanceSuccess(int accountBalance);

    /**
     * Retrieve loyalty points for transaction success handler. This method will get called when the operation was
     * successful.
     * 
     * @param list of accural activities
     */
    void onRetrieveLoyaltyPointsForTransactionSuccess(List<AccrualActivity> list);

    /**
     * Record External activity success handler. This method will get called when the operation was
     * successful.
     * 
     * @param list of accural activities
     */
    void onRecordExternalActivitySuccess(List<AccrualActivity> list);

    /**
     * Optout of loyalty program success handler. This method will get called when the operation was
     * successful.
     */
    void onOptoutLoyaltyProgramSuccess();

    /** 
     * Error handler. This method will get called when any error occurred while processing the
     * service request. The exception information can be read from the LorvolorException
     * object as provided to this method.
     * 
     * @param exception
     */
    void onLoyaltyManagementError(LorvolorException exception);

}
