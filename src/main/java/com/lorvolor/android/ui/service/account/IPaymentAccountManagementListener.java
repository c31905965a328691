/*
 * Declares the callbacks through which payment account requests report back: one success method
 * per kind of request, most carrying the domain result, plus one error method shared by all of
 * them. The int constants give each kind of request a distinct code from 1 to 10, three of which
 * are deprecated.
 */
package com.lorvolor.android.ui.service.account;

import com.lorvolor.android.core.domain.BillingAddressList;
import com.lorvolor.android.core.domain.PaymentAccountAdded;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentAccountFilters;
import com.lorvolor.android.core.exception.LorvolorException;

import java.util.List;

public interface IPaymentAccountManagementListener {

    /**
     * Values 1 to 10 are each used once here; a new code should avoid these and the provisioning
     * listener's 19.
     */
    @Deprecated
    public static final int PAYMENT_ACCOUNT_RETRIEVAL_BY_ACCOUNT_URI_AND_PAYMENT_TYPE_EVENT = 1;
    public static final int PAYMENT_ACCOUNT_IMAGE_RETRIEVAL_EVENT = 2;
    public static final int PAYMENT_ACCOUNT_CONFIGURATION_RETRIEVAL_EVENT = 3;
    public static final int PAYMENT_ACCOUNT_BILLINGADDRESS_RETRIEVAL_EVENT = 4;
    public static final int ADD_PAYMENT_ACCOUNT_EVENT = 5;
    public static final int DELETE_PAYMENT_ACCOUNT_EVENT = 6;
    public static final int VERIFY_PAYMENT_ACCOUNT_EVENT = 7;
    public static final int UPDATE_PAYMENT_ACCOUNT_EVENT = 8;
    @Deprecated
    public static final int PAYMENT_ACCOUNT_RETRIEVAL_BY_ACCOUNT_URI_EVENT = 9;
    @Deprecated
    public static final int PAYMENT_ACCOUNTS_RETRIEVAL_EVENT = 10;

    public void onPaymentAccountsRetrievalSuccess(List<PaymentAccountComplete> paymentAccountList);

    public void onPaymentAccountRetrievalSuccess(PaymentAccountComplete paymentAccount);

    public void onPaymentAccountConfigurationRetrievalSuccess(PaymentAccountFilters paymentAccountFilters);

    public void onPaymentAccountBillingAddressRetrievalSuccess(BillingAddressList billingAddressList);

    public void onAddPaymentAccountSuccess(PaymentAccountAdded paymentAccountAdded);

    /**
     * The delete, verify and update successes carry no data, so a caller needing the new state
     * must request it again.
     */
    public void onDeletePaymentAccountSuccess();

    public void onVerifyPaymentAccountSuccess();

    public void onUpdatePaymentAccountSuccess();

    public void onPaymentAccountManagerError(LorvolorException exception);


}
