/*
 * Adds six success callbacks. Add and update both report a DetailedPaymentAccount, the single and
 * list retrievals report PaymentAccountData, and the tender type calls report a TenderTypeList or
 * one TenderType.
 */
package com.lorvolor.android.ui.service.account;

import com.lorvolor.android.core.domain.account.DetailedPaymentAccount;
import com.lorvolor.android.core.domain.account.PaymentAccountData;
import com.lorvolor.android.core.domain.account.TenderType;
import com.lorvolor.android.core.domain.account.TenderTypeList;

import java.util.List;

/**
 * Callbacks of the payment account operations that work with tender types and account meta data.
 * PaymentAccountManagementService requires a listener of this type for those operations.
 */
public interface IPaymentAccountManagementMetaDataListener extends IPaymentAccountManagementListener {

    public void onAddPaymentAccountSuccess(DetailedPaymentAccount paymentAccountAdded);

    /**
     * The parameter keeps the name paymentAccountAdded although it carries the updated account.
     */
    public void onUpdatePaymentAccountSuccess(DetailedPaymentAccount paymentAccountAdded);

    public void onRetrieveAllTenderTypesSuccess(TenderTypeList tenderTypeLists);

    public void onRetrieveSpecificTenderTypeSuccess(TenderType tenderType);

    public void onRetrieveAllPaymentAccountsSuccess(List<PaymentAccountData> paymentAccountsList);

    public void onRetrievePaymentAccountSuccess(PaymentAccountData paymentAccount);
}
