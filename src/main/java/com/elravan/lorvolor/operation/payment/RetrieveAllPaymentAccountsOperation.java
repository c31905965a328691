/*
 * Asks the payment account management service for every payment account and reports the result to
 * the script layer as one ElraVan response. createMFRequest unserializes the script values,
 * createLorvolorRequest passes the same object on, and executeRequest forwards its metadata flag
 * to start the retrieval. On success, onRetrieveAllPaymentAccountsSuccess logs the data group of
 * each additional-data entry, records SUCCESS and hands the list on. The error callback records
 * ERROR and hands on the exception. createMFResponse uses that inherited state to choose how to
 * cast the payload and which response to build.
 */
package com.elravan.lorvolor.operation.payment;

import android.util.Log;

import com.elravan.lorvolor.common.LorvolorMFTransformer;
import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.Account;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.request.payment.RetrieveAllPaymentAccountsRequest;
import com.elravan.lorvolor.model.response.ErrorResponse;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.model.response.payment.RetrieveAllPaymentAccountsResponse;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.BillingAddressList;
import com.lorvolor.android.core.domain.PaymentAccountAdded;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentAccountFilters;
import com.lorvolor.android.core.domain.account.AdditionalData;
import com.lorvolor.android.core.domain.account.DetailedPaymentAccount;
import com.lorvolor.android.core.domain.account.PaymentAccountData;
import com.lorvolor.android.core.domain.account.PaymentAccountMetaData;
import com.lorvolor.android.core.domain.account.TenderType;
import com.lorvolor.android.core.domain.account.TenderTypeList;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.account.IPaymentAccountManagementMetaDataListener;
import com.lorvolor.android.ui.service.account.IPaymentAccountManagementService;

import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * Fetches every payment account and converts them to ElraVan accounts. Completion arrives only
 * through onRetrieveAllPaymentAccountsSuccess or the error callback.
 * onPaymentAccountsRetrievalSuccess is a different callback and is left empty here, so it never
 * finishes this operation.
 */
public class RetrieveAllPaymentAccountsOperation extends
        AbstractServiceOperation implements IPaymentAccountManagementMetaDataListener {
    /**
     * Log tag, the simple class name, shared by all of this operation's log lines.
     */
    private static final String LCAT = RetrieveAllPaymentAccountsOperation.class
            .getSimpleName();

    /**
     * Service that executeRequest calls; it is set once in the constructor.
     */
    private IPaymentAccountManagementService service;

    public RetrieveAllPaymentAccountsOperation(KrollModule module,
            IPaymentAccountManagementService service) {
        super(module);

        this.service = service;
    }

    @Override
    protected Request createMFRequest(KrollDict requestValues) {
        Log.d(LCAT, "Creating retrievingPaymentaccounts request for ElraVan.");

        RetrieveAllPaymentAccountsRequest request = new RetrieveAllPaymentAccountsRequest();

        // The request's fields come from the script dictionary here, including the flag that
        // executeRequest later reads through isMetaDataIncluded.
        request.unserialize(requestValues);

        Log.d(LCAT, "Created retrievingPaymentaccounts request for ElraVan.");

        return request;
    }

    @Override
    protected Object createLorvolorRequest(Request request) {
        // The ElraVan request is passed through unchanged, so executeRequest receives a
        // RetrieveAllPaymentAccountsRequest and casts it back.
        return request;
    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        // The logged state shows which branch follows. A state other than ERROR or SUCCESS matches
        // no case, and the method returns null.
        Log.d(LCAT, "RetrievePaymentAccounts state=" + state);
        Response mfResponse = null;
        switch (state) {
        case ERROR:
            LorvolorException exception = (LorvolorException) lorvolorResponse;
            ErrorResponse errorResponse = new ErrorResponse(
                    "RetrieveAllPaymentAccounts", exception);
            mfResponse = errorResponse;
            break;
        case SUCCESS:
            RetrieveAllPaymentAccountsResponse retrieveAllPaymentAccounts = new RetrieveAllPaymentAccountsResponse();
            // On success the payload is the PaymentAccountData list from
            // onRetrieveAllPaymentAccountsSuccess, not the PaymentAccountComplete list the refresh
            // operation receives, hence the data-based transformer.
            List<PaymentAccountData> lorvolorAccountDataList = (List<PaymentAccountData>) lorvolorResponse;
            List<Account> mfAccounts = LorvolorMFTransformer
                    .createMFAccountListFromPaymentAccountData(lorvolorAccountDataList);

            retrieveAllPaymentAccounts.setPaymentAccounts(mfAccounts);
            mfResponse = retrieveAllPaymentAccounts;

            break;
        }

        return mfResponse;
    }

    @Override
    protected void executeRequest(Object lorvolorRequest) {
        RetrieveAllPaymentAccountsRequest request = (RetrieveAllPaymentAccountsRequest) lorvolorRequest;

        Log.d(LCAT, "Executing request for retrieving all payment accounts");
        // The metadata flag is forwarded unchanged. The accounts arrive later through
        // onRetrieveAllPaymentAccountsSuccess rather than as a value of this call.
        service.retrieveAllPaymentAccounts(request.isMetaDataIncluded());

    }

    @Override
    public void onAddPaymentAccountSuccess(PaymentAccountAdded arg0) {

    }

    @Override
    public void onDeletePaymentAccountSuccess() {

    }

    @Override
    public void onPaymentAccountBillingAddressRetrievalSuccess(
            BillingAddressList arg0) {

    }

    @Override
    public void onPaymentAccountConfigurationRetrievalSuccess(
            PaymentAccountFilters arg0) {

    }

    @Override
    public void onPaymentAccountManagerError(LorvolorException e) {
        Log.e(LCAT, "Retrieving payment accounts error.", e);
        // State is set before the exception is handed on, because createMFResponse casts its
        // payload according to state. The state must describe this payload first.
        state = ResponseState.ERROR;

        this.handleResponse(e);

    }

    @Override
    public void onPaymentAccountRetrievalSuccess(PaymentAccountComplete arg0) {

    }

    @Override
    public void onPaymentAccountsRetrievalSuccess(List<PaymentAccountComplete> arg0) {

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

    @Override
    public void onRetrieveAllPaymentAccountsSuccess(
            List<PaymentAccountData> paymentAccountsList) {
        
        // Builds one debug line for each additional-data entry across all accounts before
        // completing. For example, two accounts with one entry each, one of which has no
        // definition, produce one DataGroup line and one null-metadata line.
        StringBuffer sb = new StringBuffer();
        for(PaymentAccountData paymentAccountData: paymentAccountsList){
            List<AdditionalData> addDataList = paymentAccountData.getAdditionalData();
            for(AdditionalData aData: addDataList){
               PaymentAccountMetaData metaData = aData.getDefinition();
               // A missing definition is logged instead of dereferenced, so entries without
               // metadata do not stop the walk.
               if(metaData != null){
                  sb.append("DataGroup===>").append(metaData.getDataGroup()).append("\\n");
               } else {
                  sb.append("PaymentAccountMetaData is null!\\n");
               }
            }
        }
        
        Log.d(LCAT, sb.toString());
        Log.d(LCAT, "Retrieved payment accounts successfully.");
        // Success is recorded only after the whole logging walk, and then the same list is handed
        // on for createMFResponse to convert.
        state = ResponseState.SUCCESS;
        this.handleResponse(paymentAccountsList);

    }
}
