package com.elravan.lorvolor.operation.transaction;

import android.util.Log;

import com.elravan.lorvolor.common.MFLorvolorTransformer;
import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.transaction.RefundTransactionRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.transaction.RefundTransactionResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.RefundRequest;
import com.lorvolor.android.core.domain.RefundTransaction;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.transaction.IRefundTransactionListener;
import com.lorvolor.android.ui.service.transaction.IRefundTransactionService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * The Class RefundTransactionOperation.
 */
public class RefundTransactionOperation extends AbstractServiceOperation
        implements IRefundTransactionListener {

    /** The Constant LCAT. */
    private static final String LCAT = RefundTransactionOperation.class
            .getSimpleName();

    /** The service. */
    private IRefundTransactionService service;

    /**
     * Instantiates a new refund transaction operation.
     *
     * @param module
     *            the module
     * @param service
     *            the service
     */
    public RefundTransactionOperation(KrollModule module,
            IRefundTransactionService service) {
        super(module);
        this.service = service;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lorvolor.android.ui.service.transaction.IRefundTransactionListener
     * #onRefundTransactionError
     * (com.lorvolor.android.core.exception.LorvolorException)
     */
    @Override
    public void onRefundTransactionError(LorvolorException exception) {
        Log.e(LCAT, "Refund transaction failure.", exception);
        // createMFResponse switches on state, so state is set before the exception is passed on as
        // the response payload.
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lorvolor.android.ui.service.transaction.IRefundTransactionListener
     * #onRefundTransactionSuccess
     * (com.lorvolor.android.core.domain.RefundTransaction)
     */
    @Override
    public void onRefundTransactionSuccess(RefundTransaction refundTransaction) {
        Log.d(LCAT, "Refund Transaction success.");
        // State is set to SUCCESS first so that createMFResponse converts the RefundTransaction
        // passed here.
        state = ResponseState.SUCCESS;
        handleResponse(refundTransaction);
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
        // The request fields are read from the Titanium dictionary here. createLorvolorRequest
        // then passes this same object through unchanged.
        RefundTransactionRequest refundTransactionRequest = new RefundTransactionRequest();
        refundTransactionRequest.unserialize(dict);

        return refundTransactionRequest;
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
        // Same object is used for the Lorvolor request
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
            // In the ERROR state the payload is the LorvolorException handed over by
            // onRefundTransactionError.
            LorvolorException exception = (LorvolorException) lorvolorResponse;
            mfResponse = new ErrorResponse("RefundTransaction", exception);
            break;
        case SUCCESS:
            RefundTransactionResponse refundTransactionResponse = new RefundTransactionResponse();

            // In the SUCCESS state the payload is the RefundTransaction delivered by
            // onRefundTransactionSuccess.
            RefundTransaction lorvolorRefundTransaction = (RefundTransaction) lorvolorResponse;

            // The model class has the same simple name as the Lorvolor RefundTransaction, so it is
            // written fully qualified here.
            com.elravan.lorvolor.model.RefundTransaction mfRefundTransaction = LorvolorMFTransformer
                    .createMFRefundTransaction(lorvolorRefundTransaction);

            refundTransactionResponse.setRefundTransaction(mfRefundTransaction);
            mfResponse = refundTransactionResponse;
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
        // This cast holds because createLorvolorRequest returns the RefundTransactionRequest that
        // createMFRequest built.
        RefundTransactionRequest request = (RefundTransactionRequest) lorvolorRequest;

        // The service takes a Lorvolor RefundRequest, so the refund details in the request are
        // converted first.
        RefundRequest lorvolorRefundRequest = MFLorvolorTransformer
                .createLorvolorRefundRequest(request.getRefund());

        // Nothing is read from this call. The outcome comes through onRefundTransactionSuccess or
        // onRefundTransactionError.
        service.refundTransaction(lorvolorRefundRequest);
    }
}
