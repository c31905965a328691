package com.elravan.lorvolor.operation.loyalty;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.loyalty.RetrieveAvailableLoyaltyProgramsRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.loyalty.RetrieveAvailableLoyaltyProgramsResponse;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgram;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.loyalty.ILoyaltyManagementService;

import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * ServiceOperation implementation for retrieving all available loyalty programs for registering.
 * 
 */
public class RetrieveAvailableLoyaltyProgramsOperation extends RetrieveMyLoyaltyProgramsOperation {
    /**
     * This class extends the my-programs operation. It reuses the parent's service field, its
     * passthrough createLorvolorRequest and its error callback. It replaces the request, the
     * service call, the response mapping and the success callbacks.
     */
    private static final String LCAT = RetrieveAvailableLoyaltyProgramsOperation.class.getSimpleName();

    public RetrieveAvailableLoyaltyProgramsOperation(KrollModule module, ILoyaltyManagementService loyaltyService) {
        super(module, loyaltyService);
    }

    @Override
    protected Request createMFRequest(KrollDict dict) {
        RetrieveAvailableLoyaltyProgramsRequest request = new RetrieveAvailableLoyaltyProgramsRequest();
        request.unserialize(dict);
        return request;
    }

    /**
     * Executes the request for retrieving all the available loyalty programs. There are no parameters here.
     * 
     * @param lorvolorRequest the request to execute
     */
    @Override
    protected void executeRequest(Object lorvolorRequest) {
        // The request argument is ignored because the service call takes no parameters. The result
        // comes later through onRetrieveAvailableLoyaltyProgramsSuccess or the inherited
        // onLoyaltyManagementError.
        loyaltyService.retrieveAvailableLoyaltyPrograms();
    }

    /**
     * Converts the lorvolor response to a mobile foundry ready response object.
     * 
     * @param lorvolorResponse the lorvolor delivered response
     * @return the mobile foundry ready response object
     */
    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        Log.d(LCAT, "Response state for 'retrieveAvailableLoyaltyPrograms' is: " + state);
        Response mfResponse = null;
        // Only ERROR and SUCCESS are mapped, so any other state returns null.
        switch (state) {
            case ERROR: {
                LorvolorException exception = (LorvolorException) lorvolorResponse;
                mfResponse = new ErrorResponse("retrieveAvailableLoyaltyPrograms", exception);
                break;
            }
            case SUCCESS: {
                List<LoyaltyProgram> loyaltyProgramList = (List<LoyaltyProgram>) lorvolorResponse;
                RetrieveAvailableLoyaltyProgramsResponse response = new RetrieveAvailableLoyaltyProgramsResponse();
                // A null or empty list still gives a success response, but without programs set.
                if (loyaltyProgramList != null && loyaltyProgramList.size() > 0) {
                    Log.d(LCAT, "Size of loyalty program list=" + loyaltyProgramList.size());
                    List<com.elravan.lorvolor.model.LoyaltyProgram> mfLoyaltyProgramList =
                        LorvolorMFTransformer.createMFLoyaltyProgramList(loyaltyProgramList);
                    response.setLoyaltyPrograms(mfLoyaltyProgramList);
                }
                else {
                    Log.d(LCAT, "Size of loyalty program list=0");
                }
                mfResponse = response;
                break;
            }
        }
        return mfResponse;
    }

    /**
     * Asynchronous notification that is invoked in the case of a successful retrieval operation for all available
     * loyalty programs.
     * 
     * @param loyaltyProgramList the list of loyalty programs
     */
    public void onRetrieveAvailableLoyaltyProgramsSuccess(List<LoyaltyProgram> loyaltyProgramList) {
        // State is set before handleResponse because createMFResponse uses it to choose how to
        // cast the payload.
        state = ResponseState.SUCCESS;
        handleResponse(loyaltyProgramList);
    }

    /**
     * This is left empty so that a my-programs success reaching this listener is ignored.
     * Otherwise the inherited handler would set SUCCESS and return that list as this operation's
     * result.
     */
    public void onRetrieveMyLoyaltyProgramsSuccess(List<LoyaltyProgram> loyaltyProgramList) {}
}
