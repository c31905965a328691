/*
 * Extends the meta-data listener, so an implementor must also handle every add, update, tender
 * type and retrieval callback.
 */
package com.lorvolor.android.ui.service.account;

import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.account.AccountBalance;

/**
 * Callbacks of the payment account refresh and balance operations.
 */
public interface IPaymentAccountBalanceRefreshListener extends IPaymentAccountManagementMetaDataListener {

    public void onRefreshPaymentAccountSuccess(PaymentAccountComplete paymentAccountComplete);

    /**
     * Called when the account is fetched without a balance refresh; it delivers the same
     * PaymentAccountComplete type as a full refresh.
     */
    public void onRetrievePaymentAccountWithoutBalanceRefreshSuccess(PaymentAccountComplete paymentAccount);

    public void onRefreshPaymentAccountBalanceSuccess(AccountBalance balance);
}
