package com.elravan.lorvolor.operation.transaction;

import android.util.Log;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.transaction.CancelTransactionRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.transaction.CancelTransactionResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.transaction.ICancelTransactionListener;
import com.lorvolor.android.ui.service.transaction.ICancelTransactionService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * The Class CancelTransactionOperation.
 */
public class CancelTransactionOperation extends AbstractServiceOperation
        implements ICancelTransactionListener {

    /** The Constant LCAT. */
    private static final String LCAT = CancelTransactionOperation.class
            .getSimpleName();

    /** The service. */
    private ICancelTransactionService service;

    /**
     * Instantiates a new cancel transaction operation.
     *
     * @param module
     *            the module
     * @param service
     *            the service
     */
    public CancelTransactionOperation(KrollModule module,
            ICancelTransactionService service) {
        super(module);
        this.service = service;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lorvolor.android.ui.service.transaction.ICancelTransactionListener
     * #onCancelTransactionError
     * (com.lorvolor.android.core.exception.LorvolorException)
     */
    @Override
    public void onCancelTransactionError(LorvolorException exception) {
        Log.d(LCAT, "Transaction cancel failure", exception);
        // createMFResponse switches on state, so state is set before the exception is handed over
        // as the response payload.
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lorvolor.android.ui.service.transaction.ICancelTransactionListener
     * #onCancelTransactionSuccess()
     */
    @Override
    public void onCancelTransactionSuccess() {
        Log.d(LCAT, "Transaction canceled successfully.");
        // A successful cancel carries no data, so null is passed. The SUCCESS branch never reads
        // it.
        state = ResponseState.SUCCESS;
        handleResponse(null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elravan.lorvolor.operation.AbstractServiceOperation#createMFRequest
     * (org.appcelerator.kroll.KrollDict)
     */
    @Override
    protected Request createMFRequest(KrollDict dict) {
        CancelTransactionRequest cancelRequest = new CancelTransactionRequest();
        cancelRequest.unserialize(dict);

        return cancelRequest;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elravan.lorvolor.operation.AbstractServiceOperation#createLorvolorRequest
     * (com.elravan.lorvolor.model.request.Request)
     */
    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        // Same object is used for Request
        return mfRequest;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elravan.lorvolor.operation.AbstractServiceOperation#createMFResponse
     * (java.lang.Object)
     */
    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        Response mfResponse = null;

        // Any state other than ERROR or SUCCESS falls to default, and the response is null.
        switch (state) {
        case ERROR:
            // In the ERROR state the payload is the LorvolorException passed in by
            // onCancelTransactionError.
            LorvolorException exception = (LorvolorException) lorvolorResponse;
            mfResponse = new ErrorResponse("CancelTransaction", exception);
            break;
        case SUCCESS:
            CancelTransactionResponse cancelTransaction = new CancelTransactionResponse();

            // Nothing else to set in response. Null is passed for success
            mfResponse = cancelTransaction;
            break;
        default:
            break;
        }
        return mfResponse;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elravan.lorvolor.operation.AbstractServiceOperation#executeRequest
     * (java.lang.Object)
     */
    @Override
    protected void executeRequest(Object lorvolorRequest) {
        // This cast holds because createLorvolorRequest returns the CancelTransactionRequest that
        // createMFRequest built.
        CancelTransactionRequest cancelRequest = (CancelTransactionRequest) lorvolorRequest;
        // The cancel needs both the checkout token and the transaction reference id. Nothing is
        // read back from this call; the outcome comes through this class's listener methods.
        service.cancelTransaction(cancelRequest.getCheckoutToken(),
                cancelRequest.getLorvolorTransactionRefId());
    }
}
