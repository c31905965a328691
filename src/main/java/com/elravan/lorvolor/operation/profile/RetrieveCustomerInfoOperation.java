/*
 * Bridges a Kroll call for customer profile data to ICustomerRetrieveService and turns the reply
 * into a RetrieveCustomerInfoResponse or an ErrorResponse. The outgoing path runs through the
 * AbstractServiceOperation overrides: createMFRequest builds the request from the KrollDict,
 * createLorvolorRequest passes it on unchanged, and executeRequest starts the retrieval. The
 * service answers through this class's ICustomerRetrieveListener callbacks. Each callback sets the
 * inherited state field and hands its payload to handleResponse. createMFResponse reads that state
 * to decide how to cast the payload.
 */
package com.elravan.lorvolor.operation.profile;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.profile.RetrieveCustomerInfoRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.profile.RetrieveCustomerInfoResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.Customer;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.customer.ICustomerRetrieveListener;
import com.lorvolor.android.ui.service.customer.ICustomerRetrieveService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RetrieveCustomerInfoOperation extends AbstractServiceOperation implements ICustomerRetrieveListener{
    private static final String LCAT = RetrieveCustomerInfoOperation.class.getSimpleName();
    /**
     * Set once in the constructor. executeRequest calls it, and results come back through the
     * listener methods of this class.
     */
    private ICustomerRetrieveService service;

    public RetrieveCustomerInfoOperation(KrollModule lorvolorModule, ICustomerRetrieveService service) {
        super(lorvolorModule);
        this.service = service;
    }

    @Override
    protected Request createMFRequest(KrollDict args) {
        Log.d(LCAT, "Creating retrievingCustomerInfo request.");
        RetrieveCustomerInfoRequest mfRequest = new RetrieveCustomerInfoRequest();
        // retrieveCustomer takes no arguments, so the fields filled here do not reach the service
        // call.
        mfRequest.unserialize(args);
        Log.d(LCAT, "Created retrievingCustomerInfo request.");
        return mfRequest;
    }

    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        // Identity step: the same object goes on to executeRequest, which casts it back to
        // RetrieveCustomerInfoRequest. Any other type returned here would fail there with
        // ClassCastException.
        return mfRequest;
    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        Response mfResponse = null;
        // The listener callbacks set state, and it decides the cast: a LorvolorException on ERROR,
        // a Customer on SUCCESS. PENDING, or any state not listed, returns null.
        switch( state ) {
            case ERROR:
                LorvolorException exception = (LorvolorException) lorvolorResponse;
                mfResponse = new ErrorResponse( "RetrieveCustomerInfo", exception );
                break;
            case SUCCESS:
                Customer lorvolorCustomer = (Customer) lorvolorResponse;
                com.elravan.lorvolor.model.Customer
                        mfCustomer = LorvolorMFTransformer.createMFCustomer( lorvolorCustomer );
                RetrieveCustomerInfoResponse response = new RetrieveCustomerInfoResponse();
                response.setCustomerInfo( mfCustomer );
                mfResponse = response;
                break;
            case PENDING:
        }
        return mfResponse;
    }

    @Override
    protected void executeRequest(Object lorvolorRequest) {
        RetrieveCustomerInfoRequest request = (RetrieveCustomerInfoRequest) lorvolorRequest;
        // The call returns nothing. The outcome reaches this class through
        // onRetrieveCustomerSuccess or onRetrieveCustomerError.
        service.retrieveCustomer();
    }

    @Override
    public void onRetrieveCustomerError(LorvolorException error) {
        Log.e(LCAT,"Retrieving customer info failed.",error); 
        state = ResponseState.ERROR;
        handleResponse(error);
    }

    @Override
    public void onRetrieveCustomerSuccess(Customer customer) {
        Log.d(LCAT,"Retrieving customer info succeed."); 
        // If a success follows an error on the same instance, this assignment replaces ERROR, so
        // the Customer is not cast to LorvolorException.
        state = ResponseState.SUCCESS;
        handleResponse(customer);
    }
}
