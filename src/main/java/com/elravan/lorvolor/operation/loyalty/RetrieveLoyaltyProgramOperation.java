package com.elravan.lorvolor.operation.loyalty;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.loyalty.RetrieveLoyaltyProgramRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.loyalty.RetrieveLoyaltyProgramResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.loyalty.AccrualActivity;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProfileData;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgram;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.loyalty.ILoyaltyManagementListener;
import com.lorvolor.android.ui.service.loyalty.ILoyaltyManagementService;

import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * ServiceOperation for retrieving a loyalty program.
 * 
 */
public class RetrieveLoyaltyProgramOperation extends AbstractServiceOperation implements ILoyaltyManagementListener {

    private static final String LCAT = RetrieveLoyaltyProgramOperation.class.getSimpleName();

    /**
     * This is copied from the request only to name the URI when a null program comes back. It
     * holds the value from the last request created.
     */
    protected String loyaltyUri;

    protected ILoyaltyManagementService loyaltyService;

    public RetrieveLoyaltyProgramOperation(KrollModule module, ILoyaltyManagementService loyaltyService) {
        super(module);
        this.loyaltyService = loyaltyService;
    }

    /**
     * Creates a MobileFoundry request object which contains the loyalty program URI.
     * 
     * @param dict
     * @return the MobileFoundry request object
     */
    @Override
    protected Request createMFRequest(KrollDict dict) {
        Log.d(LCAT, "Creating 'retrieveLoyaltyProgram' request.");
        RetrieveLoyaltyProgramRequest request = new RetrieveLoyaltyProgramRequest();
        request.unserialize(dict);
        loyaltyUri = request.getLoyaltyProgramUri();
        return request;
    }

    /**
     * Creates a Lorvolor request object from the MobileFoundry request.
     * 
     * @param mfRequest the MobileFoundry request containing the loyalty program URI
     * @return the Lorvolor request object
     */
    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        // This is a passthrough. executeRequest casts the object back to
        // RetrieveLoyaltyProgramRequest, so it must stay that type.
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
        Log.d(LCAT, "Response state for 'retrieveLoyaltyProgram' is: " + state);
        Response mfResponse = null;
        // Only ERROR and SUCCESS are mapped, so any other state returns null.
        switch (state) {
            case ERROR: {
                LorvolorException exception = (LorvolorException) lorvolorResponse;
                mfResponse = new ErrorResponse("retrieveLoyaltyProgram", exception);
                break;
            }
            case SUCCESS: {
                RetrieveLoyaltyProgramResponse response = new RetrieveLoyaltyProgramResponse();
                // The payload is checked before the cast. A null program gives a success response
                // with no program set, and the log shows which URI came back empty.
                if (lorvolorResponse != null) {
                    LoyaltyProgram loyaltyProgram = (LoyaltyProgram) lorvolorResponse;
                    com.elravan.lorvolor.model.LoyaltyProgram mfLoyaltyProgram =
                        LorvolorMFTransformer.createMFLoyaltyProgram(loyaltyProgram);
                    response.setLoyaltyProgram(mfLoyaltyProgram);
                }
                else {
                    Log.d(LCAT, "Loyalty program is null for uri==>" + loyaltyUri);
                }
                mfResponse = response;
                break;
            }
        }
        return mfResponse;
    }

    /**
     * Retrieves a loyalty program by its Uri.
     * 
     * @param lorvolorRequest the request parameters needed for the retrieval operation.
     */
    @Override
    protected void executeRequest(Object lorvolorRequest) {
        // This cast depends on createLorvolorRequest returning the request object unchanged.
        RetrieveLoyaltyProgramRequest request = (RetrieveLoyaltyProgramRequest) lorvolorRequest;
        String loyaltyProgramUri = request.getLoyaltyProgramUri();
        Log.d(LCAT, "Retrieve information for loyalty program Uri: " + loyaltyProgramUri);
        // The result comes later through onRetrieveLoyaltyProgramSuccess or
        // onLoyaltyManagementError.
        loyaltyService.retrieveLoyaltyProgram(loyaltyProgramUri);
    }

    /**
     * Asynchronous notification that is invoked in the case of a successful retrieval of a loyalty program.
     * 
     * @param loyaltyProgram the loyalty program to return
     */
    public void onRetrieveLoyaltyProgramSuccess(LoyaltyProgram loyaltyProgram) {
        // State is set before handleResponse because createMFResponse uses it to decide whether
        // the payload is a program or an exception.
        state = ResponseState.SUCCESS;
        handleResponse(loyaltyProgram);
    }

    /**
     * Success callbacks for other loyalty calls are ignored by this operation.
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
        // The error callback does not say which call failed, so any loyalty error reaching this
        // listener is reported as this operation's error.
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    public void onRecordExternalActivitySuccess(List<AccrualActivity> accrualList) {}

    public void onRetrieveAvailableLoyaltyProgramsSuccess(List<LoyaltyProgram> loyaltyProgramList) {}

    public void onRetrieveLoyaltyGlobalProfileMetaDataSuccess(List<LoyaltyProfileData> loyaltyProfileDataList) {}

    public void onRetrieveMyLoyaltyProgramsSuccess(List<LoyaltyProgram> loyaltyProgramList) {}

    public void onRetrieveLoyaltyPointsForTransactionSuccess(List<AccrualActivity> accrualList) {}

    public void onRefreshLoyaltyPointsBalanceSuccess(int balance) {}

}
