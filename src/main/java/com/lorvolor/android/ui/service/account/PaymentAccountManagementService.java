package com.lorvolor.android.ui.service.account;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.BillingAddressList;
import com.lorvolor.android.core.domain.PaymentAccount;
import com.lorvolor.android.core.domain.PaymentAccountAdded;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentAccountFilters;
import com.lorvolor.android.core.domain.PaymentAccountImageFilter;
import com.lorvolor.android.core.domain.PaymentAccountImageList;
import com.lorvolor.android.core.domain.PaymentAccountInfo;
import com.lorvolor.android.core.domain.PaymentAccountSuccess;
import com.lorvolor.android.core.domain.PaymentAccountVerification;
import com.lorvolor.android.core.domain.account.AccountBalance;
import com.lorvolor.android.core.domain.account.DetailedPaymentAccount;
import com.lorvolor.android.core.domain.account.PaymentAccountData;
import com.lorvolor.android.core.domain.account.TenderType;
import com.lorvolor.android.core.domain.account.TenderTypeList;
import com.lorvolor.android.core.domain.provisioncard.ProvisionCard;
import com.lorvolor.android.core.domain.provisioncard.ProvisionCardResponse;
import com.lorvolor.android.core.enums.PaymentAccountSortField;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.PaymentAccountManagerFacade;
import com.lorvolor.android.core.service.PaymentAccountManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

import java.util.ArrayList;
import java.util.List;

/**
 * A thin Wrapper service for exposing the PaymentAccount management operations of the Core SDK and
 * dispatch on the result events to interested onlookers.
 * <p/>
 * Developers can retrieve the {@link com.lorvolor.android.core.facade.PaymentAccountManagerFacade} instance and invoke
 * operations on Payment Accounts like:
 * <ol>
 * <li> Retrieving the list of Payment Accounts </li>
 * <li> Retrieving a single Payment Account </li>
 * <li> Adding a new Payment Account </li>
 * <li> Refresh Payment Account (Balance) </li>
 * <li> Delete a Payment Accounts </li>
 * <li> Verify a Payment Accounts </li>
 * <li> Update a Payment Accounts </li>
 * <li> Retrieve the Payment Account Configurations </li>
 * <li> Retrieve the Payment Account Billing Addresses </li>
 * </ol>
 *
 * Additionally developers can register an {@link IPaymentAccountManagementListener} to listen for results of the async calls
 * within the {@link com.lorvolor.android.core.facade.PaymentAccountManagerFacade} Facade.
 *
 * @see com.lorvolor.android.core.facade.PaymentAccountManagerFacade
 * @see IPaymentAccountManagementListener
 */
public class PaymentAccountManagementService extends AbstractUIService implements IPaymentAccountManagementService {

    private PaymentAccountManagerFacade paymentAccountManagerFacade = null;
    private PaymentAccountManagerService paymentAccountManagerService = null;

    /**
     * A single listener slot shared by every operation. Setting a new listener replaces the old
     * one, and results are delivered to whichever listener is set when a task finishes, not when
     * it started.
     */
    private IPaymentAccountManagementListener paymentAccountRetrieveListener = null;

    /**
     * Task codes only need to be distinct from each other. They select the branch in
     * doInBackground and onPostExecute and are never sent to the listener.
     */
    private final int RETRIEVE_ACCOUNT_BY_ACCOUNT_URI_AND_PAYMENT_TYPE_TASK = 1001;
    private final int REFRESH_SELECTED_ACCOUNT_LIST_TASK = 1002;
    private final int RETRIEVE_ACCOUNT_LIST_TASK = 1003;
    private final int RETRIEVE_ACCOUNT_CONFIGURATIONS_TASK = 1005;
    private final int RETRIEVE_ACCOUNT_BILLINGADDRESSES_TASK = 1006;
    private final int ADD_ACCOUNT_TASK = 1007;
    private final int DELETE_ACCOUNT_TASK = 1008;
    private final int VERIFY_ACCOUNT_TASK = 1009;
    private final int UPDATE_ACCOUNT_TASK = 1010;
    private final int RETRIEVE_ACCOUNT_BY_ACCOUNT_URI_TASK = 1011;
    private final int ADD_ACCOUNT_METADATA_TASK = 1012;
    private final int UPDATE_ACCOUNT_METADATA_TASK = 1013;
    private final int RETRIEVE_ALL_TENDER_TYPES_TASK = 1014;
    private final int RETRIEVE_SPECIFIC_TENDER_TYPES_TASK = 1015;
    private final int RETRIEVE_ALL_PAYMENT_ACCOUNTS_TASK = 1016;
    private final int RETRIEVE_SPECIFIC_PAYMENT_ACCOUNT_TASK = 1017;
    private final int REFRESH_PAYMENT_ACCOUNT_TASK = 1018;
    private final int RETRIEVE_PAYMENT_ACCOUNT_WITHOUT_BALANCE_REFRESH_TASK = 1019;
    private final int REFRESH_PAYMENT_ACCOUNT_BALANCE_TASK = 1020;
    private final int PROVISION_ACCOUNT_TASK = 1021;
    private final int RETRIEVE_ALL_TENDER_TYPES_PROVISIONING_ONLY_TASK = 1022;

