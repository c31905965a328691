/*
 * Fetches one payment account by URI through the payment account management service and reports it
 * as an app-model Account. createMFRequest unserializes the KrollDict into a
 * RetrievePaymentAccountRequest, createLorvolorRequest returns that same object, and
 * executeRequest casts it back to read the account URI and metadata flag for the service call.
 * onRetrieveDevices-free note aside, onRetrievePaymentAccountSuccess and the shared error callback
 * are the only listener methods with bodies. Each sets the inherited state field before calling
 * handleResponse, and createMFResponse uses that state to decide how to read the payload.
 */
package com.elravan.lorvolor.operation.payment;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.Account;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.payment.RetrievePaymentAccountRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.payment.RetrievePaymentAccountResponse;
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

public class RetrievePaymentAccountOperation extends AbstractServiceOperation implements
    IPaymentAccountManagementMetaDataListener {
    private static final String LCAT = RetrievePaymentAccountOperation.class.getSimpleName();

    /**
     * Set once in the constructor; executeRequest is its only user.
     */
    private IPaymentAccountManagementService service;

    public RetrievePaymentAccountOperation(KrollModule module, IPaymentAccountManagementService service) {
        super(module);
        this.service = service;
    }

    /**
     * Empty listener callbacks: results delivered through them leave state unchanged and produce
     * no response from this operation.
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

    /**
     * The PaymentAccountData is handed on unconverted; the SUCCESS branch of createMFResponse maps
     * it to an Account.
     */
    public void onRetrievePaymentAccountSuccess(PaymentAccountData paymentAccountData) {
        Log.d(LCAT, "Retrieved payment account successfully.");
        state = ResponseState.SUCCESS;
        handleResponse(paymentAccountData);
    }

    /**
     * This callback is shared across all service calls. Setting ERROR first makes createMFResponse
     * cast the payload to LorvolorException.
     */
    public void onPaymentAccountManagerError(LorvolorException e) {
        Log.e(LCAT, "Retrieving payment account error.", e);
        state = ResponseState.ERROR;
        handleResponse(e);
    }

    public void onRetrieveAllPaymentAccountsSuccess(List<PaymentAccountData> lorvolorPaymentAccountDataList) {
    }

    public void onRetrieveSpecificTenderTypeSuccess(TenderType tenderType) {
    }

    public void onRetrieveAllTenderTypesSuccess(TenderTypeList allTenderTypes) {
    }

    /**
     * The account URI and metadata flag that executeRequest reads come from whatever unserialize
     * takes out of this dictionary.
     */
    protected Request createMFRequest(KrollDict requestDict) {
        Log.d(LCAT, "Creating retrievingPaymentAccount request for ElraVan.");
        RetrievePaymentAccountRequest mfRequest = new RetrievePaymentAccountRequest();
        mfRequest.unserialize(requestDict);
        Log.d(LCAT, "Created retrievingPaymentAccount request for ElraVan.");
        return mfRequest;
    }

    /**
     * Returns the input unchanged, so the cast in executeRequest holds only when the object it
     * receives is the RetrievePaymentAccountRequest built by createMFRequest; any other Request
     * subtype throws ClassCastException there.
     */
    protected Object createLorvolorRequest(Request mfRequest) {
        return mfRequest;
    }

    protected Response createMFResponse(Object lorvolorResponse) {
        // Logging the state first records in the log which branch the following switch takes.
        Log.d(LCAT, "Response state for 'RetrievePaymentAccount'=" + state);
        // Left null for any state other than ERROR or SUCCESS, and then returned as null.
        Response mfResponse = null;

        switch (state) {
            case ERROR:
                LorvolorException exception = (LorvolorException) lorvolorResponse;
                mfResponse = new ErrorResponse("RetrievePaymentAccount", exception);
                break;

            case SUCCESS:
                RetrievePaymentAccountResponse paymentAccountResponse = new RetrievePaymentAccountResponse();
                // Within this class SUCCESS is set only by onRetrievePaymentAccountSuccess, always
                // together with a PaymentAccountData, which is what keeps this cast valid.
                PaymentAccountData lorvolorAccountData = (PaymentAccountData) lorvolorResponse;
                Account mfAccount = LorvolorMFTransformer.createMFAccountFromPaymentAccountData(lorvolorAccountData);
                paymentAccountResponse.setPaymentAccount(mfAccount);
                mfResponse = paymentAccountResponse;
                break;

            default:
                break;
        }

        return mfResponse;
    }

    protected void executeRequest(Object lorvolorRequest) {
        RetrievePaymentAccountRequest request = (RetrievePaymentAccountRequest) lorvolorRequest;
        Log.d(LCAT, "RetrievePaymentAccount uri=" + request.getAccountUri() +
                    ", flag 'metadataIncluded'=" + request.isMetaDataIncluded());
        // The URI is passed first and the metadata flag second, matching the service method's
        // parameter order.
        service.retrievePaymentAccount(request.getAccountUri(), request.isMetaDataIncluded());
    }
}
