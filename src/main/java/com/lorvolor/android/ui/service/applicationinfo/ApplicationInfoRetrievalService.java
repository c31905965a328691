package com.lorvolor.android.ui.service.applicationinfo;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.ApplicationInformationManagerFacade;
import com.lorvolor.android.core.service.ApplicationInformationManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

/**
 * Application information Retrieval Service implementation of IApplicationInfoRetrievalService.
 * <p/>
 */
public class ApplicationInfoRetrievalService extends AbstractUIService
        implements IApplicationInfoRetrievalService {

    /**
     * The task type travels in the payload and selects both the facade call in doInBackground and
     * the callback in onPostExecute. Any other value produces no callback.
     */
    private final int RETRIEVE_TERMS_OF_USE_TASK = 1010;
    private final int RETRIEVE_PRIVACY_POLICY_TASK = 1011;


    private IApplicationInfoRetrievalListener applicationInfoRetrievalListener = null;
    private ApplicationInformationManagerFacade applicationInformationManagerFacade = null;


    @Override
    public void onCreate() {
        super.onCreate();
        // doCleanup nulls this facade. After that, doInBackground returns null and no callback
        // fires.
        applicationInformationManagerFacade = new ApplicationInformationManagerFacade(
                new ApplicationInformationManagerService());
        Log.d(TAG, "SERVICE CREATED: " + TAG);
    }

    @Override
    protected void doCleanup() {
        // Runs from onPostExecute once serviceDestroying is set. Tasks already running keep their
        // own listener reference.
        this.applicationInformationManagerFacade = null;
        this.applicationInfoRetrievalListener = null;
        Log.d(TAG, "Service Cleaning up");
    }

    public void setApplicationInfoRetrievalListener(IApplicationInfoRetrievalListener applicationInfoRetrievalListener) {
        this.applicationInfoRetrievalListener = applicationInfoRetrievalListener;
    }


    public void removeListener() {
        this.applicationInfoRetrievalListener = null;
    }

    /**
     * Retrieve Term Of Use Information.
     */
    public void retrieveTermsOfUse() {
        //will just pass this task to an async task.
        if (this.applicationInfoRetrievalListener != null) {
            // Cleared again in onPostExecute, which then also runs doCleanup if serviceDestroying
            // has become true.
            operationInProgress = true;

            ApplicationInfoPayLoad result = new ApplicationInfoPayLoad(RETRIEVE_TERMS_OF_USE_TASK);
            // The task copies the listener now, so calling removeListener afterwards does not stop
            // this task's callback.
            new ApplicationInfoRetrievalTask(this.applicationInfoRetrievalListener).execute(result);

        } else {
            // Thrown before any task starts, so operationInProgress is left unchanged.
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "Application info Listener not set");
        }

    }

    /**
     * Retrieve privacy policy Information.
     */
    public void retrievePrivacyPolicy() {
        //will just pass this task to an async task.
        if (this.applicationInfoRetrievalListener != null) {
            operationInProgress = true;

            ApplicationInfoPayLoad result = new ApplicationInfoPayLoad(RETRIEVE_PRIVACY_POLICY_TASK);
            new ApplicationInfoRetrievalTask(this.applicationInfoRetrievalListener).execute(result);

        } else {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null", "Application info Listener not set");
        }


    }

    /*
    *
    * A payload encapsulation of information required for the AsyncTask.
    * this will be created to facilitate the pass between the doinBackground
    * and the postExecutor.
    * */
    private static class ApplicationInfoPayLoad {
        //defines the type of task
        private int taskType;
        /**
         * Despite its name, this field also carries the privacy policy text.
         */
        private String retrieveTermOfUseStatus;
        /**
         * When true, the failure itself is held in the task's lorvolorException field, not in
         * this payload.
         */
        private boolean isError;

        public String getRetrieveTermOfUseStatus() {
            return retrieveTermOfUseStatus;
        }

        public void setRetrieveTermOfUseStatus(String retrieveTermOfUseStatus) {
            this.retrieveTermOfUseStatus = retrieveTermOfUseStatus;
        }

        public boolean isError() {
            return isError;
        }

        public void setError(boolean error) {
            isError = error;
        }

        public ApplicationInfoPayLoad(int taskType) {
            this.taskType = taskType;
        }

        public int getTaskType() {
            return taskType;
        }
    }

    /*
    * An internal Async Task implementation to call to AIMF , obtain results from it and pass them back to the
    * Listener
    * Instances of this task is created and triggered in the actual service methods
    *
    * First parameter - input parameter into doInBackground
    * second  Parameter - progress type
    * Third Parameter - doInBackground return type and onPostExecute parameter type.
    * */

    class ApplicationInfoRetrievalTask extends AsyncTask<ApplicationInfoPayLoad, Void, ApplicationInfoPayLoad> {

        IApplicationInfoRetrievalListener applicationInfoRetrievalListener;
        /**
         * doInBackground stores a failure here, and onPostExecute reads it back from the same
         * field.
         */
        LorvolorException lorvolorException;

        /**
         * Constructor to create an instance of the ApplicationInfoRetrievalTask
         *
         * @param applicationInfoRetrievalListener an object implementing IApplicationInfoRetrievalListener
         */
        public ApplicationInfoRetrievalTask(IApplicationInfoRetrievalListener applicationInfoRetrievalListener) {
            runningTaskCount++;
            this.applicationInfoRetrievalListener = applicationInfoRetrievalListener;
        }

        @Override
        protected ApplicationInfoPayLoad doInBackground(ApplicationInfoPayLoad... params) {
            // Stays null if the facade has been cleared or the task type is unknown. onPostExecute
            // then skips every callback but still clears operationInProgress.
            ApplicationInfoPayLoad result = null;

            //if facade is there make a call to the AIMF with the parameters and get response
            //this is the main method execution.
            if (applicationInformationManagerFacade != null) {

                // Only the first payload is read; any others passed to execute are ignored.
                ApplicationInfoPayLoad payload = params[0];
                //check for termsOfUseRetrieval
                if (payload.getTaskType() == RETRIEVE_TERMS_OF_USE_TASK) {
                    //initialized the result object
                    result = new ApplicationInfoPayLoad(RETRIEVE_TERMS_OF_USE_TASK);
                    try {
                        String retrieveTermOfUseStatus = applicationInformationManagerFacade.retrieveTermsOfUse();
                        result.setRetrieveTermOfUseStatus(retrieveTermOfUseStatus);

                    } catch (LorvolorException e) {
                        //log the creation of the exception.
                        Log.e(TAG, "Lorvolor Exception thrown : " + e.getStatusCode());
                        // The exception is kept on the service rather than in the result, and
                        // onPostExecute picks it up from there.
                        lorvolorException = e;
                        result.setError(true);
                    }

                } else if (payload.getTaskType() == RETRIEVE_PRIVACY_POLICY_TASK) {
                    //initialized the result object
                    result = new ApplicationInfoPayLoad(RETRIEVE_PRIVACY_POLICY_TASK);
                    try {
                        // The privacy policy text goes into the same payload field that terms of
                        // use uses.
                        String retrieveTermOfUseStatus = applicationInformationManagerFacade.retrievePrivacyPolicy();
                        result.setRetrieveTermOfUseStatus(retrieveTermOfUseStatus);

                    } catch (LorvolorException e) {
                        //log the creation of the exception.
                        Log.e(TAG, "Lorvolor Exception thrown : " + e.getStatusCode());
                        lorvolorException = e;
                        result.setError(true);
                    }
                }

            }
            return result;
        }


        /*
       * On Post exits; will retrieve the result and send the
       * the data to the listener class set by the user
       * This Method is committed on the UI Thread; in the same thread the AsyncTask was executed called
       * */
        @Override
        protected void onPostExecute(ApplicationInfoPayLoad result) {

            //the result is not null.
            //pass onto the application info Retrieval Listener events.
            if (result != null) {

                //this will contact the listener events.
                if (applicationInfoRetrievalListener != null) {

                    //error occurred
                    if (result.isError()) {

                        // The event code is set just before delivery: 1 marks a terms of use
                        // failure, 2 a privacy policy failure.
                        if (result.getTaskType() == RETRIEVE_TERMS_OF_USE_TASK) {
                            // terms of use retrieval event
                            lorvolorException.setEventCode(1);

                        } else if (result.getTaskType() == RETRIEVE_PRIVACY_POLICY_TASK) {
                            // privacy policy retrieval event
                            lorvolorException.setEventCode(2);

                        }
                        // This listener is the one captured when the task was created, not
                        // whatever the service holds now.
                        applicationInfoRetrievalListener.onApplicationInfoRetrievalError(lorvolorException);

                    } else { //success callbacks

                        // A success result always carries the text, which may be null if the
                        // facade returned null.
                        if (result.getTaskType() == RETRIEVE_TERMS_OF_USE_TASK) {
                            applicationInfoRetrievalListener.onRetrieveTermsOfUseSuccess(result.getRetrieveTermOfUseStatus());
                        } else if (result.getTaskType() == RETRIEVE_PRIVACY_POLICY_TASK) {
                            applicationInfoRetrievalListener.onRetrievePrivacyPolicySuccess(result.getRetrieveTermOfUseStatus());
                        }
                    }

                }
            }
            //remove the service operation flag.
            operationInProgress = --runningTaskCount > 0;
            //if there is a service destroy event waiting
            //will now manually call the method to remove the service and set to null
            if (serviceDestroying && !operationInProgress) {
                // This runs after the callbacks above, so the current result is delivered before
                // the facade and the service's listener are nulled.
                doCleanup();
            }

        }

    }
}
