/*
 * Contract for retrieving transaction information by transaction ref id, with optional paging and
 * date range. It also covers split-tender details and methods that apply or clear discounts on
 * lists of payment accounts. Results go to the listener set through
 * setTransactionRetrievalListener.
 */
package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.TransactionInformation;
import com.lorvolor.android.core.exception.LorvolorClientException;

import java.util.Date;
import java.util.List;

public interface ITransactionRetrievalService {

    /**
     * The three retrieveTransactionInformation overloads differ only in whether paging, and a
     * start and end date, are supplied.
     */
    public void retrieveTransactionInformation(String lorvolorTransactionRefId, int pageNumber, int pageSize) throws LorvolorClientException;

    public void retrieveTransactionInformation(String lorvolorTransactionRefId, int pageNumber, int pageSize, Date startDate, Date endDate) throws LorvolorClientException;

    public void retrieveTransactionInformation(String lorvolorTransactionRefId) throws LorvolorClientException;

    /**
     * Deprecated, and the only method here that also takes a checkout token.
     */
    @Deprecated
    public void retrieveTransactionAmount(String checkoutToken, String lorvolorTransactionRefId) throws LorvolorClientException;

    public void setTransactionRetrievalListener(ITransactionRetrievalListener transactionRetrievalListener);

    public void removeListener();

    /**
     * Unlike the information and amount calls above, the split-tender and discount methods declare
     * no LorvolorClientException.
     */
    public void retrieveTransactionDetailsWithSplitTenderInfo(String transactionRefId,
                                                              int pageNum,
                                                              int pageSize);

    public void retrieveTransactionDetailsWithSplitTenderInfo(String transactionRefId,
                                                              int pageNum,
                                                              int pageSize,
                                                              final Date startDate,
                                                              final Date endDate);

    public void applyDiscountsForPaymentAccounts(List<PaymentAccountComplete> paymentAccounts,
                                                 final TransactionInformation trxInfo);

    public void clearDiscountsForPaymentAccounts(List<PaymentAccountComplete> paymentAccounts);

}
