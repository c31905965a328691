/*
 * No-op implementations of every payment callback, so a caller can override only the ones it
 * needs. Because it implements IProcessSplitPaymentListener, it passes the listener type check in
 * doSplitPayment.
 */
package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.domain.PaymentTransaction;
import com.lorvolor.android.core.exception.LorvolorException;

public class ProcessPaymentListenerAdapter implements IProcessSplitPaymentListener {
    @Override
    public void onProcessPaymentSuccess(PaymentTransaction paymentTransaction) {

    }

    @Override
    public void onProcessPaymentError(LorvolorException lorvolorException) {

    }

    @Override
    public void onProcessSplitPaymentSuccess(com.lorvolor.android.core.domain.splittender.PaymentTransaction paymentTransaction) {

    }
}
