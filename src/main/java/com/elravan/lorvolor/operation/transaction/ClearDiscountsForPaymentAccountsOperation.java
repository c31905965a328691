package com.elravan.lorvolor.operation.transaction;

import android.util.Log;

import com.elravan.lorvolor.common.MFLorvolorTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.transaction.ClearDiscountsForPaymentAccountsRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.transaction.ClearDiscountsForPaymentAccountsResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.ui.service.transaction.ITransactionRetrievalService;

import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * The Class ClearDiscountsForPaymentAccountsOperation.
 */
public class ClearDiscountsForPaymentAccountsOperation extends
        AbstractServiceOperation {

    /** The Constant LCAT. */
    private static final String LCAT = ClearDiscountsForPaymentAccountsOperation.class
            .getSimpleName();

    /** The service. */
    private ITransactionRetrievalService service;

    /**
     * Instantiates a new clear discounts for payment accounts operation.
     *
     * @param module
     *            the module
     * @param service
     *            the service
     */
    public ClearDiscountsForPaymentAccountsOperation(KrollModule module,
            ITransactionRetrievalService service) {
        super(module);
        this.service = service;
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
        // The request fields are read from the Titanium dictionary here, and the same object
        // serves as the Lorvolor request.
        ClearDiscountsForPaymentAccountsRequest clearDiscountsRequest = new ClearDiscountsForPaymentAccountsRequest();
        clearDiscountsRequest.unserialize(dict);

        return clearDiscountsRequest;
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
        // Same as request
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
        return new ClearDiscountsForPaymentAccountsResponse();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.elravan.lorvolor.operation.AbstractServiceOperation#invoke(org.appcelerator
     * .kroll.KrollDict)
     */
    @Override
    public void invoke(KrollDict dict) {

        try {

            // The callbacks are read from dict before any step that can throw, because the catch
            // block reports failures through onFailure.
            setupCallBacks(dict);

            mfRequest = createMFRequest(dict);
            lorvolorRequest = (Request) createLorvolorRequest(mfRequest);

            // No listener is involved, so the clear is treated as done once this call returns
            // without throwing.
            executeRequest(lorvolorRequest);

            // Success is reported immediately. createMFResponse ignores its argument and always
            // builds an empty response, so null is passed.
            state = ResponseState.SUCCESS;
            handleResponse(null);
        } catch (Exception e) {
            Log.e(LCAT,
                    "An error occurs while executing ClearDiscountsForPaymentAccountsOperation. ",
                    e);
            // Every failure gets the same code 9000 and the text "General error". This covers
            // unserializing, conversion and the service call. Only the exception message differs,
            // and it may be null.
            ErrorResponse errResponse = new ErrorResponse("ErrorResponse",
                    e.getMessage(), 9000, "General error");

            this.onFailure.call(this.module.getKrollObject(),
                    errResponse.serialize());
        }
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
        // This cast holds because createLorvolorRequest returns the object that createMFRequest
        // built.
        ClearDiscountsForPaymentAccountsRequest request = (ClearDiscountsForPaymentAccountsRequest) lorvolorRequest;

        // The service takes Lorvolor PaymentAccountComplete objects, so the request's accounts are
        // converted first.
        List<PaymentAccountComplete> paymentAccountCompleteList = MFLorvolorTransformer
                .createLorvolorPaymentAccountCompleteList(request
                        .getPaymentAccounts());

        this.service.clearDiscountsForPaymentAccounts(paymentAccountCompleteList);
    }
}
