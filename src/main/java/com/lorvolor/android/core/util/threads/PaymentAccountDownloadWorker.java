/*
 * Wraps one payment account refresh as a Callable so it can run on an executor. call passes the
 * stored account to the service's refreshPaymentAccount and returns the result. Any exception
 * reaches the caller through the Future.
 */
package com.lorvolor.android.core.util.threads;

import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.service.IPaymentAccountManagerService;

import java.util.concurrent.Callable;

public class PaymentAccountDownloadWorker implements Callable<PaymentAccountComplete>
{
    private PaymentAccountComplete paymentAccount;
    private IPaymentAccountManagerService service;
    
    @Override
    public PaymentAccountComplete call() throws Exception
    {
        return service.refreshPaymentAccount(paymentAccount);
    }

    public PaymentAccountDownloadWorker(
            IPaymentAccountManagerService service,
            PaymentAccountComplete paymentAccount)
    {
        this.service = service;
        this.paymentAccount = paymentAccount;
    }
}
