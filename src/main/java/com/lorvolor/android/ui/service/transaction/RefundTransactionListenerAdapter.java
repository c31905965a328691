/*
 * No-op implementations of both refund callbacks, so a caller can extend this class and override
 * only the success or the error handler.
 */
package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.domain.RefundTransaction;
import com.lorvolor.android.core.exception.LorvolorException;

public class RefundTransactionListenerAdapter implements IRefundTransactionListener {
    @Override
    public void onRefundTransactionSuccess(RefundTransaction refundTransaction) {

    }

    @Override
    public void onRefundTransactionError(LorvolorException lorvolorException) {

    }
}
