/*
 * Looks up one tender type, identified by a payment account type URI and a network type URI, and
 * returns it as an app-model TenderType. createMFRequest unserializes the KrollDict into a
 * RetrieveSpecificTenderTypeRequest, createLorvolorRequest passes it on unchanged, and
 * executeRequest casts it back to read both URIs for the service call. Of the listener callbacks,
 * only onRetrieveSpecificTenderTypeSuccess and the shared error callback have bodies, and each
 * sets the inherited state field and hands its payload to handleResponse. createMFResponse then
 * decodes the payload according to that state.
 */
package com.elravan.lorvolor.operation.payment;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.payment.RetrieveSpecificTenderTypeRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.payment.RetrieveSpecificTenderTypeResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.BillingAddressList;
import com.lorvolor.android.core.domain.PaymentAccountAdded;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentAccountFilters;
import com.lorvolor.android.core.domain.account.DetailedPaymentAccount;
import com.lorvolor.android.core.domain.account.PaymentAccountData;
import com.lorvolor.android.core.domain.account.TenderType;
import com.lorvolor.android.core.domain.account.TenderTypeList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.account.IPaymentAccountManagementMetaDataListener;
import com.lorvolor.android.ui.service.account.IPaymentAccountManagementService;

import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public class RetrieveSpecificTenderTypeOperation extends AbstractServiceOperation implements
    IPaymentAccountManagementMetaDataListener {

    private static final String LCAT = RetrieveSpecificTenderTypeOperation.class.getSimpleName();

    /**
     * Package-visible field, assigned in the constructor and used only by executeRequest.
     */
    IPaymentAccountManagementService service;

    public RetrieveSpecificTenderTypeOperation(KrollModule module, IPaymentAccountManagementService service) {
        super(module);
        this.service = service;
    }

    /**
     * Empty callbacks: if invoked they leave state as it is, and no response is built from them.
     */
    public void onDeletePaymentAccountSuccess() {
    }

    public void onUpdatePaymentAccountSuccess() {
    }

    public void onVerifyPaymentAccountSuccess() {
    }

    public void onAddPaymentAccountSuccess(DetailedPaymentAccount detailedPaymentAccount) {
    }

    public void onUpdatePaymentAccountSuccess(DetailedPaymentAccount detailedPaymentAccount) {
    }

    public void onPaymentAccountsRetrievalSuccess(List<PaymentAccountComplete> paymentAccountCompleteList) {
    }

    public void onPaymentAccountRetrievalSuccess(PaymentAccountComplete paymentAccountComplete) {
    }

    public void onPaymentAccountConfigurationRetrievalSuccess(PaymentAccountFilters paymentAccountFilters) {
    }

    public void onPaymentAccountBillingAddressRetrievalSuccess(BillingAddressList billingAddressList) {
    }

    public void onAddPaymentAccountSuccess(PaymentAccountAdded paymentAccountAdded) {
    }

    public void onRetrievePaymentAccountSuccess(PaymentAccountData paymentAccountData) {
    }

    /**
     * This callback is shared by all service calls. ERROR is set first so createMFResponse casts
     * the payload to LorvolorException.
     */
    public void onPaymentAccountManagerError(LorvolorException e) {
        Log.e(LCAT, "Retrieving specific tender type error.", e);
        state = ResponseState.ERROR;
        handleResponse(e);
    }

    public void onRetrieveAllPaymentAccountsSuccess(List<PaymentAccountData> lorvolorPaymentAccountDataList) {
    }

    /**
     * The service-side TenderType goes to handleResponse as is; mapping to the app model happens
     * in createMFResponse.
     */
    public void onRetrieveSpecificTenderTypeSuccess(TenderType tenderType) {
        Log.d(LCAT, "Retrieved specific tender type successfully.");
        state = ResponseState.SUCCESS;
        handleResponse(tenderType);
    }

    public void onRetrieveAllTenderTypesSuccess(TenderTypeList allTenderTypes) {
    }

    /**
     * Both URIs used by executeRequest come from what unserialize reads from this dictionary.
     */
    protected Request createMFRequest(KrollDict requestDict) {
        Log.d(LCAT, "Creating retrieveSpecificTenderType request for ElraVan.");
        RetrieveSpecificTenderTypeRequest mfRequest = new RetrieveSpecificTenderTypeRequest();
        mfRequest.unserialize(requestDict);
        Log.d(LCAT, "Created retrieveSpecificTenderType request for ElraVan.");
        return mfRequest;
    }

    /**
     * Returns the request unchanged so that executeRequest can cast it back to
     * RetrieveSpecificTenderTypeRequest; a different Request subtype would throw
     * ClassCastException there.
     */
    protected Object createLorvolorRequest(Request mfRequest) {
        return mfRequest;
    }

    protected Response createMFResponse(Object lorvolorResponse) {
        // Null stays the result for any state other than ERROR or SUCCESS.
        Response mfResponse = null;
        switch (state) {
            case ERROR:
                LorvolorException exception = (LorvolorException) lorvolorResponse;
                mfResponse = new ErrorResponse("RetrieveAllTenderTypes", exception);
                break;

            case SUCCESS:
                RetrieveSpecificTenderTypeResponse specificTenderTypeResponse =
                    new RetrieveSpecificTenderTypeResponse();
                // Within this class SUCCESS is set only in onRetrieveSpecificTenderTypeSuccess,
                // always with a TenderType, which is what makes this cast hold.
                TenderType lorvolorTenderType = (TenderType) lorvolorResponse;
                // Fully qualified because the imported TenderType is the service's domain class;
                // the transformer builds the app-model class with the same simple name.
                com.elravan.lorvolor.model.TenderType mfTenderType =
                    LorvolorMFTransformer.createMFTenderType(lorvolorTenderType);
                specificTenderTypeResponse.setTenderType(mfTenderType);
                mfResponse = specificTenderTypeResponse;
                break;

            default:
                break;
        }
        return mfResponse;
    }

    protected void executeRequest(Object lorvolorRequest) {
        RetrieveSpecificTenderTypeRequest request =
            (RetrieveSpecificTenderTypeRequest) lorvolorRequest;
        // Argument order matters: the payment account type URI goes first and the network type URI
        // second.
        service.retrieveSpecificTenderType(request.getPaymentAccountTypeUri(),
            request.getPaymentAccountNetworkTypeUri());
    }
}
