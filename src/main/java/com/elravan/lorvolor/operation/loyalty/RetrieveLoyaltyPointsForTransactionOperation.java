package com.elravan.lorvolor.operation.loyalty;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.loyalty.RetrieveLoyaltyPointsForTransactionRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.loyalty.RetrieveLoyaltyPointsForTransactionResponse;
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
 * ServiceOperation for retrieving loyalty points for a transaction.
 * 
 */
public class RetrieveLoyaltyPointsForTransactionOperation extends AbstractServiceOperation implements
ILoyaltyManagementListener {

    private static final String LCAT = RetrieveLoyaltyPointsForTransactionOperation.class.getSimpleName();

    /**
     * This is copied from the request in createMFRequest only so the empty-result log can name the
     * transaction. It holds the value from the last request created.
     */
    protected String refId;

    protected ILoyaltyManagementService loyaltyService;

    public RetrieveLoyaltyPointsForTransactionOperation(KrollModule module, ILoyaltyManagementService loyaltyService) {
        super(module);
        this.loyaltyService = loyaltyService;
    }

    /**
     * Creates a MobileFoundry request object from the parameters which are contained in the {@link KrollDict}.
     * 
     * @param dict
     * @return the MobileFoundry request object
     */
    @Override
    protected Request createMFRequest(KrollDict dict) {
        RetrieveLoyaltyPointsForTransactionRequest request = new RetrieveLoyaltyPointsForTransactionRequest();
        request.unserialize(dict);
        refId = request.getLorvolorRefId();
        return request;
    }

    /**
     * Creates a Lorvolor request object from the MobileFoundry request.
     * 
     * @param mfRequest the MobileFoundry request containing the parameters
     * @return the Lorvolor request object
     */
    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        // This is a passthrough. executeRequest casts this object back to
        // RetrieveLoyaltyPointsForTransactionRequest, so whatever is returned here must stay that
        // type or the cast fails.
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
        Log.d(LCAT, "Response state for 'retrieveLoyaltyPointsForTransaction'=" + state);
        Response mfResponse = null;
        // Only ERROR and SUCCESS are mapped, so any other state returns null.
        switch (state) {
            case ERROR: {
                // On ERROR the payload is the exception passed to onLoyaltyManagementError.
                LorvolorException exception = (LorvolorException) lorvolorResponse;
                mfResponse = new ErrorResponse("retrieveLoyaltyPointsForTransaction", exception);
                break;
            }
            case SUCCESS: {
                List<AccrualActivity> accrualList = (List<AccrualActivity>) lorvolorResponse;
                RetrieveLoyaltyPointsForTransactionResponse response =
                    new RetrieveLoyaltyPointsForTransactionResponse();
                // Null and empty lists both give a success response with no accrual list set.
                // Callers get no empty list in that case.
                if (accrualList != null && accrualList.size() > 0) {
                    List<com.elravan.lorvolor.model.AccrualActivity> mfList =
                        LorvolorMFTransformer.createMFAccrualList(accrualList);
                    response.setAccrualActivityList(mfList);
                }
                else {
                    Log.d(LCAT, "Size of accrual activity list is 0 for refId:" + refId);
                }
                mfResponse = response;
                break;
            }
        }
        return mfResponse;
    }

    /**
     * Retrieves the loyalty points for a negotiated transaction.
     * 
     * @param lorvolorRequest the request parameters needed for the retrieval operation.
     */
    @Override
    protected void executeRequest(Object lorvolorRequest) {
        // This cast depends on createLorvolorRequest returning the request object unchanged.
        RetrieveLoyaltyPointsForTransactionRequest request = (RetrieveLoyaltyPointsForTransactionRequest) lorvolorRequest;
        String lorvolorRefId = request.getLorvolorRefId();
        Log.d(LCAT, "Retrieve loyalty points for transaction refId=" + lorvolorRefId);
        // The result is reported later through onRetrieveLoyaltyPointsForTransactionSuccess or
        // onLoyaltyManagementError.
        loyaltyService.retrieveLoyaltyPointsForTransaction(lorvolorRefId);
    }

    /**
     * Asynchronous notification that is invoked in the case of a successful retrieval of loyalty points for a
     * transaction.
     * 
     * @param accrualList the list of accrual activities
     */
    public void onRetrieveLoyaltyPointsForTransactionSuccess(List<AccrualActivity> accrualList) {
        // State must be set before handleResponse, because createMFResponse uses it to decide
        // whether the payload is a list or an exception.
        state = ResponseState.SUCCESS;
        handleResponse(accrualList);
    }

    /**
     * The remaining success callbacks belong to other loyalty calls, and this operation ignores
     * them.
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
        // listener becomes this operation's error response.
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    public void onRecordExternalActivitySuccess(List<AccrualActivity> accrualList) {}

    public void onRetrieveAvailableLoyaltyProgramsSuccess(List<LoyaltyProgram> loyaltyProgramList) {}

    public void onRetrieveLoyaltyGlobalProfileMetaDataSuccess(List<LoyaltyProfileData> loyaltyProfileDataList) {}

    public void onRetrieveLoyaltyProgramSuccess(LoyaltyProgram loyaltyProgram) {}

    public void onRetrieveMyLoyaltyProgramsSuccess(List<LoyaltyProgram> loyaltyProgramList) {}

    public void onRefreshLoyaltyPointsBalanceSuccess(int balance) {}

}
