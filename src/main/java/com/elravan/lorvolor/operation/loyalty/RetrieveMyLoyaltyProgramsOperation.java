package com.elravan.lorvolor.operation.loyalty;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.loyalty.RetrieveMyLoyaltyProgramsRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.loyalty.RetrieveMyLoyaltyProgramsResponse;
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
 * ServiceOperation implementation for retrieving my loyalty programs.
 * 
 */
public class RetrieveMyLoyaltyProgramsOperation extends AbstractServiceOperation implements ILoyaltyManagementListener {

    /**
     * This class is also the parent of RetrieveAvailableLoyaltyProgramsOperation. That subclass
     * inherits createLorvolorRequest and onLoyaltyManagementError, so changing either one affects
     * both operations.
     */
    private static final String LCAT = RetrieveMyLoyaltyProgramsOperation.class.getSimpleName();

    /**
     * This field is protected so the available-programs subclass can make its own service call
     * through it.
     */
    protected ILoyaltyManagementService loyaltyService;

    public RetrieveMyLoyaltyProgramsOperation(KrollModule module, ILoyaltyManagementService loyaltyService) {
        super(module);
        this.loyaltyService = loyaltyService;
    }

    @Override
    protected Request createMFRequest(KrollDict dict) {
        RetrieveMyLoyaltyProgramsRequest request = new RetrieveMyLoyaltyProgramsRequest();
        request.unserialize(dict);
        return request;
    }

    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        // This is a passthrough. executeRequest ignores the request because the service call takes
        // no parameters.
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
        Log.d(LCAT, "Response state for 'retrieveMyLoyaltyPrograms' is: " + state);
        Response mfResponse = null;
        // Only ERROR and SUCCESS are mapped, so any other state returns null.
        switch (state) {
            case ERROR: {
                LorvolorException exception = (LorvolorException) lorvolorResponse;
                mfResponse = new ErrorResponse("retrieveMyLoyaltyPrograms", exception);
                break;
            }
            case SUCCESS: {
                List<LoyaltyProgram> loyaltyProgramList = (List<LoyaltyProgram>) lorvolorResponse;
                RetrieveMyLoyaltyProgramsResponse response = new RetrieveMyLoyaltyProgramsResponse();
                // A null or empty list still gives a success response, but without programs set.
                if (loyaltyProgramList != null && loyaltyProgramList.size() > 0) {
                    Log.d(LCAT, "Size of my loyalty program list=" + loyaltyProgramList.size());
                    List<com.elravan.lorvolor.model.LoyaltyProgram> mfLoyaltyProgramList =
                        LorvolorMFTransformer.createMFLoyaltyProgramList(loyaltyProgramList);
                    response.setLoyaltyPrograms(mfLoyaltyProgramList);
                }
                else {
                    Log.d(LCAT, "Size of my loyalty program list=0");
                }
                mfResponse = response;
                break;
            }
        }
        return mfResponse;
    }

    /**
     * Execution under the assumption that there is no side to this request. There are no parameters to the retrieve my
     * loyalty programs operation.
     * 
     * @param lorvolorRequest the request to execute
     */
    @Override
    protected void executeRequest(Object lorvolorRequest) {
        // The result comes later through onRetrieveMyLoyaltyProgramsSuccess or
        // onLoyaltyManagementError.
        loyaltyService.retrieveMyLoyaltyPrograms();
    }

    /**
     * Asynchronous notification that is invoked in the case of a successful loyalty programs retrieval.
     * 
     * @param loyaltyProgramList a list of loyalty programs
     */
    public void onRetrieveMyLoyaltyProgramsSuccess(List<LoyaltyProgram> loyaltyProgramList) {
        // State is set before handleResponse because createMFResponse uses it to decide whether
        // the payload is a list or an exception. The available-programs subclass overrides this
        // callback with an empty body.
        state = ResponseState.SUCCESS;
        handleResponse(loyaltyProgramList);
    }

    public void onIsRegisteredForLoyaltySuccess(boolean isRegistered) {}

    public void onOptoutLoyaltyProgramSuccess() {}

    public void onRegisterCustomerForLoyaltySuccess() {}

    /**
     * Asynchronous notification that is invoked in the case of a failed loyalty operation.
     * 
     * @param exception
     */
    public void onLoyaltyManagementError(LorvolorException exception) {
        // Any loyalty error delivered to this listener becomes this operation's error response,
        // and the subclass inherits this behaviour.
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    public void onRecordExternalActivitySuccess(List<AccrualActivity> accrualList) {}

    /**
     * This is empty here. The available-programs subclass overrides it to report its own result.
     */
    public void onRetrieveAvailableLoyaltyProgramsSuccess(List<LoyaltyProgram> loyaltyProgramList) {}

    public void onRetrieveLoyaltyGlobalProfileMetaDataSuccess(List<LoyaltyProfileData> loyaltyProfileDataList) {}

    public void onRetrieveLoyaltyProgramSuccess(LoyaltyProgram loyaltyProgram) {}

    public void onRetrieveLoyaltyPointsForTransactionSuccess(List<AccrualActivity> accrualList) {}

    public void onRefreshLoyaltyPointsBalanceSuccess(int balance) {}

}
