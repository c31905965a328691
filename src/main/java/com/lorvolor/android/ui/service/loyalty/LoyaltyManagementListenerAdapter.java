/*
 * Gives ILoyaltyManagementListener an implementation in which every callback does nothing, so a
 * listener can extend it and override only the handlers it needs. Any callback left alone drops
 * its result, and that includes onLoyaltyManagementError, which then ignores failures.
 */
package com.lorvolor.android.ui.service.loyalty;

import com.lorvolor.android.core.domain.loyalty.AccrualActivity;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProfileData;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgram;
import com.lorvolor.android.core.exception.LorvolorException;

import java.util.List;

/**
 * LoyaltyManagementService calls these methods from its task's onPostExecute, so an override runs
 * on the thread where AsyncTask delivers results, the main thread.
 */
public class LoyaltyManagementListenerAdapter implements ILoyaltyManagementListener {

    @Override
    public void onIsRegisteredForLoyaltySuccess(boolean loyaltyRegistrationStatus){
        
    }

    @Override
    public void onRetrieveLoyaltyGlobalProfileMetaDataSuccess(
            List<LoyaltyProfileData> profileDataList) {
    
    }

    @Override
    public void onRegisterCustomerForLoyaltySuccess() {
        
    }

    @Override
    public void onRetrieveMyLoyaltyProgramsSuccess(
            List<LoyaltyProgram> programs) {
        
    }

    @Override
    public void onRetrieveAvailableLoyaltyProgramsSuccess(
            List<LoyaltyProgram> programs) {
    
    }

    @Override
    public void onRetrieveLoyaltyProgramSuccess(LoyaltyProgram program) {
        
    }

    @Override
    public void onRefreshLoyaltyPointsBalanceSuccess(int accountBalance) {
        
    }

    @Override
    public void onRetrieveLoyaltyPointsForTransactionSuccess(List<AccrualActivity> list) {
        
    }

    @Override
    public void onRecordExternalActivitySuccess(List<AccrualActivity> list) {
        
    }

    @Override
    public void onOptoutLoyaltyProgramSuccess() {
        
    }

    @Override
    public void onLoyaltyManagementError(LorvolorException exception) {
        
    }

}
