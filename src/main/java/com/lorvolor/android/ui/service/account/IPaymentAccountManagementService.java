/*
 * Declares the request side of payment account management: each request method returns void, and
 * outcomes go to the listener registered through the setter, which removeListener detaches.
 * Several operations come in two forms, one taking the older PaymentAccountInfo and one taking
 * PaymentAccountData, and the deprecated URI-based retrieval and refresh methods sit beside newer
 * calls keyed by payment account id.
 */
package com.lorvolor.android.ui.service.account;

import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentAccountInfo;
import com.lorvolor.android.core.domain.PaymentAccountVerification;
import com.lorvolor.android.core.domain.account.PaymentAccountData;
import com.lorvolor.android.core.domain.provisioncard.ProvisionCard;
import com.lorvolor.android.core.enums.PaymentAccountSortField;
import com.lorvolor.android.core.exception.LorvolorClientException;

import java.util.List;

public interface IPaymentAccountManagementService {

    /**
     * No request method returns a result, so the listener set here is the only path by which
     * results come back.
     */
    public void setPaymentAccountRetrieveListener(IPaymentAccountManagementListener paymentAccountRetrieveListener);


    /**
     * @param accountUri
     * @deprecated
     */
    public void retrieveCustomerPaymentAccount(String accountUri);

    /**
     * @param accountUri
     * @param payModeId
     * @deprecated
     */
    public void retrieveCustomerPaymentAccount(String accountUri, Integer payModeId)
            throws LorvolorClientException;

    /**
     * @param sortField
     * @param sortAscending
     * @deprecated
     */
    public void retrieveCustomerPaymentAccountList(PaymentAccountSortField sortField, boolean sortAscending)
            throws LorvolorClientException;


    public void retrievePaymentAccountConfigurations();

    public void retrievePaymentAccountBillingAddresses();

    /**
     * Has a PaymentAccountData overload further down, as updatePaymentAccount does; callers pick
     * by the type of data they hold.
     */
    public void addPaymentAccount(PaymentAccountInfo paymentAccountInfo);

    public void deletePaymentAccount(String paymentAccountId);

    public void verifyPaymentAccount(PaymentAccountVerification paymentAccountVerification);

    public void updatePaymentAccount(PaymentAccountInfo paymentAccountinfo);


    public void removeListener();

    /**
     * @param paymentAccountComplete
     * @deprecated
     */

    public void refreshPaymentAccounts(List<PaymentAccountComplete> paymentAccountComplete)
            throws LorvolorClientException;

    /**
     * @deprecated
     */
    public void refreshPaymentAccount(String accountUri);


    public void refreshPaymentAccountBalance(String paymentAccountId);

    public void provisionAccount(ProvisionCard card);

    public void retrieveSpecificTenderType(String tenderTypeId, String zipCode);

    /**
     * The no-argument overload below leaves the choice of this flag to the implementation.
     */
    public void retrieveAllTenderTypes(boolean enableFirePayments);

    public void retrieveAllTenderTypes();

    public void addPaymentAccount(PaymentAccountData data);

    public void updatePaymentAccount(PaymentAccountData data);

    /**
     * The boolean chooses whether balances are refreshed as part of the retrieval; the
     * single-account variant named without balance refresh covers the other case.
     */
    public void retrieveAllPaymentAccounts(boolean refreshBalance);

    public void retrievePaymentAccount(String paymentAccountId, boolean refreshBalance);

    public void retrievePaymentAccountWithoutBalanceRefresh(String paymentAccountId);


}