    /**
     * Payload Class for holding data to and from AsyncTasks.
     */
    private static class Payload {
        /**
         * Selects the operation in both doInBackground and onPostExecute. Set only through the
         * constructor.
         */
        public int taskType = 0;
        public boolean includeMetaData = false;
        public String accountUri;
        /**
         * Set only in the catch block of doInBackground.
         */
        public boolean isError = false;
        public List<String> accountUris;
        /**
         * Input list for the refresh task. The refreshed accounts are written to
         * resultPaymentAccountList instead.
         */
        public List<PaymentAccountComplete> paymentAccountList;
        /**
         * Output list shared by the list tasks and the two single-account retrieval tasks.
         */
        public List<PaymentAccountComplete> resultPaymentAccountList;
        public DetailedPaymentAccount detailedPaymentAccount;
        public AccountBalance accountBalance;
        public Integer paymentType;
        public PaymentAccountInfo paymentAccountInfo;
        public PaymentAccountAdded paymentAccountAdded;
        public PaymentAccountVerification paymentAccountVerification;
        public PaymentAccountSuccess paymentAccountSuccess;
        public boolean isDeleted;
        public boolean isUpdated;
        public PaymentAccountFilters paymentAccountFilters;
        public BillingAddressList billingAddressList;
        public PaymentAccountSortField sortField;
        /**
         * Sort direction for the account list task, passed straight to the facade.
         */
        public boolean isAsending;
        public PaymentAccountData paymentAccountData;
        public TenderTypeList tenderTypeList;
        public TenderType tenderType;
        public PaymentAccountImageFilter paymentAccountImageFilter;
        public PaymentAccountImageList paymentAccountImageList;
        public String paymentAccountTypeUri;
        public String paymentAccountNetworkTypeUri;
        public List<PaymentAccountData> accountList;
        public PaymentAccount paymentAccount;
        public PaymentAccountComplete paymentAccountComplete;
        public ProvisionCard provisionCard;
        public ProvisionCardResponse provisionCardResponse ;
        /**
         * Input flag for the provisioning-only tender type task.
         */
        public boolean provisioningSupported ;
        /**
         * Every other field starts at its Java default until the calling method fills the inputs
         * for its task.
         */
        public Payload(int taskType) {
            this.taskType = taskType;
        }
    }

    @Override
    public void onCreate() {
        // Base-class setup runs before the facade is built.
        super.onCreate();
        // The core service is created first because the facade is constructed around it.
        paymentAccountManagerService = new PaymentAccountManagerService();
        this.paymentAccountManagerFacade = new PaymentAccountManagerFacade(this.paymentAccountManagerService);

        Log.d(TAG, "SERVICE CREATED: " + TAG);
    }

    /**
     * Clean up after Service is destroyed.
     */
    @Override
    protected void doCleanup() {
        // Nulling the facade makes any task that has not yet reached doInBackground return a null
        // payload, so no listener callback fires for it.
        this.paymentAccountRetrieveListener = null;
        this.paymentAccountManagerFacade = null;
        this.paymentAccountManagerService = null;
        Log.d(TAG, "Service cleaning up");
    }

    /**
     * Getter for {@link com.lorvolor.android.core.facade.PaymentAccountManagerFacade} facade instance.
     *
     * @return instance of {@link com.lorvolor.android.core.facade.PaymentAccountManagerFacade} facade.
     */
    public PaymentAccountManagerFacade getPaymentAccountManagerFacade() {
        return paymentAccountManagerFacade;
    }

    /**
     * Setter for {@link com.lorvolor.android.core.facade.PaymentAccountManagerFacade} facade.
     *
     * @param paymentAccountManagerFacade : PaymentAccountManagerFacade facade.
     */
    public void setPaymentAccountManagerFacade(PaymentAccountManagerFacade paymentAccountManagerFacade) {
        // doInBackground reads this field when the task runs, so a replacement affects tasks
        // already queued as well as later ones.
        this.paymentAccountManagerFacade = paymentAccountManagerFacade;
    }

    /**
     * Getter for {@link IPaymentAccountManagementListener} paymentAccountRetrieveListener.
     *
     * @return paymentAccountRetrieveListener - {@link IPaymentAccountManagementListener} registered by the calling client.
     */
    public IPaymentAccountManagementListener getPaymentAccountRetrieveListener() {
        return paymentAccountRetrieveListener;
    }


    /**
     * Setter for {@link IPaymentAccountManagementListener} paymentAccountRetrieveListener.
     *
     * @param paymentAccountRetrieveListener - {@link IPaymentAccountManagementListener} registered by the calling client.
     */
    @Override
    public void setPaymentAccountRetrieveListener(IPaymentAccountManagementListener paymentAccountRetrieveListener) {
        // onPostExecute reads this field when a task completes, so replacing the listener while a
        // task runs redirects that task's result to the new one.
        this.paymentAccountRetrieveListener = paymentAccountRetrieveListener;
    }

    /**
     * Removes the listener from the Service.
     */
    @Override
    public void removeListener() {
        // After removal, results of tasks still running are dropped, and any new request throws
        // LISTENER_NOT_FOUND until a listener is set again.
        this.paymentAccountRetrieveListener = null;
    }

    /**
     * This method retrieves the customer saved Payment Account list.
     *
     * @param sortField   - field based on which the resulting list should be sorted.
     * @param isAscending - 'true' resulting list will be in ascending order.
     * @throws LorvolorClientException if Listener is not set.
     */
    @Override
    public void retrieveCustomerPaymentAccountList(PaymentAccountSortField sortField, boolean isAscending) throws LorvolorClientException {
        // Rejecting the call before starting means every started task has a listener to report to.
        // Without a listener, the request is refused synchronously.
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }

        // Set before the task starts and cleared in onPostExecute. While it is true, cleanup on
        // destroy is deferred to the end of the task.
        operationInProgress = true;

        Payload payload = new Payload(RETRIEVE_ACCOUNT_LIST_TASK);
        payload.sortField = sortField;
        payload.isAsending = isAscending;

