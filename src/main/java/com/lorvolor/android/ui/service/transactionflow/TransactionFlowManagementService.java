/*
 * Runs transaction flow calls off the main thread and reports results through a single listener.
 * retrieveTransactionMetaData and updateTransaction check the listener and parameters, raise
 * operationInProgress and hand a TransactionFlowPayload to a TransactionFlowAsyncTask. The task
 * calls the facade in doInBackground, stores the response or the LorvolorException in that same
 * payload, and onPostExecute routes it to the matching listener callback. The inherited
 * runningTaskCount, operationInProgress and serviceDestroying fields tie task completion to
 * cleanup, so doCleanup waits for the last task once destruction has begun. getBuilder exposes a
 * nested wrapper, shared through a static instance, over the facade's own builder.
 */
package com.lorvolor.android.ui.service.transactionflow;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.transactionflow.CashAccessDetail;
import com.lorvolor.android.core.domain.transactionflow.CheckoutToken;
import com.lorvolor.android.core.domain.transactionflow.EligibleOffers;
import com.lorvolor.android.core.domain.transactionflow.OfferParameters;
import com.lorvolor.android.core.domain.transactionflow.ReceiptParameters;
import com.lorvolor.android.core.domain.transactionflow.RefundDetail;
import com.lorvolor.android.core.domain.transactionflow.RefundableReceipts;
import com.lorvolor.android.core.domain.transactionflow.TransactionDetail;
import com.lorvolor.android.core.domain.transactionflow.TransactionMetaData;
import com.lorvolor.android.core.domain.transactionflow.TransactionMetaDataParameters;
import com.lorvolor.android.core.domain.transactionflow.TransactionMetaDataResponse;
import com.lorvolor.android.core.domain.transactionflow.TransactionParameters;
import com.lorvolor.android.core.domain.transactionflow.TransactionResponse;
import com.lorvolor.android.core.enums.transactionflow.TransactionFlowRule;
import com.lorvolor.android.core.enums.transactionflow.TransactionStatus;
import com.lorvolor.android.core.enums.transactionflow.TransactionType;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.ITransactionFlowBuilder;
import com.lorvolor.android.core.facade.ITransactionFlowManagerFacade;
import com.lorvolor.android.core.facade.TransactionFlowManagerFacade;
import com.lorvolor.android.ui.service.AbstractUIService;

public class TransactionFlowManagementService extends AbstractUIService implements ITransactionFlowManagementService {

    /**
     * Receives every async result; while null, the public calls throw and finished tasks drop
     * their results.
     */
    private ITransactionFlowManagementListener transactionFlowManagementListener;
    /**
     * Created in onCreate and nulled by doCleanup; getBuilder and doInBackground take a null value
     * to mean the service has been torn down.
     */
    private ITransactionFlowManagerFacade transactionFlowManagerFacade;

    /**
     * Task codes stored in each payload to choose the facade call and the callback; they are also
     * written to a failed call's exception as its event code, so an update failure carries 1 and a
     * metadata failure carries 2.
     */
    private final int UPDATE_TRANSACTION_TASK = 1;
    private final int RETRIEVE_TRANSACTION_METADATA_TASK = 2;

    @Override
    public void onCreate() {
        super.onCreate();
        transactionFlowManagerFacade = new TransactionFlowManagerFacade();
        Log.d(TAG, "SERVICE CREATED: " + TAG);
    }

    @Override
    protected void doCleanup() {
        // Once the facade is null, later getBuilder calls throw SERVICE_ALREADY_DESTROYED and any
        // task not yet in doInBackground returns null; clearing the listener stops further
        // callbacks.
        transactionFlowManagerFacade = null;
        transactionFlowManagementListener = null;
        Log.d(TAG, "Service Cleaning up");
    }

