/*
 * Runs two gift account requests, fetching load configurations and loading a gift account, on
 * background threads and reports each outcome to one registered listener. Both request methods
 * check their input, pack it into a fresh GiftAccountPayload tagged with a task type, and start a
 * GiftAccountAsyncTask. doInBackground calls the facade method matching the tag and writes the
 * result or the error flag into that same payload. onPostExecute then picks the listener callback
 * from the tag and the flag. The listener must be set before either request, and the last task to
 * finish while the service is being destroyed calls doCleanup.
 */
package com.lorvolor.android.ui.service.giftaccount;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.giftaccount.LoadConfiguration;
import com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountParameters;
import com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountResponse;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.GiftAccountManagerFacade;
import com.lorvolor.android.core.facade.IGiftAccountManagerFacade;
import com.lorvolor.android.ui.service.AbstractUIService;

import java.util.List;

/**
 * GiftAccountManagerService implementation.
 * 
 *
 */
public class GiftAccountManagementService extends AbstractUIService implements IGiftAccountManagementService
{


        /**
         * Tags stored in each payload; doInBackground and onPostExecute both branch on them, and
         * any other value is left unhandled.
         */
        private final int RETRIEVE_LOAD_CONFIGURATION_TASK = 1;
        private final int LOAD_GIFT_ACCOUNT_TASK = 2;
        /**
         * Created in onCreate and nulled by doCleanup; background tasks read it and do nothing
         * when it is null.
         */
        private IGiftAccountManagerFacade giftAccountManagerFacade;
        /**
         * Read on the main thread in onPostExecute, so removing it before a task ends drops that
         * task's result.
         */
        private IGiftAccountManagementListener giftAccountManagementListener;

        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.AbstractUIService#onCreate()
         */
        public void onCreate() {
            super.onCreate();
            giftAccountManagerFacade = new GiftAccountManagerFacade();
            Log.d(TAG, "SERVICE CREATED: " + TAG);
        }

        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.AbstractUIService#doCleanup()
         */
        @Override
            protected void doCleanup() {
                // Runs when the last task finishes during destruction; after it, a task that still
                // runs returns a null payload and no callback is made.
                giftAccountManagerFacade = null;
                giftAccountManagementListener = null;
                Log.d(TAG, "Service cleaning up");
            }

        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.giftaccount.IGiftAccountManagementService#retrieveLoadConfiguration(java.lang.String, java.lang.String)
         */
        public void retrieveLoadConfiguration(String paymentAccountTypeUri, String paymentAccountNetworkTypeUri) {

                // This method has no throws clause, so LorvolorClientException is unchecked here
                // and goes straight to the caller.
                if (giftAccountManagementListener == null) {
                    throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                            "Listener null", "Gift account management listener not set");
                }

