package com.lorvolor.android.ui.service.preference;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.Preference;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.PreferenceManagerFacade;
import com.lorvolor.android.core.service.PreferenceManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

/**
 * Service that fetches the tenant session timeout on an AsyncTask and reports it to one listener
 * on the main thread.
 */
public class PreferenceService extends AbstractUIService implements
        IPreferenceService {

    private static final int RETRIEVE_TIMEOUT_TASK = 1010;

    /** The preferenceManagerService service. */
    private PreferenceManagerService preferenceManagerService = null;

    /** The preference manager facade. */
    private PreferenceManagerFacade tenantManagerFacade = null;

    /** The tenant data retrieval listener. */
    private IPreferenceListener tenantDataRetrievalListener = null;

    @Override
    public void onCreate() {
        super.onCreate();
        preferenceManagerService = new PreferenceManagerService();
        tenantManagerFacade = new PreferenceManagerFacade(
                preferenceManagerService);
        Log.d(TAG, "SERVICE CREATED: " + TAG);
    }

    @Override
    protected void doCleanup() {
        tenantManagerFacade = null;
        this.preferenceManagerService = null;
        tenantDataRetrievalListener = null;
        Log.d(TAG, "Service cleaning up");

    }

    /**
     * Retrieves the session timeout value for the tenant.
     */
    public void getTimeoutValue() {
        // check if tenant data retrieval listener has been set
        if (tenantDataRetrievalListener == null) {
            // The listener must be set first. Without one this throws before a task starts, and
            // operationInProgress is left unchanged.
            throw new LorvolorClientException(
                    LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "tenant data Listener not set");
        }
        // set operation in progress
        operationInProgress = true;

        // construct a payload to be passed into asynctask
        // this objects contains all the details required for operation
        TenantPayload payload = new TenantPayload(RETRIEVE_TIMEOUT_TASK);
        // execute asynctask
        new TenantDataRetrievalTask().execute(payload);
    }

    /**
     * {@inheritDoc}
     */
    public void setTenantDataRetrievalListener(
            final IPreferenceListener listener) {
        this.tenantDataRetrievalListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeListener() {
        this.tenantDataRetrievalListener = null;
    }

    /**
     * The Class TenantPayload.
     */
    private static class TenantPayload {

        /** The task type. */
        private int taskType;

        /** The is error. */
        private boolean isError;

        /** The timeout value. */
        private String timeoutValue;

        /**
         * Checks if is error.
         *
         * @return true, if is error
         */
        public boolean isError() {
            return isError;
        }

        /**
         * Sets the error.
         *
         * @param isError
         *            the new error
         */
        public void setError(final boolean isError) {
            this.isError = isError;
        }

        /**
         * Gets the timeout value.
         *
         * @return the timeout value
         */
        public String getTimeoutValue() {
            return timeoutValue;
        }

        /**
         * Sets the timeout value.
         *
         * @param timeoutValue
         *            the new timeout value
         */
        public void setTimeoutValue(final String timeoutValue) {
            this.timeoutValue = timeoutValue;
        }

        /**
         * Instantiates a new tenant payload.
         *
         * @param taskType
         *            the task type
         */
        public TenantPayload(final int taskType) {
            this.taskType = taskType;
        }

        /**
         * Gets the task type.
         *
         * @return the task type
         */
        public int getTaskType() {
            return taskType;
        }

    }

    /**
     * The Class TenantDataRetrievalTask.
     */
    class TenantDataRetrievalTask extends
            AsyncTask<TenantPayload, Void, TenantPayload> {

        /** The lorvolor exception. */
        private LorvolorException lorvolorException = null;

        TenantDataRetrievalTask() {
            runningTaskCount++;
        }

        @Override
        protected TenantPayload doInBackground(
                final TenantPayload... payloadArgs) {
            // Stays null if the facade was cleared or the task type is unknown. onPostExecute then
            // calls no listener.
            TenantPayload response = null;
            if (tenantManagerFacade != null) {
                final TenantPayload payload = payloadArgs[0];
                if (payload.getTaskType() == RETRIEVE_TIMEOUT_TASK) {
                    // A new payload is returned rather than the input, and it carries only the
                    // task type and the outcome.
                    response = new TenantPayload(RETRIEVE_TIMEOUT_TASK);
                    try {
                        Preference params = tenantManagerFacade.getTimeoutValue();
                        // The session timeout is passed on as the String from Preference, with no
                        // parsing.
                        response.setTimeoutValue(params.getSessionTimeout());
                    } catch (final LorvolorException e) {
                        Log.e(TAG,
                                "Lorvolor Exception thrown : "
                                        + e.getStatusCode());
                        // The exception is kept on the service, not in the payload. The payload
                        // only carries the error flag, and onPostExecute reads this field back.
                        lorvolorException = e;
                        response.setError(true);
                    }
                }
            }
            return response;

        }

        @Override
        protected void onProgressUpdate(final Void... values) {
        }

        @Override
        protected void onPostExecute(final TenantPayload result) {

            // The listener may have been removed while the task ran, so it is checked again. Null
            // or other-type results are ignored.
            if (tenantDataRetrievalListener != null && result != null
                    && result.getTaskType() == RETRIEVE_TIMEOUT_TASK) {
                if (result.isError()) {
                    tenantDataRetrievalListener
                            .onTenantDataRetrievalError(lorvolorException);
                } else {
                    tenantDataRetrievalListener
                            .onTenantTimeoutRetrievalSuccess(result
                                    .getTimeoutValue());
                }
            }
            operationInProgress = --runningTaskCount > 0;
            // If serviceDestroying is set, cleanup runs here, after the result has been delivered.
            if (serviceDestroying && !operationInProgress) {
                doCleanup();
            }
        }

    }
}
