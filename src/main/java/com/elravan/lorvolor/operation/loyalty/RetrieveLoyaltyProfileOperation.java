/*
 * Fetches global loyalty profile metadata through the loyalty service and turns it into a response
 * for the module. A dictionary from the caller is read into a RetrieveLoyaltyProfileRequest and
 * passed on unchanged as the service request. executeRequest then starts the service call without
 * reading that request. The result arrives later through one of two listener callbacks, which set
 * the inherited state field before passing the payload to handleResponse. createMFResponse reads
 * that state to treat the payload as either an exception or a list of profile data.
 */
package com.elravan.lorvolor.operation.loyalty;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.loyalty.RetrieveLoyaltyProfileRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.loyalty.RetrieveLoyaltyProfileResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.loyalty.AccrualActivity;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProfileData;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgram;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.loyalty.ILoyaltyManagementListener;
import com.lorvolor.android.ui.service.loyalty.ILoyaltyManagementService;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * ServiceOperation implementation for retrieving loyalty profile data.
 * 
 */
public class RetrieveLoyaltyProfileOperation extends AbstractServiceOperation implements ILoyaltyManagementListener {

    private static final String LCAT = RetrieveLoyaltyProfileOperation.class.getSimpleName();

    /**
     * Service that performs the retrieval; this object is also the listener for its outcome, and
     * only the metadata success and error callbacks below act on it.
     */
    private ILoyaltyManagementService loyaltyService;

    public RetrieveLoyaltyProfileOperation(KrollModule module, ILoyaltyManagementService loyaltyService) {
        super(module);
        this.loyaltyService = loyaltyService;
    }

    @Override
    protected Request createMFRequest(KrollDict dict) {
        RetrieveLoyaltyProfileRequest request = new RetrieveLoyaltyProfileRequest();
        request.unserialize(dict);
        return request;
    }

    /**
     * The request is passed through unchanged; executeRequest never reads it, since the metadata
     * retrieval takes no arguments.
     */
    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        return mfRequest;
    }

    /**
     * Converts the lorvolor response to a mobile foundry ready response object.
     * 
     * @param lorvolorResponse the lorvolor delivered response
     * @return the mobile foundry ready response object
     */
    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        Log.d(LCAT, "Response state for 'retrieveLoyaltyProfile' is: " + state);
        Response mfResponse = null;
        // There is no default branch, so a state other than ERROR or SUCCESS leaves mfResponse
        // null.
        switch (state) {
            case ERROR: {
                // In this branch the payload is the exception handed to onLoyaltyManagementError,
                // so this cast matches it.
                LorvolorException exception = (LorvolorException) lorvolorResponse;
                mfResponse = new ErrorResponse("RetrieveLoyaltyProfile", exception);
                break;
            }
            case SUCCESS: {
                List<LoyaltyProfileData> loyaltyDataList = (List<LoyaltyProfileData>) lorvolorResponse;
                RetrieveLoyaltyProfileResponse response = new RetrieveLoyaltyProfileResponse();
                // The loop below needs a non-null list; an empty list yields a response whose
                // profile data list is empty rather than null.
                List<com.elravan.lorvolor.model.LoyaltyProfileData> profileDataList =
                    new ArrayList<com.elravan.lorvolor.model.LoyaltyProfileData>();
                // Copies only the type and value of each entry into the model class, keeping
                // order; two service entries, for example, give two model entries in the same
                // positions.
                for (LoyaltyProfileData profile : loyaltyDataList) {
                    com.elravan.lorvolor.model.LoyaltyProfileData profileData =
                        new com.elravan.lorvolor.model.LoyaltyProfileData();
                    profileData.setProfileDataType(profile.getProfileDataType());
                    profileData.setProfileDataValue(profile.getProfileDataValue());
                    profileDataList.add(profileData);
                }
                response.setProfileDataList(profileDataList);
                mfResponse = response;
                break;
            }
        }
        return mfResponse;
    }

    /**
     * Retrieves the loyalty profile data.
     * 
     * @param lorvolorRequest the parameters needed for the retrieval operation.
     */
    @Override
    protected void executeRequest(Object lorvolorRequest) {
        // Any result comes back later through the listener callbacks below; nothing from this call
        // is used here.
        Log.d(LCAT, "Executing request for 'RetrieveLoyaltyProfile'.");
        loyaltyService.retrieveLoyaltyGlobalProfileMetaData();
    }

    /**
     * Asynchronous notification that is invoked in the case of a successful retrieval of loyalty profile data.
     * 
     * @param loyaltyProfileDataList the list of loyalty profile data
     */
    public void onRetrieveLoyaltyGlobalProfileMetaDataSuccess(List<LoyaltyProfileData> loyaltyProfileDataList) {
        // State is set before handleResponse so that createMFResponse takes the SUCCESS branch and
        // casts the payload to a profile data list.
        state = ResponseState.SUCCESS;
        handleResponse(loyaltyProfileDataList);
    }

    /**
     * Callbacks for other loyalty operations do nothing here, so their results never reach this
     * operation's response.
     */
    public void onIsRegisteredForLoyaltySuccess(boolean isRegistered) {}

    public void onOptoutLoyaltyProgramSuccess() {}

    public void onRegisterCustomerForLoyaltySuccess() {}

    /**
     * Asynchronous notification that is invoked in the case of a failed loyalty operation.
     * 
     * @param exception
     */
    public void onLoyaltyManagementError(LorvolorException exception) {
        // ERROR is set first so that createMFResponse casts the payload to LorvolorException and
        // builds an ErrorResponse.
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    public void onRecordExternalActivitySuccess(List<AccrualActivity> accrualList) {}

    public void onRetrieveAvailableLoyaltyProgramsSuccess(List<LoyaltyProgram> loyaltyProgramList) {}

    public void onRetrieveLoyaltyProgramSuccess(LoyaltyProgram loyaltyProgram) {}

    public void onRetrieveMyLoyaltyProgramsSuccess(List<LoyaltyProgram> loyaltyProgramList) {}

    public void onRetrieveLoyaltyPointsForTransactionSuccess(List<AccrualActivity> accrualList) {}

    public void onRefreshLoyaltyPointsBalanceSuccess(int balance) {}
}
