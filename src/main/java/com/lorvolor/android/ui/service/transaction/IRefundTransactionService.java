/*
 * Contract for refunding a transaction described by a RefundRequest; RefundTransactionService
 * implements it and reports to the listener set through setRefundTransactionListener.
 */
package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.domain.RefundRequest;
import com.lorvolor.android.core.exception.LorvolorClientException;

public interface IRefundTransactionService {

    public void refundTransaction(RefundRequest refundRequest) throws LorvolorClientException;

    public void removeListener();

    public void setRefundTransactionListener(IRefundTransactionListener refundTransactionListener);
}
