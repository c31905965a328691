package com.lorvolor.android.ui.service.logging;

import android.os.AsyncTask;

import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.facade.ILorvolorLoggingManagerFacade;
import com.lorvolor.android.core.facade.LorvolorLoggingManagerFacade;
import com.lorvolor.android.core.service.LorvolorLoggingManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

import java.util.Map;

/**
 * Class that mediates the communication between the core Lorvolor library and the UI layer
 * of the SDK for the Logging Manager functionality. UI components in the SDK should be using this
 * Service class to send Log messages to the Lorvolor backend for availing the
 * Logging Management functionality.
 */

public class LorvolorLoggingService extends AbstractUIService implements ILorvolorLoggingService{

    /**
     * Created in onCreate and read by each LorvolorLoggingTask on its worker thread.
     */
    private ILorvolorLoggingManagerFacade loggingManagerFacade;
    private ILorvolorLoggingServiceListener loggingServiceListener;

    @Override
    public void onCreate() {
        super.onCreate();
        loggingManagerFacade = new LorvolorLoggingManagerFacade(new LorvolorLoggingManagerService());
    }

    @Override
    protected void doCleanup() {
        loggingServiceListener = null;
    }

    @Override
    public void sendLogMessages(Map<String, String> logEntries) {
        // Set before the task starts and cleared only in onPostExecute, so it stays true while the
        // send runs.
        operationInProgress = true;
        LorvolorLoggingTask lorvolorLoggingTask = new LorvolorLoggingTask();
        lorvolorLoggingTask.execute(logEntries);
    }

    @Override
    public void setLoggingServiceListener(ILorvolorLoggingServiceListener loggingServiceListener) {
        this.loggingServiceListener = loggingServiceListener;
    }

    @Override
    public void removeListener() {
        loggingServiceListener = null;
    }

    /**
     * Sends on a worker thread and reports on the main thread. It reads the service's current
     * listener when it finishes, so calling removeListener before then suppresses the callback.
     */
    private class LorvolorLoggingTask extends AsyncTask<Map<String, String>, Void, Void> {

        /**
         * Kept per task, so one send's failure is never reported for another send.
         */
        private LorvolorClientException exception;

        LorvolorLoggingTask() {
            runningTaskCount++;
        }

        @Override
        protected Void doInBackground(Map<String, String>... params) {
            // With no facade nothing is sent and exception stays null.
            if (loggingManagerFacade != null) {

                try {
                    loggingManagerFacade.sendLogMessage(params[0]);
                } catch(LorvolorClientException ex) {
                    exception = ex;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if(loggingServiceListener != null) {
                if(exception == null) {
                    loggingServiceListener.onSendLogMessageSuccess();
                } else {
                    loggingServiceListener.onSendLogMessageFail(exception);
                }
            }
            // Reset even when no listener is set. If the service is being destroyed, cleanup runs
            // only after the result has been handled.
            operationInProgress = --runningTaskCount > 0;
            if (serviceDestroying && !operationInProgress) {
                doCleanup();
            }
        }
    }

}