    @Override
    public void retrieveTransactionMetaData(TransactionMetaDataParameters transactionMetaDataParameters) {

        // The listener is checked before the parameters, so a call with both missing reports
        // LISTENER_NOT_FOUND; either check throws on the calling thread before any task is
        // created.
        if (transactionFlowManagementListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
                    "Transaction Flow Management Listener not set");
        }

        if (transactionMetaDataParameters == null) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_REQUIRED, "Parameter null",
                    "transactionMetaDataParameters should be provided.");
        }

        // Raised before the task starts so the base class sees pending work; onPostExecute later
        // recomputes it from runningTaskCount.
        operationInProgress = true;

        // Only the metadata request field is filled for this task type; doInBackground writes the
        // response back into the same object.
        TransactionFlowPayload result = new TransactionFlowPayload(RETRIEVE_TRANSACTION_METADATA_TASK);
        result.transactionMetaDataParameters = transactionMetaDataParameters;

        // AsyncTask.execute is expected to be called on the main thread; the task constructor has
        // already incremented runningTaskCount by this point.
        new TransactionFlowAsyncTask().execute(result);
    }

    @Override
    public void updateTransaction(TransactionParameters transactionParameters) throws LorvolorClientException {

        // Same validation order as retrieveTransactionMetaData: listener first, then parameters,
        // both thrown synchronously.
        if (transactionFlowManagementListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
                    "Transaction Flow Management Listener not set");
        }

        if (transactionParameters == null) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_REQUIRED, "Parameter null",
                    "transactionParameters should be provided.");
        }
        operationInProgress = true;

        TransactionFlowPayload result = new TransactionFlowPayload(UPDATE_TRANSACTION_TASK);
        result.transactionParameters = transactionParameters;

        // The task reads transactionParameters from the payload on the background thread and
        // stores the TransactionResponse back into it.
        new TransactionFlowAsyncTask().execute(result);
    }

    @Override
    public void setTransactionFlowManagementListener
            (ITransactionFlowManagementListener transactionFlowManagementListener) {

        // Replaces any earlier listener; the field is read when a task finishes, not when it
        // starts, so whichever listener is set at completion gets the result.
        this.transactionFlowManagementListener = transactionFlowManagementListener;
    }

    @Override
    public ITransactionFlowManagementServiceBuilder getBuilder() {

        // A null facade means doCleanup has already run.
        if (null == transactionFlowManagerFacade) {
            throw new LorvolorClientException(LorvolorClientException.SERVICE_ALREADY_DESTROYED,
                    "Service already destroyed", "TransactionFlowManagementService may have been destroyed.");
        }
        // Each call swaps a fresh facade builder into the shared wrapper, so a wrapper reference
        // obtained earlier now points at the new inner builder as well.
        return TransactionFlowManagementServiceBuilder.getInstance(transactionFlowManagerFacade);
    }

    @Override
    public void removeListener() {
        // Running tasks still finish and update the counters, but onPostExecute finds no listener
        // and discards their results.
        transactionFlowManagementListener = null;
    }


    /**
     * One object passes into the task and comes back out of it: the request field matching
     * taskType goes in, and either the matching response or the exception with isError set
     * returns.
     */
    private static class TransactionFlowPayload {

        int taskType;
        boolean isError;
        TransactionParameters transactionParameters;
        TransactionMetaDataParameters transactionMetaDataParameters;

        TransactionResponse transactionResponse;
        TransactionMetaDataResponse transactionMetaDataResponse;
        LorvolorException exception;

        public TransactionFlowPayload(int taskType) {
            this.taskType = taskType;
        }
    }

    class TransactionFlowAsyncTask extends AsyncTask<TransactionFlowPayload, Void, TransactionFlowPayload> {
        /**
         * Counting happens in the constructor, on the thread creating the task, so the count is
         * already up before execute; onPostExecute decrements it exactly once per task.
         */
        TransactionFlowAsyncTask() {
            runningTaskCount++;
        }


        protected void onProgressUpdate(Void unused) {
        }

        @Override
        protected TransactionFlowPayload doInBackground(TransactionFlowPayload... arg0) {

            // Returning null here skips every callback in onPostExecute, which still decrements
            // the count.
            if (TransactionFlowManagementService.this.transactionFlowManagerFacade == null) {
                return null;
            }

            // Only the first varargs element is used; both public methods pass exactly one
            // payload.
            TransactionFlowPayload result = arg0[0];
            try {
                if (result.taskType == RETRIEVE_TRANSACTION_METADATA_TASK) {

                    // Blocking facade call, run here so the main thread is not held while the
                    // metadata is fetched.
                    result.transactionMetaDataResponse = TransactionFlowManagementService.this.transactionFlowManagerFacade.retrieveTransactionMetaData(result.
                            transactionMetaDataParameters);

                } else if (result.taskType == UPDATE_TRANSACTION_TASK) {

                    result.transactionResponse = TransactionFlowManagementService.this.transactionFlowManagerFacade.updateTransaction(result.transactionParameters);

                } else {
                    // An unknown taskType also yields null and is handled exactly like a destroyed
                    // service.
                    return null;
                }

            } catch (LorvolorException ex) {

                // Only LorvolorException is caught here. The exception is parked in the payload
                // and isError routes onPostExecute to the error callback.
                Log.e(TAG, "Lorvolor Exception thrown : " + ex.getStatusCode());
                result.exception = ex;
                result.isError = true;
            }

            // On success the payload comes back with isError false and only the response field for
            // its taskType filled.
            return result;
        }

        @Override
        protected void onPostExecute(final TransactionFlowPayload result) {

            // can be null in case of service being destroyed
            if (result != null) {

                // Checked again because removeListener or doCleanup may have run while the task
                // was in the background; results then go nowhere.
                if (transactionFlowManagementListener != null) {

                    if (!result.isError) {
                        if (result.taskType == RETRIEVE_TRANSACTION_METADATA_TASK) {
                            transactionFlowManagementListener.onRetrieveTransactionMetaDataSuccess(result.transactionMetaDataResponse);
                        } else if (result.taskType == UPDATE_TRANSACTION_TASK) {
                            transactionFlowManagementListener.onUpdateTransactionSuccess(result.transactionResponse);
                        }
                    } else {
                        if (result.taskType == RETRIEVE_TRANSACTION_METADATA_TASK) {
                            // Tags the exception with the task code so the single error callback
                            // can tell which call failed.
                            result.exception.setEventCode(RETRIEVE_TRANSACTION_METADATA_TASK);
                        } else if (result.taskType == UPDATE_TRANSACTION_TASK) {
                            result.exception.setEventCode(UPDATE_TRANSACTION_TASK);
                        }
                        transactionFlowManagementListener.onTransactionFlowManagementError(result.exception);
                    }
                }
            }

            // Pre-decrement then compare: with two tasks running, the first completion leaves 1
            // and operationInProgress true; the second leaves 0 and false.
            operationInProgress = --runningTaskCount > 0;

            // If destruction was requested while tasks were running, the last task to finish
            // performs the deferred cleanup here on the main thread.
            if (serviceDestroying && !operationInProgress) {
                doCleanup();
            }
        }
    }

    /**
     * Wraps the facade's builder; one wrapper is shared through the static currentInstance, and
     * every setter returns that shared instance for chaining.
     */
    public static class TransactionFlowManagementServiceBuilder implements ITransactionFlowManagementServiceBuilder {

        /**
         * Survives across getBuilder calls until release sets it back to null.
         */
        private static TransactionFlowManagementServiceBuilder currentInstance;
        private ITransactionFlowBuilder transactionFlowBuilder;

        /**
         * Private; a new wrapper registers itself as currentInstance, which is how getInstance
         * obtains it without keeping the constructor's result.
         */
        private TransactionFlowManagementServiceBuilder() {
            currentInstance = this;
        }

        private static TransactionFlowManagementServiceBuilder getInstance(ITransactionFlowManagerFacade transactionFlowManagerFacade) {

            if (currentInstance == null) {
                new TransactionFlowManagementServiceBuilder();
            }

            // Runs for both a new and a reused wrapper, so the inner builder always comes from the
            // facade passed in on this call.
            currentInstance.transactionFlowBuilder = transactionFlowManagerFacade.getBuilder();
            return currentInstance;
        }

        @Override
        public void release() {

            // Releases the inner builder and clears the static instance, so the next getBuilder
            // creates a new wrapper.
            if (transactionFlowBuilder != null) {
                transactionFlowBuilder.release();
            }
            currentInstance = null;
            transactionFlowBuilder = null;
        }

        @Override
        public TransactionMetaDataResponse getTransactionMetaDataResponse() {


            // This getter and those below delegate straight to the inner builder, relying on
            // transactionFlowBuilder having been set by getInstance and not yet cleared by
            // release.
            return transactionFlowBuilder.getTransactionMetaDataResponse();
        }

        @Override
        public TransactionResponse getTransactionResponse() {

            return transactionFlowBuilder.getTransactionResponse();
        }

        @Override
        public TransactionFlowRule getCurrentFlowRule() {

            return transactionFlowBuilder.getCurrentFlowRule();
        }

        @Override
        public ITransactionFlowManagementServiceBuilder setCurrentFlowRule(TransactionFlowRule currentFlowRule) {

            transactionFlowBuilder.setCurrentFlowRule(currentFlowRule);
            // Returns the static currentInstance, the wrapper getInstance last handed out, so
            // setter calls can be chained.
            return currentInstance;
        }

        @Override
        public boolean isCheckoutTokenRequired() {

            return transactionFlowBuilder.isCheckoutTokenRequired();
        }

        @Override
        public CheckoutToken getCheckoutToken() {

            return transactionFlowBuilder.getCheckoutToken();
        }

        @Override
        public ITransactionFlowManagementServiceBuilder setCheckoutToken(CheckoutToken checkoutToken) {

            transactionFlowBuilder.setCheckoutToken(checkoutToken);
            return currentInstance;
        }

        @Override
        public boolean isLorvolorReferenceIdRequired() {
            return transactionFlowBuilder.isLorvolorReferenceIdRequired();
        }

        @Override
        public String getLorvolorReferenceId() {

            return transactionFlowBuilder.getLorvolorReferenceId();
        }

        @Override
        public ITransactionFlowManagementServiceBuilder setLorvolorReferenceId(String lorvolorReferenceId) {

            transactionFlowBuilder.setLorvolorReferenceId(lorvolorReferenceId);
            return currentInstance;
        }

        @Override
        public ITransactionFlowManagementServiceBuilder setReceiptFilterParameters(ReceiptParameters receiptFilterParameters) {

            transactionFlowBuilder.setReceiptFilterParameters(receiptFilterParameters);
            return currentInstance;
        }

        @Override
        public ITransactionFlowManagementServiceBuilder setOfferFilterParameters(OfferParameters offerFilterParameters) {

            transactionFlowBuilder.setOfferFilterParameters(offerFilterParameters);
            return currentInstance;
        }

        @Override
        public boolean isPaymentAccountsRequired() {

            return transactionFlowBuilder.isPaymentAccountsRequired();
        }

        @Override
        public ITransactionFlowManagementServiceBuilder setSelectedPaymentAccountURIs(String... selectedPaymentAccountURIs) {

            transactionFlowBuilder.setSelectedPaymentAccountURIs(selectedPaymentAccountURIs);
            return currentInstance;
        }

        @Override
        public boolean isPaymentConfirmationRequired() {

            return transactionFlowBuilder.isPaymentConfirmationRequired();
        }

        @Override
        public ITransactionFlowManagementServiceBuilder setPaymentConfirmation(boolean paymentConfirmation) {

            transactionFlowBuilder.setPaymentConfirmation(paymentConfirmation);
            return currentInstance;
        }

        @Override
        public boolean isCashAccessDetailsRequired() {

            return transactionFlowBuilder.isCashAccessDetailsRequired();
        }

        @Override
        public ITransactionFlowManagementServiceBuilder setCashAccessDetails(CashAccessDetail cashAccessDetails) {

            transactionFlowBuilder.setCashAccessDetails(cashAccessDetails);
            return currentInstance;
        }

        @Override
        public ITransactionFlowManagementServiceBuilder setTipAmount(double tipAmount) {

            transactionFlowBuilder.setTipAmount(tipAmount);
            return currentInstance;
        }

        @Override
        public boolean isOffersRequired() {

            return transactionFlowBuilder.isOffersRequired();
        }

        @Override
        public ITransactionFlowManagementServiceBuilder setSelectedOfferURIs(String... selectedOfferURIs) {

            transactionFlowBuilder.setSelectedOfferURIs(selectedOfferURIs);
            return currentInstance;
        }

        @Override
        public boolean isRefundDetailsRequired() {

            return transactionFlowBuilder.isRefundDetailsRequired();
        }

        @Override
        public ITransactionFlowManagementServiceBuilder setRefundDetails(RefundDetail refundDetails) {

            transactionFlowBuilder.setRefundDetails(refundDetails);
            return currentInstance;
        }

        @Override
        public boolean isCurrentFlowRuleOptional() {

            return transactionFlowBuilder.isCurrentFlowRuleOptional();
        }

        @Override
        public TransactionType getCurrentTransactionType() {

            return transactionFlowBuilder.getCurrentTransactionType();
        }

        @Override
        public TransactionStatus getCurrentTransactionStatus() {

            return transactionFlowBuilder.getCurrentTransactionStatus();
        }

        @Override
        public RefundableReceipts getRefundableReceipts() {

            return transactionFlowBuilder.getRefundableReceipts();
        }

        @Override
        public EligibleOffers getEligibleOffers() {

            return transactionFlowBuilder.getEligibleOffers();
        }

        @Override
        public TransactionMetaData getTransactionMetaData() {

            return transactionFlowBuilder.getTransactionMetaData();
        }

        @Override
        public TransactionDetail getTransactionDetail() {

            return transactionFlowBuilder.getTransactionDetail();
        }

        @Override
        public void submit(final ITransactionFlowManagementServiceBuilder.IBuilderSubmitListener submitListener) {

            // Checked synchronously, so a missing listener throws before any background work
            // starts.
            if (submitListener == null) {
                throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
                        "IBuilderSubmitListener not set for ITransactionFlowManagementServiceBuilder#submit()");
            }

            AsyncTask<Void, Void, Void> buildSubmitTask = new AsyncTask<Void, Void, Void>() {

                // Written on the background thread and read in onPostExecute; AsyncTask makes
                // those writes visible to onPostExecute, so no extra synchronization is used.
                LorvolorException exception;
                boolean errorOccurred;

                @Override
                protected Void doInBackground(Void... unused) {

                    try {
                        // The inner builder's blocking submit runs off the main thread; only
                        // LorvolorException is caught, and it routes to onSubmitFail.
                        transactionFlowBuilder.submit();
                    } catch (LorvolorException ex) {

                        exception = ex;
                        errorOccurred = true;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(final Void result) {

                    if (submitListener != null) {

                        if (!errorOccurred) {
                            submitListener.onSubmitSuccess();
                        } else {
                            // Releases on the main thread before onSubmitFail runs. The listener then
                            // sees a builder that is already released.
                            release();
                            submitListener.onSubmitFail(exception);
                        }
                    }
                }
            };

            // Started from whatever thread calls submit; AsyncTask expects that to be the main
            // thread.
            buildSubmitTask.execute();
        }
    }
}
