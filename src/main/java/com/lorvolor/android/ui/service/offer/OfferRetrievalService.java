/*
 * Runs offer requests against an OfferManagerFacade, each on its own AsyncTask. The requests are:
 * list or detail available campaigns, list or fetch the user's picked offers, pick an offer, or
 * remove one. Each public request method raises operationInProgress, packs its one argument into
 * an OfferPayload tagged with a task type, and starts an OfferRetrievalTask. doInBackground
 * branches on that type to call the matching facade method and returns a fresh payload holding
 * either the result or an error flag. onPostExecute branches on the type again to choose the
 * listener callback. The inherited runningTaskCount counts live tasks, so the last task to finish
 * clears operationInProgress and, if serviceDestroying is set, runs doCleanup.
 */
package com.lorvolor.android.ui.service.offer;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.Offer;
import com.lorvolor.android.core.domain.OfferCampaign;
import com.lorvolor.android.core.domain.OfferCampaignFilterParameters;
import com.lorvolor.android.core.domain.OfferCampaignList;
import com.lorvolor.android.core.domain.OfferFilterParameters;
import com.lorvolor.android.core.domain.OfferList;
import com.lorvolor.android.core.domain.PickOfferCampaign;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.OfferManagerFacade;
import com.lorvolor.android.core.service.OfferManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

/**
 * Runs each offer request as its own AsyncTask and reports the outcome to the listener that was
 * set when the request was made. Every request method throws LorvolorClientException with
 * LISTENER_NOT_FOUND if no listener is set, and does so before touching operationInProgress.
 */
public class OfferRetrievalService extends AbstractUIService implements IOfferRetrievalService {

    /**
     * Built in onCreate and nulled in doCleanup; a task whose doInBackground runs while this is
     * null returns no payload and reports nothing.
     */
    private OfferManagerFacade offerManagerFacade = null;
    /**
     * Each task copies this field when it is built, so changing it later affects only requests
     * made afterwards.
     */
    private IOfferRetrievalListener offerRetrievalListener = null;

    /**
     * One class carries both directions. A request fills only the input field its task type reads,
     * and doInBackground fills only the output field for that type, or isError. Every other field
     * stays null or false. Being static, it holds no reference to the service.
     */
    private static class OfferPayload {
        /**
         * Fixed by the constructor and only read afterwards; both dispatch chains compare it
         * against the task type constants.
         */
        private int taskType;

        // Input parameters
        private String offerArtifactTypes;
        private OfferCampaignFilterParameters offerCampaignFilterParameters;
        private OfferFilterParameters offerFilterParameters;
        private String offerUri;
        private String offerCampaignUri;
        private PickOfferCampaign pickOfferCampaign;

        // Output parameters
        private OfferCampaignList offerCampaignList;
        private OfferCampaign offerCampaign;
        private OfferList offerList;
        private Offer offer;
        /**
         * Defaults to false and is set only by a successful remove request, which passes on the
         * facade's answer unchanged.
         */
        private boolean offerDeleted;

        /**
         * onPostExecute tests this before the task type, so an error payload never reaches a
         * success callback.
         */
        private boolean isError;

        public boolean isOfferDeleted() {
            return offerDeleted;
        }

        public void setOfferDeleted(boolean offerDeleted) {
            this.offerDeleted = offerDeleted;
        }

        public OfferCampaign getOfferCampaign() {
            return offerCampaign;
        }

        public void setOfferCampaign(OfferCampaign offerCampaign) {
            this.offerCampaign = offerCampaign;
        }

        public PickOfferCampaign getPickOfferCampaign() {
            return pickOfferCampaign;
        }

        public void setPickOfferCampaign(PickOfferCampaign pickOfferCampaign) {
            this.pickOfferCampaign = pickOfferCampaign;
        }

        public String getOfferUri() {
            return offerUri;
        }

        public void setOfferUri(String offerUri) {
            this.offerUri = offerUri;
        }

        public OfferList getOfferList() {
            return offerList;
        }

        public void setOfferList(OfferList offerList) {
            this.offerList = offerList;
        }

        public OfferFilterParameters getOfferFilterParameters() {
            return offerFilterParameters;
        }

        public void setOfferFilterParameters(OfferFilterParameters offerFilterParameters) {
            this.offerFilterParameters = offerFilterParameters;
        }

        public Offer getOffer() {
            return offer;
        }

        public void setOffer(Offer offer) {
            this.offer = offer;
        }

        public String getOfferCampaignUri() {
            return offerCampaignUri;
        }

