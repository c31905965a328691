/*
 * Connects a Kroll module request to the payment account management service's configuration lookup
 * and turns the answer into an app-model response. createMFRequest unserializes the incoming
 * KrollDict into a RetrievePaymentAccountConfigurationsRequest, createLorvolorRequest hands that
 * object on untouched, and executeRequest starts the lookup without reading it. The answer comes
 * back through listener callbacks, and only the configuration success callback and the shared
 * error callback act on it. Each of those two records a ResponseState in the inherited state field
 * and passes its raw payload to handleResponse. createMFResponse later picks the conversion from
 * that state, so the state and the payload type must agree.
 */
package com.elravan.lorvolor.operation.payment;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.payment.RetrievePaymentAccountConfigurationsRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.payment.RetrievePaymentAccountConfigurationsResponse;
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

/**
 * Each instance keeps one service and reads and writes the inherited state field, so a later
 * callback on the same instance overwrites the state left by an earlier one.
 */
public class RetrievePaymentAccountConfigurationsOperation extends AbstractServiceOperation implements
    IPaymentAccountManagementMetaDataListener {
    private static final String LCAT = RetrievePaymentAccountConfigurationsOperation.class.getSimpleName();

    /**
     * Supplied by the constructor and used only by executeRequest.
     */
    private IPaymentAccountManagementService service;

    public RetrievePaymentAccountConfigurationsOperation(KrollModule module, IPaymentAccountManagementService service) {
        super(module);
        this.service = service;
    }

    /**
     * These empty callbacks change no state and produce no response if invoked, so results of
     * other service calls are dropped by this operation.
     */
    public void onDeletePaymentAccountSuccess() {
    }

    public void onUpdatePaymentAccountSuccess() {
    }

    public void onVerifyPaymentAccountSuccess() {
    }

    public void onAddPaymentAccountSuccess(DetailedPaymentAccount paymentAccount) {
    }

    public void onUpdatePaymentAccountSuccess(DetailedPaymentAccount paymentAccount) {
    }

    public void onPaymentAccountsRetrievalSuccess(List<PaymentAccountComplete> paymentAccounts) {
    }

    public void onPaymentAccountRetrievalSuccess(PaymentAccountComplete paymentAccount) {
    }

    public void onPaymentAccountBillingAddressRetrievalSuccess(BillingAddressList billingAddresses) {
    }

    /**
     * The filters are passed on in their service form; conversion to the app model happens only in
     * the SUCCESS branch of createMFResponse.
     */
    public void onPaymentAccountConfigurationRetrievalSuccess(PaymentAccountFilters paymentAccountFilters) {
        Log.d(LCAT, "Retrieved payment account configurations successfully.");
        state = ResponseState.SUCCESS;
        handleResponse(paymentAccountFilters);
    }

    public void onAddPaymentAccountSuccess(PaymentAccountAdded paymentAccountAdded) {
    }

    /**
     * This error callback is shared by every call on the service. ERROR is set first so
     * createMFResponse treats the payload as a LorvolorException.
     */
    public void onPaymentAccountManagerError(LorvolorException e) {
        Log.e(LCAT, "Retrieving payment accounts error.", e);
        state = ResponseState.ERROR;
        handleResponse(e);
    }

    public void onRetrieveAllPaymentAccountsSuccess(List<PaymentAccountData> lorvolorPaymentAccountDataList) {
    }

    public void onRetrieveAllTenderTypesSuccess(TenderTypeList allTenderTypes) {
    }

    public void onRetrievePaymentAccountSuccess(PaymentAccountData paymentAccountData) {
    }

    public void onRetrieveSpecificTenderTypeSuccess(TenderType tenderType) {
    }

    /**
     * Only the dictionary's contents, as read by unserialize, vary; the request type is fixed for
     * this operation.
     */
    protected Request createMFRequest(KrollDict requestDict) {
        Log.d(LCAT, "Creating retrievingPaymentaccountConfigurations request for ElraVan.");
        RetrievePaymentAccountConfigurationsRequest mfRequest = new RetrievePaymentAccountConfigurationsRequest();
        mfRequest.unserialize(requestDict);
        Log.d(LCAT, "Created retrievingPaymentaccountConfigurations request for ElraVan.");
        return mfRequest;
    }

    /**
     * Returns the same request instance without conversion; executeRequest ignores it anyway.
     */
    protected Object createLorvolorRequest(Request mfRequest) {
        return mfRequest;
    }

    /**
     * The result is built from state. ERROR expects a LorvolorException and SUCCESS expects
     * PaymentAccountFilters. Any other state returns null. A payload whose type does not match the
     * current state throws ClassCastException.
     */
    protected Response createMFResponse(Object lorvolorResponse) {
        // Starting from null is what makes the default branch return null for any state other than
        // ERROR or SUCCESS.
        Response mfResponse = null;

        switch (state) {
            case ERROR:
                LorvolorException exception = (LorvolorException) lorvolorResponse;
                mfResponse = new ErrorResponse("RetrievePaymentAccountConfigurations", exception);
                break;

            case SUCCESS:
                RetrievePaymentAccountConfigurationsResponse paymentAccountConfResponse = new RetrievePaymentAccountConfigurationsResponse();
                PaymentAccountFilters lorvolorAccountFilters = (PaymentAccountFilters) lorvolorResponse;
                // Fully qualified because the imported PaymentAccountFilters is the service's
                // domain class with the same simple name; the transformer maps one to the other.
                com.elravan.lorvolor.model.PaymentAccountFilters mfAccountFilters = LorvolorMFTransformer
                    .createMFAccountFilters(lorvolorAccountFilters);
                paymentAccountConfResponse.setPaymentAccountConfigurations(mfAccountFilters);
                mfResponse = paymentAccountConfResponse;
                break;

            default:
                break;
        }

        return mfResponse;
    }

    /**
     * The service call takes no arguments, so whatever the unserialized request holds has no
     * effect on the lookup; within this class only onPaymentAccountConfigurationRetrievalSuccess
     * and onPaymentAccountManagerError turn a result into a response.
     */
    protected void executeRequest(Object lorvolorRequest) {
        service.retrievePaymentAccountConfigurations();
    }
}
