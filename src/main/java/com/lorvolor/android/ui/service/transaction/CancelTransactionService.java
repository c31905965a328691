/*
 * Cancels a transaction, identified by a checkout token and a transaction ref id, on a background
 * AsyncTask and reports success or error to a listener on the UI thread. onCreate builds the
 * transaction service and wraps it in the facade. cancelTransaction validates its inputs, marks
 * the service busy and starts a task that holds the listener and facade current at that moment.
 * Tasks share the inherited running-task count with the service, and the last one to finish while
 * the service is being destroyed calls doCleanup.
 */
package com.lorvolor.android.ui.service.transaction;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.TransactionManagerFacade;
import com.lorvolor.android.core.service.TransactionManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

public class CancelTransactionService extends AbstractUIService implements ICancelTransactionService {

    private TransactionManagerFacade transactionManagerFacade = null;
    private TransactionManagerService transactionManagerService = null;
    private ICancelTransactionListener cancelTransactionListener = null;

    @Override
    public void onCreate() {
        super.onCreate();
        transactionManagerService = new TransactionManagerService();
        transactionManagerFacade = new TransactionManagerFacade(transactionManagerService);
        Log.d(TAG, "SERVICE CREATED: " + TAG);
    }

    @Override
    protected void doCleanup() {
        transactionManagerFacade = null;
        transactionManagerService = null;
        cancelTransactionListener = null;
        Log.d(TAG, "Service cleaning up");
    }

    /**
     * Both identifiers must be non-null and a listener must be set. Each check throws
     * LorvolorClientException before the in-progress flag is set; empty strings are not rejected.
     */
    public void cancelTransaction(String checkoutToken, String lorvolorTransactionRefId)
            throws LorvolorClientException {

        if (checkoutToken == null) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_REQUIRED, "Parameter null",
                    "Checkout token value should be provided.");
        }

        if (lorvolorTransactionRefId == null) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_REQUIRED, "Parameter null",
                    "Lorvolor transaction ref. id should be provided");
        }

        if (this.cancelTransactionListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
                    "Cancel transaction Listener not set");
        }

        operationInProgress = true;

        // The order matters because doInBackground reads the token from index 0 and the ref id
        // from index 1.
        String args[] = new String[2];
        args[0] = checkoutToken;
        args[1] = lorvolorTransactionRefId;

        new CancelTransactionTask(this.cancelTransactionListener).execute(args);
    }

    class CancelTransactionTask extends AsyncTask<String, Void, Void> {

        ICancelTransactionListener mCancelTransactionListener = null;
        TransactionManagerFacade mTransactionManagerFacade = transactionManagerFacade;
        // Each task keeps its own exception so that an error from another cancel is not
        // reported for this one.
        LorvolorException mLorvolorException = null;

        public CancelTransactionTask(ICancelTransactionListener listener) {
            runningTaskCount++;
            mCancelTransactionListener = listener;
        }

        @Override
        protected Void doInBackground(String... args) {

            // The facade is captured when the task is created, so a later cleanup does not
            // prevent this call.
            if (mTransactionManagerFacade != null) {
                try {
                    mTransactionManagerFacade.cancelTransaction(args[0], args[1]);
                } catch (LorvolorException pe) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + pe.getStatusCode());
                    mLorvolorException = pe;
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The listener was fixed when the task was built, so calling removeListener after the
            // task has started does not stop this callback.
            if (mCancelTransactionListener != null) {

                // Any outcome without an exception counts as success, including the case where the
                // facade was null and no cancel call was made.
                if (mLorvolorException != null) {
                    mCancelTransactionListener.onCancelTransactionError(mLorvolorException);
                } else {
                    mCancelTransactionListener.onCancelTransactionSuccess();
                }
            }

            // The count goes up in each task's constructor and down here. With three tasks in
            // flight, the flag stays true until the third has finished and the count reaches 0.
            operationInProgress = --runningTaskCount > 0;

            // Cleanup waits for the last running task, so a destroy request made while cancels are
            // pending takes effect only once they are all done.
            if (serviceDestroying && !operationInProgress) {
                doCleanup();
            }
        }

        protected void onProgressUpdate(Void unused) {
        }

    }

    public void setCancelTransactionListener(ICancelTransactionListener cancelTransactionListener) {
        this.cancelTransactionListener = cancelTransactionListener;
    }

    public void removeListener() {
        this.cancelTransactionListener = null;
    }

}
