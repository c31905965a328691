package com.lorvolor.android.ui.service.loyalty;

import com.lorvolor.android.core.domain.loyalty.ExternalActivity;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProfileData;

import java.util.List;

/**
 * Class that mediates the communication between the core Lorvolor library and
 * the UI layer of the SDK for the Loyalty functionality. UI components in the
 * SDK should be using this Service class to perform the Loyalty operations.
 * 
 */
public interface ILoyaltyManagementService {

   /**
    * Checks whether the customer is already enrolled in the Loyalty program. 
    * The return value will be passed as part of call back via onIsRegisteredForLoyaltySuccess method of 
    * ILoyaltyManagementListener.
    * 
    * Note : All service calls are asynchronous and the response
    * will be given to the registered listener ILoyaltyManagementListener.
    * 
    */
   void isRegisteredForLoyalty();

   /**
    * Retrieve Loyalty global profile metadata. The list of loyalty
    * profile data will be passed as part of call back via onRetrieveLoyaltyGlobalProfileMetaDataSuccess method of 
    * ILoyaltyManagementListener.
    * 
    * Note : All service calls are asynchronous and the response
    * will be given to the registered listener ILoyaltyManagementListener.
    * 
    */
   void retrieveLoyaltyGlobalProfileMetaData();

   /**
    * Register customer with the Loyalty.
    * 
    * @param loyaltyProfileDataList
    * 
    * Note : All service calls are asynchronous and the response or any error
    * will be given to the registered listener ILoyaltyManagementListener.
    * 
    */
   void registerCustomerForLoyalty(List<LoyaltyProfileData> loyaltyProfileDataList);

   /**
    * Retrieve Loyalty programs enrolled by the user. The loyalty program
    * list data will be passed as part of call back via onRetrieveMyLoyaltyProgramsSuccess method of 
    * ILoyaltyManagementListener.
    * 
    * Note : All service calls are asynchronous and the response
    * will be given to the registered listener ILoyaltyManagementListener.
    * 
    */
   void retrieveMyLoyaltyPrograms();

   /**
    * Retrieve available Loyalty programs. The loyalty program list data will
    * be passed as part of call back via onRetrieveAvailableLoyaltyProgramsSuccess
    * method of ILoyaltyManagementListener.
    * 
    * Note : All service calls are asynchronous and the response or any error
    * will be given to the registered listener ILoyaltyManagementListener.
    * 
    */
   void retrieveAvailableLoyaltyPrograms();

   /**
    * Refresh points balance for a given loyalty program. The points balance
    * will be passed as part of call back via onRefreshLoyaltyPointsBalanceSuccess
    * method of ILoyaltyManagementListener.
    * 
    *@param uri - loyalty program uri 
    *
    * Note : All service calls are asynchronous and the response or any error
    * will be given to the registered listener ILoyaltyManagementListener.
    * 
    */
   void refreshPointsBalance(String uri);

   /**
    * Retrieve details of a loyalty program for a given program. The details of loyalty 
    * program detail will be passed as part of call back via onRetrieveLoyaltyProgramSuccess
    * method of ILoyaltyManagementListener.
    * 
    *@param uri - loyalty program uri 
    *
    * Note : All service calls are asynchronous and the response or any error
    * will be given to the registered listener ILoyaltyManagementListener.
    * 
    */
   void retrieveLoyaltyProgram(String uri);
   
   /**
    * Retrieve loyalty points information points for given transaction 
    * The list of accrual activity will be passed as part of call back via 
    * onRetrieveLoyaltyPointsForTransactionSuccess method of ILoyaltyManagementListener.
    * 
    *@param lorvolorRefId - Lorvolor reference id 
    *
    * Note : All service calls are asynchronous and the response or any error
    * will be given to the registered listener ILoyaltyManagementListener.
    * 
    */
   void retrieveLoyaltyPointsForTransaction(String lorvolorRefId);
   
   /**
    * Record an external activity. The list of accrual activity data will
    * be passed as part of call back via onRecordExternalActivitySuccess
    * method of ILoyaltyManagementListener.
    * 
    * @parma ExternalActivity - object
    * 
    * Note : All service calls are asynchronous and the response or any error
    * will be given to the registered listener ILoyaltyManagementListener.
    * 
    */
   void recordExternalActivity(ExternalActivity externalActivity);
   
   /**
    * Optout from the loyalty program
    * 
    * @parma loyalty program uri
    * 
    * Note : All service calls are asynchronous and the response or any error
    * will be given to the registered listener ILoyaltyManagementListener.
    * 
    */
   void optoutLoyaltyProgram(String loyaltyProgramUri);

   /**
    * Set the registered listener for this service
    */
   void setLoyaltyManagementListener(ILoyaltyManagementListener listener);

   /**
    * Clear the currently registered listener of the service.
    */
   void removeListener();

}