        // A new task is created per call because an AsyncTask instance can be executed only once.
        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method retrieves the customer saved Payment Account.
     *
     * @param accountUri  - Account URI of the Payment Account to be retrieved.
     * @param paymentType - Payment type of the Payment Account to be retrieved.
     * @throws LorvolorClientException if a parameter is missing or Listener is not set.
     */
    @Override
    @Deprecated
    public void retrieveCustomerPaymentAccount(String accountUri, Integer paymentType) throws LorvolorClientException {
        // Parameters are validated before the listener, so a missing URI or payment type is
        // reported with PARAM_REQUIRED even when no listener is set.
        if (null == accountUri) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_REQUIRED, "Parameter null",
                    "Account URI should be provided.");
        }
        // paymentType is a boxed Integer, so null is possible and is rejected here.
        if (null == paymentType) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_REQUIRED, "Parameter null",
                    "Payment type should be provided.");
        }
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }

        operationInProgress = true;
        Payload payload = new Payload(RETRIEVE_ACCOUNT_BY_ACCOUNT_URI_AND_PAYMENT_TYPE_TASK);
        payload.accountUri = accountUri;
        payload.paymentType = paymentType;

        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method refreshes the details of a selected list of Payment Accounts.
     *
     * @param paymentAccountsList - List of Payment Accounts to be refreshed.
     * @throws LorvolorClientException if Listener is not set.
     */
    @Override
    public void refreshPaymentAccounts(List<PaymentAccountComplete> paymentAccountsList) throws LorvolorClientException {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }

        operationInProgress = true;
        Payload payload = new Payload(REFRESH_SELECTED_ACCOUNT_LIST_TASK);
        // The list is passed to the facade as given. An empty or null list is not checked here.
        payload.paymentAccountList = paymentAccountsList;

        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method retrieves the configurations of the Payment Accounts.
     *
     * @throws LorvolorClientException if Listener is not set.
     */
    @Override
    public void retrievePaymentAccountConfigurations() {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }

        operationInProgress = true;
        // No inputs are needed, so the payload carries only the task code.
        Payload payload = new Payload(RETRIEVE_ACCOUNT_CONFIGURATIONS_TASK);
        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method retrieves the set of Payment Account Billing Addresses available.
     *
     * @throws LorvolorClientException if Listener is not set.
     */
    @Override
    public void retrievePaymentAccountBillingAddresses() {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }
        operationInProgress = true;
        // No inputs are needed, so the payload carries only the task code.
        Payload payload = new Payload(RETRIEVE_ACCOUNT_BILLINGADDRESSES_TASK);
        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method creates a new Payment Account.
     *
     * @param paymentAccountInfo - Payment Account details.
     * @throws LorvolorClientException if Listener is not set.
     */
    @Override
    public void addPaymentAccount(PaymentAccountInfo paymentAccountInfo) {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }

        operationInProgress = true;
        Payload payload = new Payload(ADD_ACCOUNT_TASK);
        payload.paymentAccountInfo = paymentAccountInfo;
        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method creates a new Payment Account.
     * <p/>
     * This operation expects a different listener {@link IPaymentAccountManagementMetaDataListener} that should
     * be supplied to the Service instead of the default one.
     *
     * @param paymentAccountData - Payment Account details with contains all the needed information for
     *                           this new account to be added.
     * @throws LorvolorClientException if Listener is not set or if invalid listener is set.
     */
    @Override
    public void addPaymentAccount(PaymentAccountData paymentAccountData) {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }
        // onPostExecute casts the listener to IPaymentAccountManagementMetaDataListener for this
        // task's success callback. Checking the type here makes a wrong listener fail
        // synchronously with LISTENER_NOT_FOUND instead of failing with a ClassCastException when
        // the result arrives.
        if (!(paymentAccountRetrieveListener instanceof IPaymentAccountManagementMetaDataListener)) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Invalid Listener Set", "Payment Account Meta-data calls require an implementation of " +
                    IPaymentAccountManagementMetaDataListener.class.getName());
        }

        operationInProgress = true;
        Payload payload = new Payload(ADD_ACCOUNT_METADATA_TASK);
        payload.paymentAccountData = paymentAccountData;
        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method deletes a specified Payment Account.
     *
     * @param paymentAccountUri - Payment Account URI.
     * @throws LorvolorClientException if Listener is not set.
     */
    @Override
    public void deletePaymentAccount(String paymentAccountUri) {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }
        operationInProgress = true;
        Payload payload = new Payload(DELETE_ACCOUNT_TASK);
        // The URI is not null-checked here, unlike the deprecated retrieval method.
        payload.accountUri = paymentAccountUri;
        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method verifies the specified Payment Account.
     *
     * @param paymentAccountVerification - Payment Account Verification details.
     * @throws LorvolorClientException if Listener is not set.
     */
    @Override
    public void verifyPaymentAccount(PaymentAccountVerification paymentAccountVerification) {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }

        operationInProgress = true;
        Payload payload = new Payload(VERIFY_ACCOUNT_TASK);
        payload.paymentAccountVerification = paymentAccountVerification;
        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method retrieves the specified customer Payment Account.
     *
     * @throws LorvolorClientException if Listener is not set.
     */
    @Override
    public void retrieveCustomerPaymentAccount(String accountUri) {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }

        operationInProgress = true;
        Payload payload = new Payload(RETRIEVE_ACCOUNT_BY_ACCOUNT_URI_TASK);
        // The URI is not null-checked here, unlike the two-argument deprecated overload.
        payload.accountUri = accountUri;
        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method updates a specified Payment Account.
     *
     * @param paymentAccountInfo - Payment Account details -which need to be updated.
     * @throws LorvolorClientException if Listener is not set.
     */
    @Override
    public void updatePaymentAccount(PaymentAccountInfo paymentAccountInfo) {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }

        operationInProgress = true;

        Payload payload = new Payload(UPDATE_ACCOUNT_TASK);
        payload.paymentAccountInfo = paymentAccountInfo;
        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method updates a specified Payment Account.
     * <p/>
     * This operation expects a different listener {@link IPaymentAccountManagementMetaDataListener} that should
     * be supplied to the Service instead of the default one.
     *
     * @param paymentAccountData - Payment Account details with contains all the needed information for
     *                           the account to be updated.
     * @throws LorvolorClientException if Listener is not set or if invalid listener is set.
     */
    @Override
    public void updatePaymentAccount(PaymentAccountData paymentAccountData) {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }
        if (!(paymentAccountRetrieveListener instanceof IPaymentAccountManagementMetaDataListener)) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Invalid Listener Set", "Payment Account Meta-data calls require an implementation of " +
                    IPaymentAccountManagementMetaDataListener.class.getName());
        }

        operationInProgress = true;
        Payload payload = new Payload(UPDATE_ACCOUNT_METADATA_TASK);
        payload.paymentAccountData = paymentAccountData;
        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method retrieves the list of all supported tender types.
     * <p/>
     * This operation expects a different listener {@link IPaymentAccountManagementMetaDataListener} that should
     * be supplied to the Service instead of the default one.
     *
     * @throws LorvolorClientException if Listener is not set or if invalid listener is set.
     */
    @Override
    public void retrieveAllTenderTypes(boolean provisioningSupported) {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }
        if (!(paymentAccountRetrieveListener instanceof IPaymentAccountManagementMetaDataListener)) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Invalid Listener Set", "Payment Account Meta-data calls require an implementation of " +
                    IPaymentAccountManagementMetaDataListener.class.getName());
        }
        operationInProgress = true;
        // Uses a separate task code from the no-argument overload so the facade call can receive
        // the provisioningSupported flag. Both overloads report through the same success callback.
        Payload payload = new Payload(RETRIEVE_ALL_TENDER_TYPES_PROVISIONING_ONLY_TASK);
        payload.provisioningSupported = provisioningSupported;
        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method retrieves the list of all supported tender types.
     * <p/>
     * This operation expects a different listener {@link IPaymentAccountManagementMetaDataListener} that should
     * be supplied to the Service instead of the default one.
     *
     * @throws LorvolorClientException if Listener is not set or if invalid listener is set.
     */
    @Override
    public void retrieveAllTenderTypes() {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }
        if (!(paymentAccountRetrieveListener instanceof IPaymentAccountManagementMetaDataListener)) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Invalid Listener Set", "Payment Account Meta-data calls require an implementation of " +
                    IPaymentAccountManagementMetaDataListener.class.getName());
        }

        operationInProgress = true;
        // No inputs are needed, so the payload carries only the task code.
        Payload payload = new Payload(RETRIEVE_ALL_TENDER_TYPES_TASK);
        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method retrieves a specific tender type.
     * <p/>
     * This operation expects a different listener {@link IPaymentAccountManagementMetaDataListener} that should
     * be supplied to the Service instead of the default one.
     *
     * @param paymentAccountTypeUri        - payment Account Type URI of the specific tender type.
     * @param paymentAccountNetworkTypeUri - payment Account Type URI of the specific network type.
     * @throws LorvolorClientException if Listener is not set or if invalid listener is set.
     */
    @Override
    public void retrieveSpecificTenderType(String paymentAccountTypeUri, String paymentAccountNetworkTypeUri) {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }
        if (!(paymentAccountRetrieveListener instanceof IPaymentAccountManagementMetaDataListener)) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Invalid Listener Set", "Payment Account Meta-data calls require an implementation of " +
                    IPaymentAccountManagementMetaDataListener.class.getName());
        }

        operationInProgress = true;
        Payload payload = new Payload(RETRIEVE_SPECIFIC_TENDER_TYPES_TASK);
        payload.paymentAccountTypeUri = paymentAccountTypeUri;
        payload.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method retrieves all the payment accounts associated with the user.
     * <p/>
     * This operation expects a different listener {@link IPaymentAccountManagementMetaDataListener} that should
     * be supplied to the Service instead of the default one.
     *
     * @param includeMetaData - 'true' will include all the meta-data information if available.
     * @throws LorvolorClientException if Listener is not set or if invalid listener is set.
     */
    @Override
    public void retrieveAllPaymentAccounts(boolean includeMetaData) {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }
        if (!(paymentAccountRetrieveListener instanceof IPaymentAccountManagementMetaDataListener)) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Invalid Listener Set", "Payment Account Meta-data calls require an implementation of " +
                    IPaymentAccountManagementMetaDataListener.class.getName());
        }

        operationInProgress = true;
        Payload payload = new Payload(RETRIEVE_ALL_PAYMENT_ACCOUNTS_TASK);
        // Passed through to the facade to decide whether meta-data is included.
        payload.includeMetaData = includeMetaData;
        new PaymentAccountRetrieveTask().execute(payload);
    }


    /**
     * This method retrieves a specific payment accounts associated with the user.
     * <p/>
     * This operation expects a different listener {@link IPaymentAccountManagementMetaDataListener} that should
     * be supplied to the Service instead of the default one.
     *
     * @param paymentAccountUri - Payment account URI for which the details need to be retrieved.
     * @param includeMetaData   - 'true' will include all the meta-data information if available.
     * @throws LorvolorClientException if Listener is not set or if invalid listener is set.
     */
    @Override
    public void retrievePaymentAccount(String paymentAccountUri, boolean includeMetaData) {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }
        if (!(paymentAccountRetrieveListener instanceof IPaymentAccountManagementMetaDataListener)) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Invalid Listener Set", "Payment Account Meta-data calls require an implementation of " +
                    IPaymentAccountManagementMetaDataListener.class.getName());
        }

        operationInProgress = true;
        Payload payload = new Payload(RETRIEVE_SPECIFIC_PAYMENT_ACCOUNT_TASK);
        payload.accountUri = paymentAccountUri;
        payload.includeMetaData = includeMetaData;
        new PaymentAccountRetrieveTask().execute(payload);
    }


    /**
     * This method refreshes a specific payment accounts specified by the given payment account URI
     * <p/>
     * This operation expects a different listener {@link IPaymentAccountBalanceRefreshListener} that should
     * be supplied to the Service instead of the default one.
     *
     * @param paymentAccountUri - Payment Account URI for which the details needs to be retrieved.
     * @throws LorvolorClientException if Listener is not set or if invalid listener is set.
     */
    @Deprecated
    @Override
    public void refreshPaymentAccount(String paymentAccountUri) {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }
        // The success path casts the listener to IPaymentAccountBalanceRefreshListener, so that
        // type is enforced before the task starts.
        if (!(paymentAccountRetrieveListener instanceof IPaymentAccountBalanceRefreshListener)) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Invalid Listener Set", "Payment Account balance refresh calls require an implementation of " +
                    IPaymentAccountBalanceRefreshListener.class.getName());
        }

        operationInProgress = true;
        Payload payload = new Payload(REFRESH_PAYMENT_ACCOUNT_TASK);
        // Deprecated. The balance-refresh listener type is required because the result is
        // delivered through onRefreshPaymentAccountSuccess.
        payload.accountUri = paymentAccountUri;
        new PaymentAccountRetrieveTask().execute(payload);
    }


    /**
     * Retrieve a specific payment accounts specified by the given payment account URI, without refreshing its balance.
     * <p/>
     * This operation expects a different listener {@link IPaymentAccountBalanceRefreshListener} that should
     * be supplied to the Service instead of the default one.
     *
     * @param paymentAccountUri - Payment Account URI for which the details needs to be retrieved.
     * @throws LorvolorClientException if Listener is not set or if invalid listener is set.
     */
    @Override
    public void retrievePaymentAccountWithoutBalanceRefresh(String paymentAccountUri) {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }
        if (!(paymentAccountRetrieveListener instanceof IPaymentAccountBalanceRefreshListener)) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Invalid Listener Set", "Payment Account balance refresh calls require an implementation of " +
                    IPaymentAccountBalanceRefreshListener.class.getName());
        }

        operationInProgress = true;
        Payload payload = new Payload(RETRIEVE_PAYMENT_ACCOUNT_WITHOUT_BALANCE_REFRESH_TASK);
        // Shares the payload's paymentAccountComplete field with REFRESH_PAYMENT_ACCOUNT_TASK. The
        // two are told apart only by taskType.
        payload.accountUri = paymentAccountUri;
        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * This method fetches the balance for a specified payment account.
     * <p/>
     * This operation expects a different listener {@link IPaymentAccountBalanceRefreshListener} that should
     * be supplied to the Service instead of the default one.
     *
     * @param paymentAccountUri - Payment Account URI for which the balance is to be fetched.
     * @throws LorvolorClientException if Listener is not set or if invalid listener is set.
     */
    @Override
    public void refreshPaymentAccountBalance(String paymentAccountUri) {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }
        if (!(paymentAccountRetrieveListener instanceof IPaymentAccountBalanceRefreshListener)) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Invalid Listener Set", "Payment Account balance refresh calls require an implementation of " +
                    IPaymentAccountBalanceRefreshListener.class.getName());
        }
        operationInProgress = true;
        Payload payload = new Payload(REFRESH_PAYMENT_ACCOUNT_BALANCE_TASK);
        // The result is an AccountBalance, delivered through
        // onRefreshPaymentAccountBalanceSuccess.
        payload.accountUri = paymentAccountUri;
        new PaymentAccountRetrieveTask().execute(payload);
    }


    /**
     * This method provisions an account from the supplied provisioning details.
     * <p/>
     * This operation expects a different listener {@link IProvisionAccountListener} that should
     * be supplied to the Service instead of the default one.
     *
     * @param provisionCard provisioning details for the new account.
     */
    @Override
    public void provisionAccount(ProvisionCard provisionCard) {
        if (null == paymentAccountRetrieveListener) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "payment account Listener not set");
        }
        // The success path casts the listener to IProvisionAccountListener, so that type is
        // enforced before the task starts.
        if (!(paymentAccountRetrieveListener instanceof IProvisionAccountListener)) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Invalid Listener Set", "Payment Account balance refresh calls require an implementation of " +
                    IProvisionAccountListener.class.getName());
        }
        operationInProgress = true;
        Payload payload = new Payload(PROVISION_ACCOUNT_TASK);
        // The provisioning details are handed to the facade unchecked.
        payload.provisionCard = provisionCard;
        new PaymentAccountRetrieveTask().execute(payload);
    }

    /**
     * Background AsyncTask for interacting with the Retrieve operations on PaymentAccountManagerService.
     */
    class PaymentAccountRetrieveTask extends AsyncTask<Payload, Void, Payload> {
        /**
         * Holds the exception from this task when it fails. It is written on the background thread
         * in doInBackground and read in onPostExecute, which uses it only when the payload has
         * isError set.
         */
        private LorvolorException lorvolorException = null;

        PaymentAccountRetrieveTask() {
            runningTaskCount++;
        }

        @Override
        protected Payload doInBackground(Payload... params) {

            // Every caller executes the task with exactly one payload, and only the first is read.
            Payload data = params[0];
            // The facade is null once doCleanup has run. Returning a null payload makes
            // onPostExecute skip every callback while still clearing operationInProgress.
            if (null == paymentAccountManagerFacade) {
                data = null;
            } else {
                try {

                    // taskType picks both the facade call here and the listener callback in
                    // onPostExecute. A new task code needs a case in both places.
                    switch (data.taskType) {
                        // A single account is wrapped in a one-element list so it uses the same
                        // resultPaymentAccountList field as the list tasks. The success path then
                        // reads index 0.
                        case RETRIEVE_ACCOUNT_BY_ACCOUNT_URI_AND_PAYMENT_TYPE_TASK: {
                            PaymentAccountComplete paymentAccountComplete = paymentAccountManagerFacade.retrievePaymentAccount(data.accountUri, data.paymentType);
                            List<PaymentAccountComplete> paymentAccountCompleteList = new ArrayList<PaymentAccountComplete>();
                            paymentAccountCompleteList.add(paymentAccountComplete);
                            data.resultPaymentAccountList = paymentAccountCompleteList;
                        }
                        break;
                        case RETRIEVE_ACCOUNT_BY_ACCOUNT_URI_TASK: {
                            PaymentAccountComplete paymentAccountComplete = paymentAccountManagerFacade.retrievePaymentAccount(data.accountUri);
                            List<PaymentAccountComplete> paymentAccountCompleteList = new ArrayList<PaymentAccountComplete>();
                            paymentAccountCompleteList.add(paymentAccountComplete);
                            data.resultPaymentAccountList = paymentAccountCompleteList;
                        }
                        break;
                        // Shares the onPaymentAccountsRetrievalSuccess callback with
                        // RETRIEVE_ACCOUNT_LIST_TASK.
                        case REFRESH_SELECTED_ACCOUNT_LIST_TASK:
                            data.resultPaymentAccountList = paymentAccountManagerFacade.refreshSelectedPaymentAccountList(data.paymentAccountList);
                            break;
                        case RETRIEVE_ACCOUNT_LIST_TASK:
                            data.resultPaymentAccountList = paymentAccountManagerFacade.retrievePaymentAccountList(data.sortField, data.isAsending);
                            break;
                        case RETRIEVE_ACCOUNT_CONFIGURATIONS_TASK: {
                            PaymentAccountFilters paymentAccountFilters = paymentAccountManagerFacade.retrievePaymentAccountConfigurations();
                            data.paymentAccountFilters = paymentAccountFilters;
                        }
                        break;
                        case RETRIEVE_ACCOUNT_BILLINGADDRESSES_TASK: {
                            BillingAddressList billingAddressList = paymentAccountManagerFacade.retrievePaymentAccountBillingAddresses();
                            data.billingAddressList = billingAddressList;
                        }
                        break;
                        case ADD_ACCOUNT_TASK: {
                            PaymentAccountAdded paymentAccountAdded = paymentAccountManagerFacade.addPaymentAccount(data.paymentAccountInfo);
                            data.paymentAccountAdded = paymentAccountAdded;
                        }
                        break;
                        case ADD_ACCOUNT_METADATA_TASK: {
                            // The add and update meta-data tasks both return a
                            // DetailedPaymentAccount in the same field. The task code decides
                            // which callback receives it.
                            DetailedPaymentAccount detailedPaymentAccount = paymentAccountManagerFacade.addPaymentAccount(data.paymentAccountData);
                            data.detailedPaymentAccount = detailedPaymentAccount;

                        }
                        break;
                        case UPDATE_ACCOUNT_TASK:
                            data.isUpdated = paymentAccountManagerFacade.updatePaymentAccount(data.paymentAccountInfo);
                            break;
                        case UPDATE_ACCOUNT_METADATA_TASK: {
                            DetailedPaymentAccount detailedPaymentAccount = paymentAccountManagerFacade.updatePaymentAccount(data.paymentAccountData);
                            data.detailedPaymentAccount = detailedPaymentAccount;

                        }
                        break;
                        case DELETE_ACCOUNT_TASK: {
                            data.isDeleted = paymentAccountManagerFacade.deletePaymentAccount(data.accountUri);
                        }
                        break;
                        case VERIFY_ACCOUNT_TASK: {
                            PaymentAccountSuccess paymentAccountSuccess = paymentAccountManagerFacade.verifyPaymentAccount(data.paymentAccountVerification);
                            data.paymentAccountSuccess = paymentAccountSuccess;
                        }
                        break;
                        case RETRIEVE_ALL_TENDER_TYPES_TASK: {
                            // Both tender type list tasks write the same field, so onPostExecute
                            // hands it to the same callback.
                            TenderTypeList tenderList = paymentAccountManagerFacade.retrieveAllTenderTypes();
                            data.tenderTypeList = tenderList;
                        }
                        break;
                        case RETRIEVE_SPECIFIC_TENDER_TYPES_TASK: {
                            TenderType tenderType = paymentAccountManagerFacade.retrieveSpecificSupportedTenderType(data.paymentAccountTypeUri, data.paymentAccountNetworkTypeUri);
                            data.tenderType = tenderType;
                        }
                        break;
                        case RETRIEVE_ALL_PAYMENT_ACCOUNTS_TASK: {
                            List<PaymentAccountData> paymentAccountsList = paymentAccountManagerFacade.retrieveAllPaymentAccounts(data.includeMetaData);
                            data.accountList = paymentAccountsList;
                        }
                        break;
                        case RETRIEVE_SPECIFIC_PAYMENT_ACCOUNT_TASK: {
                            // The same payload field carries input for the update and add
                            // meta-data tasks and output for this retrieval.
                            PaymentAccountData paymentAccountData = paymentAccountManagerFacade.retrievePaymentAccount(data.accountUri, data.includeMetaData);
                            data.paymentAccountData = paymentAccountData;
                        }
                        break;
                        case REFRESH_PAYMENT_ACCOUNT_TASK:
                            // This case has no braces, so this local's scope runs to the end of
                            // the switch. Later cases cannot declare another variable with this
                            // name.
                            PaymentAccountComplete paymentAccountComplete = paymentAccountManagerFacade.refreshPaymentAccount(data.accountUri);
                            data.paymentAccountComplete = paymentAccountComplete;
                            break;
                        case RETRIEVE_PAYMENT_ACCOUNT_WITHOUT_BALANCE_REFRESH_TASK:
                            // A different name from the case above is required:
                            // paymentAccountComplete, declared without braces in the previous
                            // case, stays in scope for the rest of the switch block, so reusing
                            // the name would not compile.
                            PaymentAccountComplete paymentAccountWithoutRefresh = paymentAccountManagerFacade.retrievePaymentAccountWithoutBalanceRefresh(data.accountUri);
                            data.paymentAccountComplete = paymentAccountWithoutRefresh;
                            break;
                        case REFRESH_PAYMENT_ACCOUNT_BALANCE_TASK: {
                            AccountBalance accountBalance = paymentAccountManagerFacade.refreshPaymentAccountBalance(data.accountUri);
                            data.accountBalance = accountBalance;
                        }
                        break;
                        case PROVISION_ACCOUNT_TASK: {
                            ProvisionCardResponse provisionCardResponse = paymentAccountManagerFacade.provisionAccount(data.provisionCard);
                            data.provisionCardResponse = provisionCardResponse;
                        }
                        break;

                        case RETRIEVE_ALL_TENDER_TYPES_PROVISIONING_ONLY_TASK :{
                            TenderTypeList tenderList = paymentAccountManagerFacade.retrieveAllTenderTypes(data.provisioningSupported);
                            data.tenderTypeList = tenderList;
                        }
                        break;
                    }


                } catch (LorvolorException e) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + e.getStatusCode());
                    lorvolorException = e;
                    // isError routes onPostExecute to the error branch. Result fields for this
                    // task stay unset.
                    data.isError = true;
                }
            }
            return data;
        }


        protected void onProgressUpdate(Void unused) {
        }

        @Override
        protected void onPostExecute(Payload result) {
            // A result is delivered only when a listener is still registered and the payload is
            // non-null. A null payload comes from doInBackground finding the facade already
            // cleared. If the listener is removed while a task runs, the result is dropped with no
            // callback.
            if (null != paymentAccountRetrieveListener && null != result) {
                if (result.isError) {
                    // All failures go through the single onPaymentAccountManagerError callback.
                    // The event code set here is what tells the listener which operation failed.
                    // For example, a failed configuration retrieval arrives with event code 3, and
                    // a failed add with 5. These event codes are a separate numbering from the
                    // task codes.
                    if (result.taskType == RETRIEVE_ACCOUNT_CONFIGURATIONS_TASK) {
                        lorvolorException.setEventCode(IPaymentAccountManagementListener.PAYMENT_ACCOUNT_CONFIGURATION_RETRIEVAL_EVENT);
                    } else if (result.taskType == RETRIEVE_ACCOUNT_BILLINGADDRESSES_TASK) {
                        lorvolorException.setEventCode(IPaymentAccountManagementListener.PAYMENT_ACCOUNT_BILLINGADDRESS_RETRIEVAL_EVENT);
                    } else if (result.taskType == ADD_ACCOUNT_TASK) {
                        lorvolorException.setEventCode(IPaymentAccountManagementListener.ADD_PAYMENT_ACCOUNT_EVENT);
                    } else if (result.taskType == DELETE_ACCOUNT_TASK) {
                        lorvolorException.setEventCode(IPaymentAccountManagementListener.DELETE_PAYMENT_ACCOUNT_EVENT);
                    } else if (result.taskType == VERIFY_ACCOUNT_TASK) {
                        lorvolorException.setEventCode(IPaymentAccountManagementListener.VERIFY_PAYMENT_ACCOUNT_EVENT);
                    } else if (result.taskType == UPDATE_ACCOUNT_TASK) {
                        lorvolorException.setEventCode(IPaymentAccountManagementListener.UPDATE_PAYMENT_ACCOUNT_EVENT);
                    } else if (result.taskType == RETRIEVE_ACCOUNT_BY_ACCOUNT_URI_AND_PAYMENT_TYPE_TASK) {
                        lorvolorException.setEventCode(IPaymentAccountManagementListener.PAYMENT_ACCOUNT_RETRIEVAL_BY_ACCOUNT_URI_AND_PAYMENT_TYPE_EVENT);
                    } else if (result.taskType == RETRIEVE_ACCOUNT_LIST_TASK) {
                        lorvolorException.setEventCode(IPaymentAccountManagementListener.PAYMENT_ACCOUNTS_RETRIEVAL_EVENT);
                    } else if (result.taskType == RETRIEVE_ACCOUNT_BY_ACCOUNT_URI_TASK) {
                        lorvolorException.setEventCode(IPaymentAccountManagementListener.PAYMENT_ACCOUNT_RETRIEVAL_BY_ACCOUNT_URI_EVENT);
                    } else if (result.taskType == ADD_ACCOUNT_METADATA_TASK) {
                        lorvolorException.setEventCode(11);
                    } else if (result.taskType == UPDATE_ACCOUNT_METADATA_TASK) {
                        lorvolorException.setEventCode(12);
                    } else if (result.taskType == RETRIEVE_ALL_TENDER_TYPES_TASK) {
                        lorvolorException.setEventCode(13);
                    } else if (result.taskType == RETRIEVE_SPECIFIC_TENDER_TYPES_TASK) {
                        lorvolorException.setEventCode(14);
                    } else if (result.taskType == RETRIEVE_ALL_PAYMENT_ACCOUNTS_TASK) {
                        lorvolorException.setEventCode(15);
                    } else if (result.taskType == RETRIEVE_SPECIFIC_PAYMENT_ACCOUNT_TASK) {
                        lorvolorException.setEventCode(16);
                    } else if (result.taskType == REFRESH_PAYMENT_ACCOUNT_TASK) {
                        lorvolorException.setEventCode(17);
                    } else if (result.taskType == RETRIEVE_PAYMENT_ACCOUNT_WITHOUT_BALANCE_REFRESH_TASK) {
                        lorvolorException.setEventCode(18);
                    } else if (result.taskType == REFRESH_PAYMENT_ACCOUNT_BALANCE_TASK) {
                        // REFRESH_PAYMENT_ACCOUNT_BALANCE_TASK and PROVISION_ACCOUNT_TASK both set
                        // event code 19.
                        lorvolorException.setEventCode(19);
                    } else if (result.taskType == PROVISION_ACCOUNT_TASK) {
                        lorvolorException.setEventCode(IProvisionAccountListener.PROVISION_ACCOUNT_EVENT);
                    }  else if (result.taskType == RETRIEVE_ALL_TENDER_TYPES_PROVISIONING_ONLY_TASK) {
                        lorvolorException.setEventCode(13);
                    }
                    // REFRESH_SELECTED_ACCOUNT_LIST_TASK has no branch in the chain above, so its
                    // exception reaches the listener with whatever event code it already carried.
                    paymentAccountRetrieveListener.onPaymentAccountManagerError(lorvolorException);
                } else {
                    if (result.taskType == RETRIEVE_ACCOUNT_BY_ACCOUNT_URI_AND_PAYMENT_TYPE_TASK) {
                        // Relies on doInBackground having built a one-element list for this task
                        // type.
                        paymentAccountRetrieveListener.onPaymentAccountRetrievalSuccess(result.resultPaymentAccountList.get(0));
                    } else if (result.taskType == RETRIEVE_ACCOUNT_LIST_TASK || result.taskType == REFRESH_SELECTED_ACCOUNT_LIST_TASK) {
                        paymentAccountRetrieveListener.onPaymentAccountsRetrievalSuccess(result.resultPaymentAccountList);
                    } else if (result.taskType == RETRIEVE_ACCOUNT_BY_ACCOUNT_URI_TASK) {
                        paymentAccountRetrieveListener.onPaymentAccountRetrievalSuccess(result.resultPaymentAccountList.get(0));
                    } else if (result.taskType == RETRIEVE_ACCOUNT_CONFIGURATIONS_TASK) {
                        paymentAccountRetrieveListener.onPaymentAccountConfigurationRetrievalSuccess(result.paymentAccountFilters);
                    } else if (result.taskType == RETRIEVE_ACCOUNT_BILLINGADDRESSES_TASK) {
                        paymentAccountRetrieveListener.onPaymentAccountBillingAddressRetrievalSuccess(result.billingAddressList);
                    } else if (result.taskType == ADD_ACCOUNT_TASK) {
                        paymentAccountRetrieveListener.onAddPaymentAccountSuccess(result.paymentAccountAdded);
                    } else if (result.taskType == DELETE_ACCOUNT_TASK) {
                        // isDeleted is stored in the payload but not passed on. Success is
                        // reported whenever the facade call returned without a LorvolorException.
                        paymentAccountRetrieveListener.onDeletePaymentAccountSuccess();
                    } else if (result.taskType == VERIFY_ACCOUNT_TASK) {
                        // The PaymentAccountSuccess result is stored in the payload but not passed
                        // to this callback.
                        paymentAccountRetrieveListener.onVerifyPaymentAccountSuccess();
                    } else if (result.taskType == UPDATE_ACCOUNT_TASK) {
                        // isUpdated is stored in the payload but not passed on. Success is
                        // reported whenever the facade call returned without a LorvolorException.
                        paymentAccountRetrieveListener.onUpdatePaymentAccountSuccess();
                    } else if (result.taskType == ADD_ACCOUNT_METADATA_TASK && paymentAccountRetrieveListener instanceof IPaymentAccountManagementMetaDataListener) {
                        ((IPaymentAccountManagementMetaDataListener) paymentAccountRetrieveListener).onAddPaymentAccountSuccess(result.detailedPaymentAccount);
                    } else if (result.taskType == UPDATE_ACCOUNT_METADATA_TASK && paymentAccountRetrieveListener instanceof IPaymentAccountManagementMetaDataListener) {
                        ((IPaymentAccountManagementMetaDataListener) paymentAccountRetrieveListener).onUpdatePaymentAccountSuccess(result.detailedPaymentAccount);
                    } else if (result.taskType == RETRIEVE_ALL_TENDER_TYPES_TASK && paymentAccountRetrieveListener instanceof IPaymentAccountManagementMetaDataListener) {
                        ((IPaymentAccountManagementMetaDataListener) paymentAccountRetrieveListener).onRetrieveAllTenderTypesSuccess(result.tenderTypeList);
                    } else if (result.taskType == RETRIEVE_SPECIFIC_TENDER_TYPES_TASK && paymentAccountRetrieveListener instanceof IPaymentAccountManagementMetaDataListener) {
                        ((IPaymentAccountManagementMetaDataListener) paymentAccountRetrieveListener).onRetrieveSpecificTenderTypeSuccess(result.tenderType);
                    } else if (result.taskType == RETRIEVE_ALL_PAYMENT_ACCOUNTS_TASK && paymentAccountRetrieveListener instanceof IPaymentAccountManagementMetaDataListener) {
                        ((IPaymentAccountManagementMetaDataListener) paymentAccountRetrieveListener).onRetrieveAllPaymentAccountsSuccess(result.accountList);
                    } else if (result.taskType == RETRIEVE_SPECIFIC_PAYMENT_ACCOUNT_TASK && paymentAccountRetrieveListener instanceof IPaymentAccountManagementMetaDataListener) {
                        ((IPaymentAccountManagementMetaDataListener) paymentAccountRetrieveListener).onRetrievePaymentAccountSuccess(result.paymentAccountData);
                    } else if (result.taskType == REFRESH_PAYMENT_ACCOUNT_TASK && paymentAccountRetrieveListener instanceof IPaymentAccountBalanceRefreshListener) {
                        ((IPaymentAccountBalanceRefreshListener) paymentAccountRetrieveListener).onRefreshPaymentAccountSuccess(result.paymentAccountComplete);
                    } else if (result.taskType == RETRIEVE_PAYMENT_ACCOUNT_WITHOUT_BALANCE_REFRESH_TASK && paymentAccountRetrieveListener instanceof IPaymentAccountBalanceRefreshListener) {
                        ((IPaymentAccountBalanceRefreshListener) paymentAccountRetrieveListener).onRetrievePaymentAccountWithoutBalanceRefreshSuccess(result.paymentAccountComplete);
                    } else if (result.taskType == REFRESH_PAYMENT_ACCOUNT_BALANCE_TASK && paymentAccountRetrieveListener instanceof IPaymentAccountBalanceRefreshListener) {
                        ((IPaymentAccountBalanceRefreshListener) paymentAccountRetrieveListener).onRefreshPaymentAccountBalanceSuccess(result.accountBalance);
                    } else if (result.taskType == PROVISION_ACCOUNT_TASK && paymentAccountRetrieveListener instanceof IProvisionAccountListener) {
                        ((IProvisionAccountListener) paymentAccountRetrieveListener).onProvisionAccountSuccess(result.provisionCardResponse);
                    } else if (result.taskType == RETRIEVE_ALL_TENDER_TYPES_PROVISIONING_ONLY_TASK && paymentAccountRetrieveListener instanceof IPaymentAccountManagementMetaDataListener) {
                        ((IPaymentAccountManagementMetaDataListener) paymentAccountRetrieveListener).onRetrieveAllTenderTypesSuccess(result.tenderTypeList);
                    }
                }
            }
            // Counted down after every task, including dropped results, so operationInProgress
            // returns to false once no task runs, even when no callback fired.
            operationInProgress = --runningTaskCount > 0;
            // Cleanup deferred during a running task happens here. It runs after the listener
            // callback above, so the last result is still delivered before the listener and facade
            // are nulled.
            if (serviceDestroying && !operationInProgress) {
                doCleanup();
            }
        }
    }
}
