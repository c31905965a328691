/*
 * Refunds a transaction on a background AsyncTask and reports the refund result or exception to a
 * listener on the UI thread. onCreate builds the transaction service and wraps it in the facade.
 * refundTransaction validates its input, marks the service busy and starts a task. The task reads
 * both the facade and the listener from the service fields, so it sees any change made to them
 * after it starts. Tasks share the inherited running-task count, and the last to finish while the
 * service is being destroyed calls doCleanup.
 */
package com.lorvolor.android.ui.service.transaction;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.RefundRequest;
import com.lorvolor.android.core.domain.RefundTransaction;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.TransactionManagerFacade;
import com.lorvolor.android.core.service.TransactionManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

public class RefundTransactionService extends AbstractUIService implements IRefundTransactionService {

    private TransactionManagerFacade transactionManagerFacade = null;
    private TransactionManagerService transactionManagerService = null;
    private IRefundTransactionListener refundListener = null;

    @Override
    public void onCreate() {
        super.onCreate();
        transactionManagerService = new TransactionManagerService();
        transactionManagerFacade = new TransactionManagerFacade(transactionManagerService);
        Log.d(TAG, "SERVICE CREATED: " + TAG);
    }

    @Override
    protected void doCleanup() {
        refundListener = null;
        transactionManagerService = null;
        transactionManagerFacade = null;
        Log.d(TAG, "Service cleaning up");
    }

    /**
     * A null request or a missing listener throws LorvolorClientException before the in-progress
     * flag is set.
     */
    public void refundTransaction(RefundRequest refundRequest) throws LorvolorClientException {

        if (refundRequest == null) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_REQUIRED, "Parameter null",
                    "Refund request should be provided.");
        }

        if (this.refundListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
                    "refund transaction Listener not set");
        }

        operationInProgress = true;

        // Unlike the cancel task, no listener is passed in; the one used in onPostExecute is
        // whatever is set when the task finishes.
        new RefundTransactionTask().execute(refundRequest);
    }

    class RefundTransactionTask extends AsyncTask<RefundRequest, Void, RefundTransaction> {

        private LorvolorException lorvolorException = null;

        RefundTransactionTask() {
            runningTaskCount++;
        }

        @Override
        protected RefundTransaction doInBackground(RefundRequest... params) {

            RefundTransaction refundTx = null;

            // If doCleanup has nulled the facade, the refund is skipped, leaving a null result and
            // no exception.
            if (transactionManagerFacade != null) {
                try {
                    refundTx = transactionManagerFacade.refundTransaction(params[0]);
                } catch (LorvolorException pe) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + pe.getStatusCode());
                    lorvolorException = pe;
                }
            }
            return refundTx;
        }

        @Override
        protected void onPostExecute(RefundTransaction result) {

            // If removeListener was called before the task finished, the outcome is dropped, but
            // the count is still lowered below.
            if (refundListener != null) {
                // Errors take precedence, and a null result without an exception reaches neither
                // callback.
                if (lorvolorException != null) {
                    refundListener.onRefundTransactionError(lorvolorException);
                } else if (result != null) {
                    refundListener.onRefundTransactionSuccess(result);
                }
            }

            // For example, with one refund and no other tasks, the count drops from 1 to 0 and the
            // busy flag becomes false.
            operationInProgress = --runningTaskCount > 0;

            if (serviceDestroying && !operationInProgress) {
                doCleanup();
            }
        }

        protected void onProgressUpdate(Void unused) {
        }

    }

    public void setRefundTransactionListener(IRefundTransactionListener refundListener) {
        this.refundListener = refundListener;
    }

    public void removeListener() {
        this.refundListener = null;
    }

}