        public void setOfferCampaignUri(String offerCampaignUri) {
            this.offerCampaignUri = offerCampaignUri;
        }

        public String getOfferArtifactTypes() {
            return offerArtifactTypes;
        }

        public void setOfferArtifactTypes(String offerArtifactTypes) {
            this.offerArtifactTypes = offerArtifactTypes;
        }

        public OfferCampaignFilterParameters getOfferCampaignFilterParameters() {
            return offerCampaignFilterParameters;
        }

        public void setOfferCampaignFilterParameters(
                OfferCampaignFilterParameters offerCampaignFilterParameters) {
            this.offerCampaignFilterParameters = offerCampaignFilterParameters;
        }

        public boolean isError() {
            return isError;
        }

        public void setError(boolean isError) {
            this.isError = isError;
        }

        public OfferCampaignList getOfferCampaignList() {
            return offerCampaignList;
        }

        public void setOfferCampaignList(OfferCampaignList offerCampaignList) {
            this.offerCampaignList = offerCampaignList;
        }

        public OfferPayload(int taskType) {
            this.taskType = taskType;
        }

        public int getTaskType() {
            return taskType;
        }
    }

    /**
     * An inner class rather than a static one, because it reads and updates the enclosing
     * service's facade, runningTaskCount, operationInProgress and serviceDestroying.
     */
    class OfferRetrievalTask extends AsyncTask<OfferPayload, Void, OfferPayload> {
        IOfferRetrievalListener offerRetrievalListener;
        /**
         * A failing task sets this, and onPostExecute reads it when the payload is flagged as an
         * error. The payload itself carries only the flag.
         */
        LorvolorException lorvolorException;

        /**
         * The listener is captured here, so removeListener or setOfferRetrievalListener does not
         * redirect or cancel a reply that is already pending.
         */
        public OfferRetrievalTask(IOfferRetrievalListener offerRetrievalListener) {
            this.offerRetrievalListener = offerRetrievalListener;
            // The count goes up before execute is called, so it covers this task from the moment
            // the request method returns.
            runningTaskCount++;
        }

