/*
 * This PaymentTransaction is the core.domain class; split payments use a different class of the
 * same name.
 */
package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.domain.PaymentTransaction;
import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Receives the outcome of a payment.
 */
public interface IProcessPaymentListener {

    public void onProcessPaymentSuccess(PaymentTransaction paymentTransaction);

    public void onProcessPaymentError(LorvolorException lorvolorException);
}
