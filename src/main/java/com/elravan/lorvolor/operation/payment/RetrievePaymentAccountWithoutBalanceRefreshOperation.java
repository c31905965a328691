/*
 * Fetches a payment account's stored balance figures through the payment account management
 * service and reports them as an app-model AccountBalance. The KrollDict is unserialized into a
 * RetrievePaymentAccountWithoutBalanceRefreshRequest and passed through createLorvolorRequest
 * unchanged, and executeRequest sends only its payment account URI to the service. The account
 * that comes back is copied into an AccountBalance and routed through
 * onRefreshPaymentAccountBalanceSuccess, so both success paths end in the same place. There
 * SUCCESS is recorded in the inherited state field and the balance goes to handleResponse. The
 * error callback sets ERROR instead, and createMFResponse reads state to choose between an
 * ErrorResponse and the balance response.
 */
package com.elravan.lorvolor.operation.payment;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.payment.RetrievePaymentAccountWithoutBalanceRefreshRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.payment.RetrievePaymentAccountWithoutBalanceRefreshResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.BillingAddressList;
import com.lorvolor.android.core.domain.PaymentAccountAdded;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentAccountFilters;
import com.lorvolor.android.core.domain.account.AccountBalance;
import com.lorvolor.android.core.domain.account.DetailedPaymentAccount;
import com.lorvolor.android.core.domain.account.PaymentAccountData;
import com.lorvolor.android.core.domain.account.TenderType;
import com.lorvolor.android.core.domain.account.TenderTypeList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.account.IPaymentAccountBalanceRefreshListener;
import com.lorvolor.android.ui.service.account.IPaymentAccountManagementService;

import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * Retrieves a payment account without refreshing its balance, listening on the balance refresh
 * listener. The service's onRetrievePaymentAccountWithoutBalanceRefreshSuccess is turned into an
 * AccountBalance for onRefreshPaymentAccountBalanceSuccess. Every other success callback is empty.
 */