                // Set before the task starts so work shows as in progress at once; each task's
                // onPostExecute recomputes it from the count.
                operationInProgress = true;
                // The two URIs go on the payload because the task receives nothing but the
                // payload.
                GiftAccountPayload payload = new GiftAccountPayload(RETRIEVE_LOAD_CONFIGURATION_TASK);
                payload.paymentAccountTypeUri = paymentAccountTypeUri;
                payload.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
                new GiftAccountAsyncTask().execute(payload);
            }

        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.giftaccount.IGiftAccountManagementService#loadGiftAccount(com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountParameters)
         */
        public void loadGiftAccount(LoadPaymentAccountParameters loadPaymentAccountParameters) {

                // Both checks run before any state changes, so a rejected call leaves
                // operationInProgress and runningTaskCount untouched.
                if (giftAccountManagementListener == null) {
                    throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                            "Listener null", "Gift account management listener not set");
                }
                if (loadPaymentAccountParameters == null) {
                    throw new LorvolorClientException(LorvolorClientException.PARAM_REQUIRED,
                            "Parameter null", "Load Payment Account Parameters should be provided.");
                }
                operationInProgress = true;
                GiftAccountPayload payload = new GiftAccountPayload(LOAD_GIFT_ACCOUNT_TASK);
                payload.loadPaymentAccountParameters = loadPaymentAccountParameters;
                new GiftAccountAsyncTask().execute(payload);
            }

        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.giftaccount.IGiftAccountManagementService#setGiftAccountManagementListener(com.lorvolor.android.ui.service.giftaccount.IGiftAccountManagementListener)
         */
        public void setGiftAccountManagementListener(IGiftAccountManagementListener giftAccountManagementListener) {
                    this.giftAccountManagementListener = giftAccountManagementListener;
            }

        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.giftaccount.IGiftAccountManagementService#removeListener()
         */
        public void removeListener() {
                    giftAccountManagementListener = null;
            }

        /**
         * Static, so it holds no reference to the service. Each request gets its own instance.
         * isError marks that the task's lorvolorException belongs to this request.
         */
        private static class GiftAccountPayload
            {
                int taskType;
                /**
                 * Result fields start null and are filled in the background; onPostExecute reads
                 * only the one that matches taskType.
                 */
                List<LoadConfiguration> loadConfigurations;
                String paymentAccountTypeUri;
                String paymentAccountNetworkTypeUri;
                LoadPaymentAccountParameters loadPaymentAccountParameters;
                LoadPaymentAccountResponse loadPaymentAccountResponse;
                boolean isError;

                public GiftAccountPayload(int taskType) {
                    this.taskType = taskType;
                }
            }

        /**
         * The Class GiftAccountAsyncTask.
         */
        class GiftAccountAsyncTask extends AsyncTask<GiftAccountPayload, Void, GiftAccountPayload> {

                    private LorvolorException lorvolorException;

                    /**
                     * Runs on the calling thread when the task is built, so the count goes up
                     * before execute; each onPostExecute takes it back down by one.
                     */
                    GiftAccountAsyncTask() {
                        runningTaskCount++;
                    }

                    /*
                     * (non-Javadoc)
                     * 
                     * @see android.os.AsyncTask#doInBackground(Params[])
                     */
                    @Override
                        protected GiftAccountPayload doInBackground(GiftAccountPayload... payloadArray) {
                            GiftAccountPayload payload = null;
                            if (giftAccountManagerFacade != null) {
                                // Only the first element is used; both request methods pass
                                // exactly one payload.
                                payload = payloadArray[0];

                                try {
                                    if (payload.taskType == RETRIEVE_LOAD_CONFIGURATION_TASK) {
                                        // The result is written onto the same payload object that
                                        // came in, and that object is what onPostExecute receives.
                                        payload.loadConfigurations = giftAccountManagerFacade.retrieveLoadConfiguration(payload.paymentAccountTypeUri, payload.paymentAccountNetworkTypeUri);
                                    } else if (payload.taskType == LOAD_GIFT_ACCOUNT_TASK) {
                                        payload.loadPaymentAccountResponse = giftAccountManagerFacade.loadGiftAccount(payload.loadPaymentAccountParameters);
                                    } else {
                                        // An unknown tag becomes a null payload, which
                                        // onPostExecute treats as nothing to report while still
                                        // lowering the count.
                                        payload = null;
                                    }
                                } catch (LorvolorException e) {
                                    Log.e(TAG, "Lorvolor Exception thrown : " + e.getStatusCode());
                                    // Only this payload's isError decides whether the exception
                                    // is reported.
                                    lorvolorException = e;
                                    payload.isError = true;
                                }
                            }
                            return payload;
                        }

                        protected void onProgressUpdate(Void unused) {

                        }

                    @Override
                        protected void onPostExecute(GiftAccountPayload payload) {
                            // With no listener or no payload the outcome is dropped, but the count
                            // below is still lowered so cleanup can run.
                            if(payload != null  && giftAccountManagementListener != null) {
                                if (payload.isError) {
                                    if (payload.taskType == RETRIEVE_LOAD_CONFIGURATION_TASK) {
                                        // The event code lets the listener's single error callback
                                        // tell which request failed, since both request types
                                        // share it.
                                        lorvolorException.setEventCode(IGiftAccountManagementListener.RETRIEVE_LOAD_CONFIGURATION_EVENT);
                                    } else if (payload.taskType == LOAD_GIFT_ACCOUNT_TASK) {
                                        lorvolorException.setEventCode(IGiftAccountManagementListener.LOAD_GIFT_ACCOUNT_EVENT);
                                    }
                                    giftAccountManagementListener.onGiftAccountManagementError(lorvolorException);
                                } else {
                                    if (payload.taskType == RETRIEVE_LOAD_CONFIGURATION_TASK) {
                                        giftAccountManagementListener.onRetrieveLoadConfigurationSuccess(payload.loadConfigurations);
                                    } else if (payload.taskType == LOAD_GIFT_ACCOUNT_TASK) {
                                        giftAccountManagementListener.onLoadGiftAccountSuccess(payload.loadPaymentAccountResponse);
                                    }
                                }
                            }
                            // Example: a configuration fetch and a load run together, so the count
                            // is 2; the first to finish leaves 1 and keeps operationInProgress
                            // true, the second leaves 0 and sets it false.
                            operationInProgress = --runningTaskCount > 0;
                            // If service onDestroy method execution is in progress
                            // cleanup resources to prevent memory leaks.
                            if (serviceDestroying && !operationInProgress) {
                                doCleanup();
                            }
                        }
                }
};
