/*
 * Submits a CashTransaction to an ATM cash manager facade on a background AsyncTask and hands the
 * result, or the LorvolorException it raised, to the listener. onCreate builds the facade, the
 * listener has to be set before submitATMCashAmount is called, and doCleanup drops both. Each task
 * raises the inherited runningTaskCount when it is built and lowers it when it finishes. So
 * operationInProgress stays true while any task remains, and the last task to finish runs
 * doCleanup if serviceDestroying is set.
 */
package com.lorvolor.android.ui.service.mobilecash;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.mobilecash.CashTransaction;
import com.lorvolor.android.core.domain.mobilecash.CashTransactionResult;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.ATMCashManagerFacade;
import com.lorvolor.android.core.facade.IATMCashManagerFacade;
import com.lorvolor.android.core.service.ATMCashManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

/**
 * Implementation of the ATM Cash service.
 */
public class ATMCashService extends AbstractUIService implements IATMCashService {

    /**
     * The facade to access the ATM Cash Manager and accounts.
     */
    private IATMCashManagerFacade atmCashManagerFacade;

    /**
     * The listener for this service.
     */
    private IATMCashServiceListener cashServiceListener;


    public void onCreate() {
        super.onCreate();
        atmCashManagerFacade = new ATMCashManagerFacade(new ATMCashManagerService());
        Log.d(TAG, "ATMCashService Created");
    }


    /**
     * Responsible for cleaning up any resources.
     */
    protected void doCleanup() {
        // After this, a task that has not yet reached doInBackground skips the facade and returns
        // null, and a finishing task finds no listener, so no callback runs.
        atmCashManagerFacade = null;
        cashServiceListener = null;
        Log.d(TAG,"ATMCashService cleaning up");
    }

    /**
     * Submits the cash transaction in the background and reports the outcome to the listener.
     * @param cashTransaction the cash transaction to submit
     */
    public void submitATMCashAmount(CashTransaction cashTransaction){
        // This check comes before operationInProgress is raised, so a rejected call leaves the
        // flag unchanged.
        if (cashServiceListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "ATM Cash Service Listener not set");
        }
        operationInProgress = true;
        new ATMCashServiceTask().execute(cashTransaction);
    }

    public void setATMCashServiceListener(IATMCashServiceListener cashServiceListener) {
        this.cashServiceListener = cashServiceListener;
    }

    public void removeListener() {
        this.cashServiceListener = null;
    }

    class ATMCashServiceTask extends AsyncTask<CashTransaction, Void, CashTransactionResult> {
        private LorvolorException exception;

        ATMCashServiceTask() {
            // The task is counted when it is built, before execute, so the count already covers it
            // when submitATMCashAmount returns.
            runningTaskCount++;
        }
        @Override
        protected CashTransactionResult doInBackground(CashTransaction... params) {
            CashTransactionResult result = null;
            if (atmCashManagerFacade != null) {
                try {
                    result = atmCashManagerFacade.submitATMCashAmount(params[0]);
                } catch (LorvolorException e) {
                    exception = e;
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(CashTransactionResult result) {
            // The listener is read when the task finishes, not when the request was made, so a
            // listener set or removed in between decides who hears the outcome.
            if (cashServiceListener != null) {
                // When the facade was null, both result and exception are null and no callback
                // runs.
                if (result != null) {
                    cashServiceListener.onSubmitATMCashAmountSuccess(result);
                } else if (exception != null) {
                    cashServiceListener.onATMCashServiceError(exception);
                }
            }
            // With two tasks running, the first to finish takes the count from 2 to 1 and leaves
            // the flag true; the second takes it to 0 and clears it.
            operationInProgress = --runningTaskCount > 0;
            if (serviceDestroying && !operationInProgress) {
                doCleanup();
            }
        }
    }


}