public class RetrievePaymentAccountWithoutBalanceRefreshOperation extends AbstractServiceOperation implements
    IPaymentAccountBalanceRefreshListener {
    /**
     * Log tag taken from the simple class name.
     */
    private static final String LCAT = RetrievePaymentAccountWithoutBalanceRefreshOperation.class.getSimpleName();

    /**
     * Set by the constructor and read only by executeRequest.
     */
    private IPaymentAccountManagementService service;

    public RetrievePaymentAccountWithoutBalanceRefreshOperation(KrollModule module, IPaymentAccountManagementService service) {
        super(module);
        this.service = service;
    }


    /**
     * These empty callbacks leave state untouched and produce no response if called.
     */
    public void onAddPaymentAccountSuccess(DetailedPaymentAccount detailedPaymentAccount) {
    }

    public void onRetrieveAllPaymentAccountsSuccess(List<PaymentAccountData> lorvolorPaymentAccountDataList) {
    }

    public void onRetrieveAllTenderTypesSuccess(TenderTypeList allTenderTypes) {
    }

    public void onRetrievePaymentAccountSuccess(PaymentAccountData paymentAccountData) {
    }

    public void onRetrieveSpecificTenderTypeSuccess(TenderType tenderType) {
    }

    public void onUpdatePaymentAccountSuccess(DetailedPaymentAccount detailedPaymentAccount) {
    }

    public void onAddPaymentAccountSuccess(PaymentAccountAdded paymentAccountAdded) {
    }

    public void onDeletePaymentAccountSuccess() {
    }

    public void onPaymentAccountBillingAddressRetrievalSuccess(BillingAddressList billingAddressList) {
    }

    public void onPaymentAccountConfigurationRetrievalSuccess(PaymentAccountFilters paymentAccountFilters) {
    }

    /**
     * This error callback is shared. ERROR is set before the exception is passed on, so
     * createMFResponse casts it to LorvolorException.
     */
    public void onPaymentAccountManagerError(LorvolorException e) {
        Log.e(LCAT, "Retrieve payment account without balance update error", e);
        state = ResponseState.ERROR;
        handleResponse(e);
    }

    public void onPaymentAccountRetrievalSuccess(PaymentAccountComplete paymentAccount) {
    }

    public void onPaymentAccountsRetrievalSuccess(List<PaymentAccountComplete> paymentAccounts) {
    }

    public void onUpdatePaymentAccountSuccess() {
    }

    public void onVerifyPaymentAccountSuccess() {
    }

    /**
     * A refreshed account arriving here is dropped; only the balance callback and the
     * without-refresh callback lead to a response.
     */
    public void onRefreshPaymentAccountSuccess(PaymentAccountComplete paymentAccountComplete) {
    }

    /**
     * There is no null check: a null account throws NullPointerException at the first getter,
     * before any state is set.
     */
    public void onRetrievePaymentAccountWithoutBalanceRefreshSuccess(PaymentAccountComplete paymentAccountComplete) {
        // The service answers with the account; its stored balance is reported as a balance.
        AccountBalance accountBalance = new AccountBalance();
        // The URI is kept so that the balance response still identifies which account it belongs
        // to.
        accountBalance.setPaymentAccountUri(paymentAccountComplete.getAccountUri());
        // Balance and credit are copied exactly as the service returned them, with no
        // recalculation; an account reporting 40 available and 500 credit gives a balance holding
        // the same 40 and 500.
        accountBalance.setAvailableBalance(paymentAccountComplete.getAvailableBalance());
        accountBalance.setAvailableCredit(paymentAccountComplete.getAvailableCredit());
        // Routing through the balance callback, rather than calling handleResponse directly, keeps
        // one place that sets SUCCESS and logs the outcome.
        onRefreshPaymentAccountBalanceSuccess(accountBalance);
    }

    /**
     * The payment account URI later read by executeRequest is whatever unserialize extracts from
     * this dictionary.
     */
    protected Request createMFRequest(KrollDict request) {
        RetrievePaymentAccountWithoutBalanceRefreshRequest accountRequest =
            new RetrievePaymentAccountWithoutBalanceRefreshRequest();
        accountRequest.unserialize(request);
        return accountRequest;
    }

    /**
     * Identity mapping. executeRequest casts the result back to
     * RetrievePaymentAccountWithoutBalanceRefreshRequest, so any other Request type fails there
     * with ClassCastException.
     */
    protected Object createLorvolorRequest(Request request) {
        return request;
    }

    /**
     * The SUCCESS branch expects an AccountBalance, matching the payload of
     * onRefreshPaymentAccountBalanceSuccess, and puts the converted balance in the response. ERROR
     * expects a LorvolorException. Any other state returns null, and a payload that does not match
     * state throws ClassCastException.
     */
    protected Response createMFResponse(Object response) {
        // Stays null, and is returned as null, when state is neither ERROR nor SUCCESS.
        Response mfResponse = null;
        switch (state) {
            case ERROR:
                LorvolorException exception = (LorvolorException) response;
                mfResponse = new ErrorResponse("RefreshPaymentAccountBalance", exception);
                break;

            case SUCCESS:
                AccountBalance accountBalance = (AccountBalance) response;
                // Fully qualified because the imported AccountBalance is the service domain class;
                // the transformer converts it to the app-model class with the same simple name.
                com.elravan.lorvolor.model.AccountBalance mfAccountBalance =
                    LorvolorMFTransformer.createMFAccountBalance(accountBalance);
                RetrievePaymentAccountWithoutBalanceRefreshResponse retrieveAccountResponse =
                    new RetrievePaymentAccountWithoutBalanceRefreshResponse();
                retrieveAccountResponse.setAccountBalance(mfAccountBalance);
                mfResponse = retrieveAccountResponse;
                break;

            default:
                break;
        }
        return mfResponse;
    }

    protected void executeRequest(Object requestObj) {
        RetrievePaymentAccountWithoutBalanceRefreshRequest accountRequest =
            (RetrievePaymentAccountWithoutBalanceRefreshRequest) requestObj;
        // Only the URI is taken from the request for this call.
        service.retrievePaymentAccountWithoutBalanceRefresh(accountRequest.getPaymentAccountUri());
    }

    /**
     * Serves both the listener's balance refresh result and the converted account from the
     * without-refresh callback, so its argument must be an AccountBalance to match the cast in
     * createMFResponse.
     */
    public void onRefreshPaymentAccountBalanceSuccess(AccountBalance accountBalance) {
        Log.d(LCAT, "Retrieve payment account without balance refresh successful.");
        state = ResponseState.SUCCESS;
        handleResponse(accountBalance);
    }
}
