/*
 * Contract for taking a payment, either a single Payment or a split-tender Payment, with results
 * reported to the listener set through setProcessPaymentListener.
 */
package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.domain.Payment;
import com.lorvolor.android.core.exception.LorvolorClientException;

public interface IProcessPaymentService {

    public void doPayment(Payment payment) throws LorvolorClientException;

    public void removeListener();

    public void setProcessPaymentListener(IProcessPaymentListener paymentListener);

    public void doSplitPayment(com.lorvolor.android.core.domain.splittender.Payment payment);

}
