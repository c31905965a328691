/*
 * A successful refund delivers its RefundTransaction; any failure comes as a LorvolorException in
 * the error callback.
 */
package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.domain.RefundTransaction;
import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Receives the outcome of a refund.
 */
public interface IRefundTransactionListener {

    public void onRefundTransactionSuccess(RefundTransaction refundTransaction);

    public void onRefundTransactionError(LorvolorException lorvolorException);
}
