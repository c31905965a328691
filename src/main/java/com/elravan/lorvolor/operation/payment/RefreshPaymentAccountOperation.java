/*
 * Sends a list of payment accounts from the script layer to the payment account management service
 * for refresh, and turns the service's callback into one ElraVan response. createMFRequest
 * unserializes the script values into a RefreshPaymentAccountsRequest, and createLorvolorRequest
 * passes that same object on. executeRequest then converts its account list and calls
 * refreshPaymentAccounts. The outcome arrives asynchronously through the listener, where a
 * callback records the inherited state and hands its payload to handleResponse. createMFResponse
 * picks its cast from that state, so the state and the payload must always match.
 */
package com.elravan.lorvolor.operation.payment;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.MFLorvolorTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.Account;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.payment.RefreshPaymentAccountsRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.payment.RefreshPaymentAccountsResponse;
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
 * Bridges a refresh call on the payment account service to a single ElraVan response. It
 * registers as the account-management listener, and only the error callback and
 * onPaymentAccountsRetrievalSuccess act. Every other callback is left empty, so those events never
 * finish this operation.
 */
public class RefreshPaymentAccountOperation extends AbstractServiceOperation
        implements IPaymentAccountManagementMetaDataListener {

    /**
     * Log tag, the simple class name, used by every debug and error line this operation writes.
     */
    private static final String LCAT = RefreshPaymentAccountOperation.class
            .getSimpleName();

    /**
     * Service that executeRequest calls; it is set once in the constructor and never replaced
     * here.
     */
    private IPaymentAccountManagementService service;

    public RefreshPaymentAccountOperation(KrollModule module,
            IPaymentAccountManagementService service) {
        // The Kroll module goes to the superclass; this class itself keeps only the service.
        super(module);
        this.service = service;
    }

    @Override
    protected Request createMFRequest(KrollDict requestValues) {
        Log.d(LCAT, "Creating refreshPaymentaccounts request for ElraVan.");

        RefreshPaymentAccountsRequest request = new RefreshPaymentAccountsRequest();

        // Copies the script-side dictionary into the request, which is where the account list read
        // later by executeRequest comes from.
        request.unserialize(requestValues);

        Log.d(LCAT, "Created refreshPaymentaccounts request for ElraVan.");

        return request;
    }

    @Override
    protected Object createLorvolorRequest(Request request) {
        // No separate service request is built: the ElraVan request object itself is passed on,
        // which is why executeRequest casts its argument back to RefreshPaymentAccountsRequest.
        return request;
    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        Response mfResponse = null;

        // The branch follows the state set by the callback. ERROR means the payload is the
        // LorvolorException from onPaymentAccountManagerError, and SUCCESS means it is the account
        // list from onPaymentAccountsRetrievalSuccess. Any other state matches no case, and the
        // method returns null.
        switch (state) {
        case ERROR:
            LorvolorException exception = (LorvolorException) lorvolorResponse;
            // The label names the failed call, so the error response identifies which operation
            // produced it.
            ErrorResponse errorResponse = new ErrorResponse(
                    "RefreshPaymentAccounts", exception);
            mfResponse = errorResponse;
            break;
        case SUCCESS:
            List<PaymentAccountComplete> lorvolorAccounts = (List<PaymentAccountComplete>) lorvolorResponse;
            // Conversion back to ElraVan Account objects uses the shared transformer, the opposite
            // direction from the one executeRequest uses.
            List<Account> mfAccounts = LorvolorMFTransformer.createMFAccountListFromPaymentAccountComplete(lorvolorAccounts);

            RefreshPaymentAccountsResponse refreshPaymentAccounts = new RefreshPaymentAccountsResponse();
            refreshPaymentAccounts.setPaymentAccounts(mfAccounts);
            mfResponse = refreshPaymentAccounts;

            break;
        }

        return mfResponse;
    }

    @Override
    protected void executeRequest(Object lorvolorRequest) {
        RefreshPaymentAccountsRequest request = (RefreshPaymentAccountsRequest) lorvolorRequest;

        // The request's ElraVan accounts are converted to the service's PaymentAccountComplete
        // form before the call. The refreshed accounts come back later through
        // onPaymentAccountsRetrievalSuccess, not as a value of this call.
        List<PaymentAccountComplete> lorvolorAccounts = MFLorvolorTransformer.createLorvolorPaymentAccountCompleteList(request.getPaymentAccountsList());

        service.refreshPaymentAccounts(lorvolorAccounts);
    }

    @Override
    public void onAddPaymentAccountSuccess(PaymentAccountAdded accountAdded) {

    }

    @Override
    public void onDeletePaymentAccountSuccess() {

    }

    @Override
    public void onPaymentAccountBillingAddressRetrievalSuccess(
            BillingAddressList addresses) {

    }

    @Override
    public void onPaymentAccountConfigurationRetrievalSuccess(
            PaymentAccountFilters arg0) {

    }

    @Override
    public void onPaymentAccountManagerError(LorvolorException e) {
        Log.e(LCAT, "Refreshing payment accounts error.", e);
        // State is set before handing on the exception because createMFResponse casts the payload
        // according to state. A leftover SUCCESS would treat the exception as an account list.
        state = ResponseState.ERROR;

        this.handleResponse(e);
    }

    @Override
    public void onPaymentAccountRetrievalSuccess(PaymentAccountComplete arg0) {

    }

    @Override
    public void onPaymentAccountsRetrievalSuccess(
            List<PaymentAccountComplete> accountsList) {
        Log.d(LCAT, "Refreshed payment accounts successfully.");
        // Marks success before passing the list on, so createMFResponse casts the payload to a
        // PaymentAccountComplete list and builds a RefreshPaymentAccountsResponse.
        state = ResponseState.SUCCESS;
        this.handleResponse(accountsList);

    }

    @Override
    public void onUpdatePaymentAccountSuccess() {

    }

    @Override
    public void onVerifyPaymentAccountSuccess() {

    }

    @Override
    public void onAddPaymentAccountSuccess(DetailedPaymentAccount arg0) {
        
    }

    @Override
    public void onRetrieveAllPaymentAccountsSuccess(List<PaymentAccountData> arg0) {
        
    }

    @Override
    public void onRetrieveAllTenderTypesSuccess(TenderTypeList arg0) {
        
    }

    @Override
    public void onRetrievePaymentAccountSuccess(PaymentAccountData arg0) {
        
    }

    @Override
    public void onRetrieveSpecificTenderTypeSuccess(TenderType arg0) {
        
    }

    @Override
    public void onUpdatePaymentAccountSuccess(DetailedPaymentAccount arg0) {
        
    }

}
