/*
 * Looks up transaction information for a checkout token on behalf of a Kroll module.
 * createMFRequest unserializes the KrollDict into a request and records its token in qrCode; the
 * request passes unchanged to executeRequest, which asks the service by token alone. The
 * information callbacks set the shared state and pass the exception or core TransactionInformation
 * to handleResponse, while the amount callbacks do nothing. createMFResponse reads that state to
 * build an ErrorResponse or a response carrying the converted information.
 */
package com.elravan.lorvolor.operation.transaction;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.transaction.RetrieveTransactionInformationRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.transaction.RetrieveTransactionInformationResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.TransactionInformation;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.transaction.ITransactionRetrievalListener;
import com.lorvolor.android.ui.service.transaction.ITransactionRetrievalService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RetrieveTransactionInformationOperation extends
        AbstractServiceOperation implements ITransactionRetrievalListener {
    private static final String LCAT = RetrieveTransactionInformationOperation.class
            .getSimpleName();

    private ITransactionRetrievalService service;
    /**
     * Checkout token of the most recently built request.
     */
    private String qrCode;

    public RetrieveTransactionInformationOperation(KrollModule module,
            ITransactionRetrievalService service) {
        super(module);
        this.service = service;
    }

    /**
     * Builds the typed request and keeps its checkout token. The same object later reaches
     * executeRequest, since createLorvolorRequest returns it unchanged.
     */
    protected Request createMFRequest(KrollDict params) {
        RetrieveTransactionInformationRequest transInfoRequest = new RetrieveTransactionInformationRequest();
        transInfoRequest.unserialize(params);
        qrCode = (transInfoRequest).getCheckoutToken();
        Log.d("QR code in request=", qrCode);

        return transInfoRequest;
    }

    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        return mfRequest;
    }

    /**
     * ERROR expects a LorvolorException and SUCCESS expects a core TransactionInformation; any
     * other state leaves the result null.
     */
    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        Log.d(LCAT, "Retrieve transaction information response state=" + state);
        Response mfResponse = null;
        switch (state) {
            case ERROR:
                LorvolorException exception = (LorvolorException) lorvolorResponse;
                mfResponse = new ErrorResponse("RetrieveTransactionInformation",
                        exception);
                break;
            case SUCCESS:
                RetrieveTransactionInformationResponse transactionInfoResponse = new RetrieveTransactionInformationResponse();
                TransactionInformation lorvolorTransactionInfo = (TransactionInformation) lorvolorResponse;
                // Fully qualified because the imported core domain class has the same simple name.
                com.elravan.lorvolor.model.TransactionInformation mfTransactionInfo = LorvolorMFTransformer
                        .createMFTransactionInformation(lorvolorTransactionInfo);
                transactionInfoResponse
                        .setTransactionInformation(mfTransactionInfo);
                mfResponse = transactionInfoResponse;
                break;
        }
        return mfResponse;
    }

    /**
     * Sends only the checkout token; the outcome arrives through the listener methods below.
     */
    @Override
    protected void executeRequest(Object lorvolorRequest) {
        RetrieveTransactionInformationRequest transactionInfoRequest = (RetrieveTransactionInformationRequest) lorvolorRequest;
        service.retrieveTransactionInformation(transactionInfoRequest
                .getCheckoutToken());
    }

    /**
     * Sets ERROR before handing the exception on, which matches the cast createMFResponse makes
     * for that state.
     */
    @Override
    public void onTransactionInformationRetrievalError(
            LorvolorException exception) {
        Log.e(LCAT, "Retrieve Transaction Information failure.", exception);
        state = ResponseState.ERROR;
        handleResponse(exception);
    }

    /**
     * Marks SUCCESS so that createMFResponse casts the passed object to the core
     * TransactionInformation.
     */
    @Override
    public void onTransactionInformationRetrievalSuccess(
            TransactionInformation transactionInfo) {
        Log.d(LCAT, "Retrieve Transaction Information successful.");
        state = ResponseState.SUCCESS;
        handleResponse(transactionInfo);
    }

    /**
     * Amount callbacks are left empty, so amount results produce no response from this operation.
     */
    public void onTransactionAmountRetrievalError(
            LorvolorException lorvolorException) {

    }

    @Override
    public void onTransactionAmountRetrievalSuccess(
            TransactionInformation transactionInfo) {

    }

}