        @Override
        protected OfferPayload doInBackground(OfferPayload... params) {
            OfferPayload offerPayload = null;
            OfferPayload inputPayload = null;
            // This happens before onCreate or after doCleanup; onPostExecute then skips the
            // callbacks but still lowers the count.
            if (offerManagerFacade == null) {
                return null;
            }
            // Only the first argument is read; each request method passes exactly one payload.
            inputPayload = params[0];
            // A task type that matches none of these branches leaves offerPayload null, which is
            // then handled like a missing facade.
            if (inputPayload.getTaskType() == RETRIEVE_ALL_AVAILABLE_OFFERS_BY_CATEGORY_TASK) {
                // A new payload is built instead of reusing the input, so the output carries only
                // the task type and the result.
                offerPayload = new OfferPayload(RETRIEVE_ALL_AVAILABLE_OFFERS_BY_CATEGORY_TASK);
                try {
                    OfferCampaignList result =
                            offerManagerFacade.retrieveAvailableOffers(inputPayload.getOfferCampaignFilterParameters());
                    offerPayload.setOfferCampaignList(result);
                } catch (LorvolorException pe) {
                    // The status code goes to the log, and the exception itself is kept in the
                    // task field because the payload has no slot for it.
                    Log.e(TAG, "Lorvolor Exception thrown : " + pe.getStatusCode());
                    lorvolorException = pe;
                    offerPayload.setError(true);
                }
            } else if (inputPayload.getTaskType() == RETRIEVE_AVAILABLE_OFFER_TASK) {
                offerPayload = new OfferPayload(RETRIEVE_AVAILABLE_OFFER_TASK);
                try {
                    OfferCampaign result =
                            offerManagerFacade.retrieveAvailableOfferDetails(inputPayload.getOfferCampaignUri());
                    offerPayload.setOfferCampaign(result);
                } catch (LorvolorException pe) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + pe.getStatusCode());
                    lorvolorException = pe;
                    offerPayload.setError(true);
                }
            } else if (inputPayload.getTaskType() == RETRIEVE_OFFERS_TASK) {
                offerPayload = new OfferPayload(RETRIEVE_OFFERS_TASK);
                try {
                    OfferList result = offerManagerFacade.retrieveAllMyOffers(
                            inputPayload.getOfferFilterParameters());
                    offerPayload.setOfferList(result);
                } catch (LorvolorException pe) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + pe.getStatusCode());
                    lorvolorException = pe;
                    offerPayload.setError(true);
                }
            } else if (inputPayload.getTaskType() == RETRIEVE_OFFER_TASK) {
                offerPayload = new OfferPayload(RETRIEVE_OFFER_TASK);
                try {
                    // The picked-offer lookup and the pick request below both fill the offer
                    // field; the task type alone decides which callback receives it.
                    Offer result = offerManagerFacade.retrieveMyOffer(inputPayload.getOfferUri());
                    offerPayload.setOffer(result);
                } catch (LorvolorException pe) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + pe.getStatusCode());
                    lorvolorException = pe;
                    offerPayload.setError(true);
                }
            } else if (inputPayload.getTaskType() == PICK_OFFER_TASK) {
                offerPayload = new OfferPayload(PICK_OFFER_TASK);
                try {
                    Offer result = offerManagerFacade.activateOffer(
                            inputPayload.getPickOfferCampaign());
                    offerPayload.setOffer(result);
                } catch (LorvolorException pe) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + pe.getStatusCode());
                    lorvolorException = pe;
                    offerPayload.setError(true);
                }
            } else if (inputPayload.getTaskType() == REMOVE_OFFER_TASK) {
                offerPayload = new OfferPayload(REMOVE_OFFER_TASK);
                try {
                    // A false return is still stored as a success, so it reaches
                    // onCancelPickedOfferSuccess rather than the error callback.
                    boolean data = offerManagerFacade.removeOffer(inputPayload.getOfferUri());
                    offerPayload.setOfferDeleted(data);
                } catch (LorvolorException pe) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + pe.getStatusCode());
                    lorvolorException = pe;
                    offerPayload.setError(true);
                }
            }
            return offerPayload;
        }

        @Override
        protected void onPostExecute(OfferPayload result) {
            // A null payload or a null listener skips every callback, but the count handling below
            // still runs.
            if ((result != null) && (offerRetrievalListener != null)) {
                if (result.isError()) {
                    // The exception was stored by this same task's doInBackground when it set the
                    // error flag.
                    offerRetrievalListener.onOfferRetrievalError(lorvolorException);
                } else if (result.getTaskType() == RETRIEVE_ALL_AVAILABLE_OFFERS_BY_CATEGORY_TASK) {
                    offerRetrievalListener.onAvailableOfferListRetrievalSuccess(
                            result.getOfferCampaignList());
                } else if (result.getTaskType() == RETRIEVE_AVAILABLE_OFFER_TASK) {
                    offerRetrievalListener.onAvailableOfferRetrievalSuccess(
                            result.getOfferCampaign());
                } else if (result.getTaskType() == RETRIEVE_OFFERS_TASK) {
                    offerRetrievalListener.onOfferListRetrievalSuccess(result.getOfferList());
                } else if (result.getTaskType() == RETRIEVE_OFFER_TASK) {
                    offerRetrievalListener.onOfferRetrievalSuccess(result.getOffer());
                } else if (result.getTaskType() == PICK_OFFER_TASK) {
                    offerRetrievalListener.onPickedOfferRetrievalSuccess(result.getOffer());
                } else if (result.getTaskType() == REMOVE_OFFER_TASK) {
                    offerRetrievalListener.onCancelPickedOfferSuccess(result.isOfferDeleted());
                }
            }
            // Cleared once no task remains, whether or not a callback ran. If the service started
            // destroying while tasks were running, cleanup is deferred to here, after the last
            // listener was called.
            runningTaskCount--;
            // For example, with three tasks in flight the first two finishes leave 2 and then 1,
            // keeping operationInProgress true; only the third reaches 0.
            if (runningTaskCount == 0) {
                operationInProgress = false;
                if (serviceDestroying) {
                    doCleanup();
                }
            }
        }
    }

    /* Specifies the task type to be executed */
    private final int RETRIEVE_ALL_AVAILABLE_OFFERS_BY_CATEGORY_TASK = 0x3EC;
    /**
     * Together with the constant above, these codes only need to differ from one another, since
     * every use compares them by equality. A new task type needs its own value and a branch in
     * both doInBackground and onPostExecute.
     */
    private final int RETRIEVE_AVAILABLE_OFFER_TASK = 0x3EE;
    private final int RETRIEVE_OFFERS_TASK = 0x3EF;
    private final int RETRIEVE_OFFER_TASK = 0x3F0;
    private final int PICK_OFFER_TASK = 0x3F1;
    private final int REMOVE_OFFER_TASK = 0x3F2;

    @Override
    public void onCreate() {
        super.onCreate();
        // Requests made before this point still start tasks, but those tasks find no facade and
        // deliver nothing.
        offerManagerFacade = new OfferManagerFacade(new OfferManagerService());
        Log.d(TAG, "SERVICE CREATED: " + TAG);
    }

    @Override
    protected void doCleanup() {
        // When tasks are still running as the service destroys, this runs from the last task's
        // onPostExecute, after that task's callback.
        offerManagerFacade = null;
        offerRetrievalListener = null;
        Log.d(TAG, "Service cleaning up");
    }

    @Override
    public void retrieveAvailableOffers(
            OfferCampaignFilterParameters offerCampaignFilterParameters)
            throws LorvolorClientException {
        if (offerRetrievalListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "offer Listener not set");
        }

        // Only a finishing task can clear this, and only when runningTaskCount falls back to zero.
        operationInProgress = true;
        OfferPayload payload = new OfferPayload(RETRIEVE_ALL_AVAILABLE_OFFERS_BY_CATEGORY_TASK);
        // Only the field the matching branch reads is filled; the other inputs stay null.
        payload.setOfferCampaignFilterParameters(offerCampaignFilterParameters);
        new OfferRetrievalTask(offerRetrievalListener).execute(payload);
    }

    @Override
    public void retrieveAvailableOfferDetails(String offerCampaignUri) throws LorvolorClientException {
        if (offerRetrievalListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "offer Listener not set");
        }

        operationInProgress = true;
        OfferPayload payload = new OfferPayload(RETRIEVE_AVAILABLE_OFFER_TASK);
        // The campaign URI goes into its own field, separate from the offer URI that the
        // picked-offer requests use.
        payload.setOfferCampaignUri(offerCampaignUri);
        new OfferRetrievalTask(offerRetrievalListener).execute(payload);
    }

    @Override
    public void retrieveAllMyOffers(OfferFilterParameters offerFilterParameters)
            throws LorvolorClientException {
        if (offerRetrievalListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "offer Listener not set");
        }

        operationInProgress = true;
        OfferPayload payload = new OfferPayload(RETRIEVE_OFFERS_TASK);
        // Unlike the campaign listing, which takes OfferCampaignFilterParameters, this filter goes
        // into offerFilterParameters for the picked-offer branch.
        payload.setOfferFilterParameters(offerFilterParameters);
        new OfferRetrievalTask(offerRetrievalListener).execute(payload);
    }

    @Override
    public void setOfferRetrievalListener(IOfferRetrievalListener offerRetrievalListener) {
        // A null listener is accepted here, but then every request method throws until a real
        // listener is set.
        this.offerRetrievalListener = offerRetrievalListener;
    }

    @Override
    public void removeListener() {
        // Tasks that have already started keep their own copy of the listener and still call it
        // back.
        offerRetrievalListener = null;
    }

    @Override
    public void retrieveMyOffer(String offerUri) throws LorvolorClientException {
        if (offerRetrievalListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "offer Listener not set");
        }

        operationInProgress = true;
        OfferPayload payload = new OfferPayload(RETRIEVE_OFFER_TASK);
        // retrieveMyOffer and removeOffer both fill offerUri; only the task type tells the two
        // requests apart.
        payload.setOfferUri(offerUri);
        new OfferRetrievalTask(offerRetrievalListener).execute(payload);
    }

    @Override
    public void activateOffer(PickOfferCampaign pickOfferCampaign) throws LorvolorClientException {
        if (offerRetrievalListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "offer Listener not set");
        }

        operationInProgress = true;
        OfferPayload payload = new OfferPayload(PICK_OFFER_TASK);
        // The activated Offer comes back through onPickedOfferRetrievalSuccess, not
        // onOfferRetrievalSuccess, even though both read the same payload field.
        payload.setPickOfferCampaign(pickOfferCampaign);
        new OfferRetrievalTask(offerRetrievalListener).execute(payload);
    }

    @Override
    public void removeOffer(String offerUri) throws LorvolorClientException {
        if (offerRetrievalListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND,
                    "Listener null", "offer Listener not set");
        }

        operationInProgress = true;
        OfferPayload payload = new OfferPayload(REMOVE_OFFER_TASK);
        // The same offerUri field as in retrieveMyOffer, but REMOVE_OFFER_TASK routes it to the
        // facade's removeOffer, and the result comes back as a boolean.
        payload.setOfferUri(offerUri);
        new OfferRetrievalTask(offerRetrievalListener).execute(payload);
    }
}
