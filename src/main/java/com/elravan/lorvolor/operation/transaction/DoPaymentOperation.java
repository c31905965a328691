/*
 * Bridges a Titanium payment call to the payment service's split-tender payment, and turns the
 * service's callbacks into a response. createMFRequest fills a DoPaymentRequest from the
 * KrollDict, and createLorvolorRequest passes that same object on. executeRequest then converts
 * its Payment to a split-tender Lorvolor Payment and calls doSplitPayment. The listener methods
 * record ERROR or SUCCESS in the inherited state field and pass their payload to handleResponse.
 * createMFResponse reads a payload according to that state, building either an ErrorResponse or a
 * DoPaymentResponse that carries the converted transaction and its partial-payment flag.
 */
package com.elravan.lorvolor.operation.transaction;

import android.util.Log;

import com.elravan.lorvolor.common.MFLorvolorTransformer;
import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.Payment;
import com.elravan.lorvolor.model.PaymentTransactionWithSplitTender;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.transaction.DoPaymentRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.transaction.DoPaymentResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.PaymentTransaction;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.transaction.IProcessPaymentService;
import com.lorvolor.android.ui.service.transaction.IProcessSplitPaymentListener;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * The Class DoPaymentOperation.
 */
public class DoPaymentOperation extends AbstractServiceOperation implements
        IProcessSplitPaymentListener {

    /** The Constant LCAT. */
    private static final String LCAT = DoPaymentOperation.class.getSimpleName();

    /** The service. */
    private IProcessPaymentService service;

    /**
     * Instantiates a new do payment operation.
     *
     * @param module
     *            the module
     * @param service
     *            the service
     */
    public DoPaymentOperation(KrollModule module, IProcessPaymentService service) {
        // The module goes to the base operation, and the service is kept for executeRequest, the
        // only method here that calls it.
        super(module);
        this.service = service;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lorvolor.android.ui.service.transaction.IProcessPaymentListener#
     * onProcessPaymentError
     * (com.lorvolor.android.core.exception.LorvolorException)
     */
    @Override
    public void onProcessPaymentError(LorvolorException exception) {
        // This is logged at error level with the exception, while the success callbacks log at
        // debug level.
        Log.e(LCAT, "Process Payment error.", exception);
        // The state assigned here selects the ERROR branch of createMFResponse, which casts the
        // payload passed on the next line back to LorvolorException.
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lorvolor.android.ui.service.transaction.IProcessPaymentListener#
     * onProcessPaymentSuccess
     * (com.lorvolor.android.core.domain.PaymentTransaction)
     */
    @Override
    public void onProcessPaymentSuccess(
            PaymentTransaction paymentTransaction) {
        Log.d(LCAT, "Process Payment success");
        state = ResponseState.SUCCESS;
        handleResponse(paymentTransaction);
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
        // unserialize reads the fields from the Titanium dictionary. createLorvolorRequest then
        // passes this same object on, which is why executeRequest can cast it back to
        // DoPaymentRequest.
        DoPaymentRequest doPaymentRequest = new DoPaymentRequest();
        doPaymentRequest.unserialize(dict);

        return doPaymentRequest;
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
        // Request and Lorvolor request are the same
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
        Log.d(LCAT, "Response state for 'DoPayment'=" + state);

        // This stays null for any state other than ERROR or SUCCESS, because the default branch
        // sets nothing.
        Response mfResponse = null;

        switch (state) {
        case ERROR:
            // In the ERROR state the payload is the LorvolorException handed over by
            // onProcessPaymentError.
            LorvolorException exception = (LorvolorException) lorvolorResponse;
            mfResponse = new ErrorResponse("DoPayment", exception);
            break;
        case SUCCESS:
            DoPaymentResponse doPaymentResponse = new DoPaymentResponse();
            // The type is written fully qualified because the simple name PaymentTransaction is
            // imported as the core-domain class. This is the split-tender type that
            // onProcessSplitPaymentSuccess passes in.
            com.lorvolor.android.core.domain.splittender.PaymentTransaction lorvolorPaymentTransaction = (com.lorvolor.android.core.domain.splittender.PaymentTransaction) lorvolorResponse;
            // The transaction is converted to the module's PaymentTransactionWithSplitTender, so
            // the response holds module model types rather than Lorvolor ones.
            PaymentTransactionWithSplitTender mfPaymentTransaction = LorvolorMFTransformer
                    .createMFPaymentTransaction(lorvolorPaymentTransaction);
            doPaymentResponse.setPaymentTransaction(mfPaymentTransaction);
            // The partial-payment flag is read from the Lorvolor transaction directly and set
            // alongside the converted transaction.
            doPaymentResponse.setPartialPayment(lorvolorPaymentTransaction
                    .isPartialPayment());
            mfResponse = doPaymentResponse;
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
        // This cast holds because createLorvolorRequest returns the DoPaymentRequest that
        // createMFRequest built.
        DoPaymentRequest request = (DoPaymentRequest) lorvolorRequest;

        // This logs the payment as the caller sent it, serialized through Utils before any
        // conversion.
        Log.d(LCAT,
                "DoPayment: "
                        + Utils.serializeObject(Payment.class,
                                request.getPayment()).toString());

        // The service takes a split-tender Payment, so the request's model Payment is converted
        // first.
        com.lorvolor.android.core.domain.splittender.Payment lorvolorPayment = MFLorvolorTransformer
                .createLorvolorSplitTenderPayment(request.getPayment());

        // Nothing here reads a return value; this class's listener methods are where state is set
        // and handleResponse is called.
        service.doSplitPayment(lorvolorPayment);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lorvolor.android.ui.service.transaction.IProcessSplitPaymentListener
     * #onProcessSplitPaymentSuccess
     * (com.lorvolor.android.core.domain.splittender.PaymentTransaction)
     */
    @Override
    public void onProcessSplitPaymentSuccess(
            com.lorvolor.android.core.domain.splittender.PaymentTransaction paymentTransaction) {
        // This sets SUCCESS and passes the split-tender transaction, which is the type that
        // createMFResponse's SUCCESS branch casts to and converts.
        Log.d(LCAT, "Process Split Payment success");
        state = ResponseState.SUCCESS;
        handleResponse(paymentTransaction);
    }
}
