/*
 * Gives every provisioning and payment account callback an empty body, so a caller can subclass it
 * and override only the events it handles; anything not overridden, errors included, is silently
 * ignored.
 */
package com.lorvolor.android.ui.service.account;

import com.lorvolor.android.core.domain.BillingAddressList;
import com.lorvolor.android.core.domain.PaymentAccountAdded;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentAccountFilters;
import com.lorvolor.android.core.domain.account.AccountBalance;
import com.lorvolor.android.core.domain.account.DetailedPaymentAccount;
import com.lorvolor.android.core.domain.account.PaymentAccountData;
import com.lorvolor.android.core.domain.account.TenderType;
import com.lorvolor.android.core.domain.account.TenderTypeList;
import com.lorvolor.android.core.domain.provisioncard.ProvisionCardResponse;
import com.lorvolor.android.core.exception.LorvolorException;

import java.util.List;

/**
 * Adapter with empty callbacks to assist in easily using our PaymentAccountManagementService.
 */

public class PaymentAccountManagementListenerAdapter implements IProvisionAccountListener {

    public void onPaymentAccountsRetrievalSuccess(List<PaymentAccountComplete> paymentAccountList) {
    }

    public void onPaymentAccountRetrievalSuccess(PaymentAccountComplete paymentAccount) {
    }

    public void onPaymentAccountConfigurationRetrievalSuccess(PaymentAccountFilters paymentAccountFilters) {
    }

    public void onPaymentAccountBillingAddressRetrievalSuccess(BillingAddressList billingAddressList) {
    }

    public void onAddPaymentAccountSuccess(PaymentAccountAdded paymentAccountAdded) {
    }

    public void onDeletePaymentAccountSuccess() {
    }

    public void onVerifyPaymentAccountSuccess() {
    }

    public void onUpdatePaymentAccountSuccess() {
    }

    /**
     * Empty by default, so a subclass that does not override this never learns that a request
     * failed.
     */
    public void onPaymentAccountManagerError(LorvolorException exception) {
    }


    /**
     * The add and update callbacks exist in two forms, taking PaymentAccountAdded or no data above
     * and DetailedPaymentAccount here; overriding only one leaves the other a no-op, so a subclass
     * should override the form its requests produce.
     */
    public void onAddPaymentAccountSuccess(DetailedPaymentAccount paymentAccountAdded) {
    }

    public void onUpdatePaymentAccountSuccess(DetailedPaymentAccount paymentAccountAdded) {
    }


    public void onRetrieveAllTenderTypesSuccess(TenderTypeList tenderTypeLists) {
    }

    public void onRetrieveSpecificTenderTypeSuccess(TenderType tenderType) {
    }

    /**
     * These deliver PaymentAccountData, while the older retrieval callbacks above deliver
     * PaymentAccountComplete; a handler for one type receives nothing from requests reporting the
     * other.
     */
    public void onRetrieveAllPaymentAccountsSuccess(List<PaymentAccountData> paymentAccountsList) {
    }

    public void onRetrievePaymentAccountSuccess(PaymentAccountData paymentAccount) {
    }

    /**
     * Receives refresh results as PaymentAccountComplete, distinct from the PaymentAccountData
     * retrieval callbacks just above.
     */
    public void onRefreshPaymentAccountSuccess(PaymentAccountComplete paymentAccountComplete) {
    }

    public void onRetrievePaymentAccountWithoutBalanceRefreshSuccess(PaymentAccountComplete paymentAccount) {
    }

    public void onRefreshPaymentAccountBalanceSuccess(AccountBalance balance) {


    }


    public void onProvisionAccountSuccess(ProvisionCardResponse provisionAccountResponse) {
    }


}
