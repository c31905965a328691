package com.elravan.lorvolor.operation.transaction;

import android.util.Log;

import com.elravan.lorvolor.common.MFLorvolorTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.transaction.ApplyDiscountsForPaymentAccountsRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.transaction.ApplyDiscountsForPaymentAccountsResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.TransactionInformation;
import com.lorvolor.android.ui.service.transaction.ITransactionRetrievalService;

import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * The Class ApplyDiscountsForPaymentAccountsOperation.
 */
public class ApplyDiscountsForPaymentAccountsOperation extends
        AbstractServiceOperation {

    /** The Constant LCAT. */
    private static final String LCAT = ApplyDiscountsForPaymentAccountsOperation.class
            .getSimpleName();

    /** The service. */
    private ITransactionRetrievalService service;

    /**
     * Instantiates a new apply discounts for payment accounts operation.
     *
     * @param module
     *            the module
     * @param service
     *            the service
     */
    public ApplyDiscountsForPaymentAccountsOperation(KrollModule module,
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
        // The request fields are read from the Titanium dictionary here; createLorvolorRequest
        // then passes this same object through unchanged.
        ApplyDiscountsForPaymentAccountsRequest tenderDiscRequest = new ApplyDiscountsForPaymentAccountsRequest();
        tenderDiscRequest.unserialize(dict);

        return tenderDiscRequest;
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
            // block below reports failures through onFailure.
            setupCallBacks(dict);

            mfRequest = createMFRequest(dict);
            lorvolorRequest = (Request) createLorvolorRequest(mfRequest);

            // The service call takes no listener, so this operation treats it as succeeded once it
            // returns without throwing.
            executeRequest(lorvolorRequest);

            // Success is reported right away. createMFResponse ignores its argument and always
            // builds an empty response, so null is passed.
            state = ResponseState.SUCCESS;
            handleResponse(null);
        } catch (Exception e) {
            Log.e(LCAT,
                    "An error occurs while executing ApplyDiscountsForPaymentAccountsOperation. ",
                    e);
            // Every exception lands here with the same code 9000 and the text "General error".
            // This covers unserializing, conversion and the service call. Only the message
            // differs, and it may be null.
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
        ApplyDiscountsForPaymentAccountsRequest request = (ApplyDiscountsForPaymentAccountsRequest) lorvolorRequest;

        // The service works only with Lorvolor domain types, so the accounts and the transaction
        // information are converted first.
        List<PaymentAccountComplete> lorvolorAccountList = MFLorvolorTransformer
                .createLorvolorPaymentAccountCompleteList(request
                        .getPaymentAccounts());

        TransactionInformation transactionInformation = MFLorvolorTransformer
                .createLorvolorTransactionInformation(request
                        .getTransactionInformation());

        service.applyDiscountsForPaymentAccounts(lorvolorAccountList,
                transactionInformation);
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
        return new ApplyDiscountsForPaymentAccountsResponse();
    }

}
