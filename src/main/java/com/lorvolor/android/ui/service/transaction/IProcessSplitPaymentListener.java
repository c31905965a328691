/*
 * Inherits the plain payment callbacks, so an implementor also handles onProcessPaymentSuccess
 * with the other PaymentTransaction type, and the shared error callback.
 */
package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.domain.splittender.PaymentTransaction;

/**
 * Listener required for split tender payments; their result is the splittender PaymentTransaction.
 */
public interface IProcessSplitPaymentListener extends IProcessPaymentListener {

    public void onProcessSplitPaymentSuccess(PaymentTransaction paymentTransaction);
}
