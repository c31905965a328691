/*
 * Validates payment requests, runs them through the transaction facade on background AsyncTasks,
 * and delivers the resulting transaction or exception to the registered listener on the UI thread.
 * onCreate must run first; it builds the transaction service and wraps it in the facade, which
 * both task types read from the service field when they run. Each task raises the inherited
 * running-task count when built and lowers it after its callback. The last task to finish while
 * the service is being destroyed calls doCleanup.
 */
package com.lorvolor.android.ui.service.transaction;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.Payment;
import com.lorvolor.android.core.domain.splittender.PaymentTransaction;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.TransactionManagerFacade;
import com.lorvolor.android.core.service.TransactionManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

/**
 * Runs single and split-tender payments on background tasks. Both paths share one listener field
 * and the in-progress flag; each task keeps its own exception.
 */
public class ProcessPaymentService extends AbstractUIService implements IProcessPaymentService {

    private TransactionManagerFacade transactionManagerFacade = null;
    private TransactionManagerService transactionManagerService = null;
    private IProcessPaymentListener paymentListener = null;

    @Override
    public void onCreate() {
        super.onCreate();
        transactionManagerService = new TransactionManagerService();
        transactionManagerFacade = new TransactionManagerFacade(transactionManagerService);
        Log.d(TAG, "SERVICE CREATED: " + TAG);
    }

    @Override
    protected void doCleanup() {
        // Once this runs, tasks that have not yet reached their background step find a null
        // facade, return null with no exception, and so call no callback.
        paymentListener = null;
        transactionManagerFacade = null;
        transactionManagerService = null;
        Log.d(TAG, "SERVICE DESTROYED: " + TAG);
    }

    /**
     * A null payment or a missing listener throws LorvolorClientException before the operation is
     * marked in progress.
     */
    public void doPayment(Payment payment) throws LorvolorClientException {

        if (payment == null) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_REQUIRED, "Parameter null",
                    "Payment should be provided.");
        }

        if (paymentListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
                    "ProcessPaymentService Listener not set");
        }

        operationInProgress = true;

        // The single-payment task takes the listener current now, so later
        // setProcessPaymentListener or removeListener calls do not affect its callbacks.
        new ProcessPaymentTask(paymentListener).execute(payment);

    }

    public void setProcessPaymentListener(IProcessPaymentListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    public void removeListener() {
        this.paymentListener = null;
    }

    class ProcessPaymentTask extends AsyncTask<Payment, Void, com.lorvolor.android.core.domain.PaymentTransaction> {

        private IProcessPaymentListener mPaymentListener = null;
        private LorvolorException mLorvolorException = null;

        public ProcessPaymentTask(IProcessPaymentListener listener) {
            runningTaskCount++;
            this.mPaymentListener = listener;
        }

        @Override
        protected com.lorvolor.android.core.domain.PaymentTransaction doInBackground(Payment... params) {

            com.lorvolor.android.core.domain.PaymentTransaction paymentTx = null;

            // The facade is read from the service field at run time, not captured, so a cleanup
            // before this point skips the payment.
            if (transactionManagerFacade != null) {
                try {
                    paymentTx = transactionManagerFacade.makePayment(params[0]);
                } catch (LorvolorException pe) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + pe.getStatusCode());
                    mLorvolorException = pe;
                }
            }
            return paymentTx;
        }

        @Override
        protected void onPostExecute(com.lorvolor.android.core.domain.PaymentTransaction result) {

            if (mPaymentListener != null) {
                // The error is checked first. A null result with no exception, as when the facade
                // was null, produces no callback at all.
                if (mLorvolorException != null) {
                    mPaymentListener.onProcessPaymentError(mLorvolorException);
                } else if (result != null) {
                    mPaymentListener.onProcessPaymentSuccess(result);
                }
            }

            // Two payments in flight give a count of 2. The first to finish leaves 1 and the flag
            // true, and the second leaves 0 and the flag false.
            operationInProgress = --runningTaskCount > 0;

            if (serviceDestroying && !operationInProgress) {
                doCleanup();
            }

        }

        protected void onProgressUpdate(Void unused) {
        }
    }

    /**
     * Applies the same null and listener checks as doPayment, plus a listener type check, and each
     * check throws before the service is marked busy.
     */
    @Override
    public void doSplitPayment(com.lorvolor.android.core.domain.splittender.Payment payment) {
        if (payment == null) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_REQUIRED, "Parameter null",
                    "Payment should be provided.");
        }

        if (paymentListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
                    "ProcessPaymentService Listener not set");
        }

        // Split success is reported through
        // IProcessSplitPaymentListener.onProcessSplitPaymentSuccess, so the listener must
        // implement that interface, as ProcessPaymentListenerAdapter does.
        if (!(paymentListener instanceof IProcessSplitPaymentListener)) {
            throw new LorvolorClientException(LorvolorClientException.INVALID_LISTENER_TYPE, "Listener type not correct",
                "Split Payments require a listener of type <com.lorvolor.android.ui.service.transaction.IProcessSplitPaymentListener>");
        }

        operationInProgress = true;

        // Unlike ProcessPaymentTask, this task is given no listener. It reads the shared
        // paymentListener field when it finishes, so removing or replacing the listener in the
        // meantime changes or cancels delivery.
        new ProcessSplitPaymentTask().execute(payment);
    }

    class ProcessSplitPaymentTask extends AsyncTask<com.lorvolor.android.core.domain.splittender.Payment, Void, PaymentTransaction> {

        private LorvolorException mLorvolorException = null;

        ProcessSplitPaymentTask() {
            runningTaskCount++;
        }

        @Override
        protected PaymentTransaction doInBackground(com.lorvolor.android.core.domain.splittender.Payment... params) {

            PaymentTransaction paymentTx = null;

            if (transactionManagerFacade != null) {
                try {
                    // Uses the same run-time facade read as the single-payment task; params[0] is
                    // the one payment passed to execute.
                    paymentTx = transactionManagerFacade.makeSplitPayment(params[0]);
                } catch (LorvolorException pe) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + pe.getStatusCode(), pe);
                    mLorvolorException = pe;
                }
            }
            return paymentTx;
        }

        @Override
        protected void onPostExecute(PaymentTransaction result) {
            // Here success is checked before the error, which is the reverse of
            // ProcessPaymentTask. The success callback is made only when the current listener
            // still implements IProcessSplitPaymentListener.
            if (paymentListener != null) {
                if (result != null) {
                    if (paymentListener instanceof IProcessSplitPaymentListener) {
                        ((IProcessSplitPaymentListener)paymentListener).onProcessSplitPaymentSuccess(result);
                    }
                }
                else if (mLorvolorException != null) {
                    // Split failures reuse the single-payment error callback, so one listener
                    // method handles errors from both paths.
                    paymentListener.onProcessPaymentError(mLorvolorException);
                }
            }

            // Shares the running-task count with ProcessPaymentTask, so a mix of single and split
            // payments keeps the service busy until all of them have finished.
            operationInProgress = --runningTaskCount > 0;

            if (serviceDestroying && !operationInProgress) {
                doCleanup();
            }
        }
    }
}
