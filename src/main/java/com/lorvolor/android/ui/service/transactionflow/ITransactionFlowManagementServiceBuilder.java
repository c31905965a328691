package com.lorvolor.android.ui.service.transactionflow;

import com.lorvolor.android.core.domain.transactionflow.CashAccessDetail;
import com.lorvolor.android.core.domain.transactionflow.CheckoutToken;
import com.lorvolor.android.core.domain.transactionflow.EligibleOffers;
import com.lorvolor.android.core.domain.transactionflow.OfferParameters;
import com.lorvolor.android.core.domain.transactionflow.ReceiptParameters;
import com.lorvolor.android.core.domain.transactionflow.RefundDetail;
import com.lorvolor.android.core.domain.transactionflow.RefundableReceipts;
import com.lorvolor.android.core.domain.transactionflow.TransactionDetail;
import com.lorvolor.android.core.domain.transactionflow.TransactionMetaData;
import com.lorvolor.android.core.domain.transactionflow.TransactionMetaDataResponse;
import com.lorvolor.android.core.domain.transactionflow.TransactionResponse;
import com.lorvolor.android.core.enums.transactionflow.TransactionFlowRule;
import com.lorvolor.android.core.enums.transactionflow.TransactionStatus;
import com.lorvolor.android.core.enums.transactionflow.TransactionType;
import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Builder for one transaction flow. The is...Required methods tell which setter the current flow
 * rule expects before submit. Setters return the builder so calls can be chained. In
 * TransactionFlowManagementService the setters return the single shared instance, so every chained
 * call acts on the same object. After release, methods on that object must not be used. Call
 * getBuilder again to get a usable builder. A failed submit releases the builder too, so the next
 * attempt also needs a fresh getBuilder.
 */
public interface ITransactionFlowManagementServiceBuilder {

    /**
     * Outcome of submit. Exactly one of the two methods is called per submit. In
     * TransactionFlowManagementService both are called from AsyncTask.onPostExecute, so they run
     * on the main thread. Submit itself runs on a worker thread.
     */
    interface IBuilderSubmitListener {

        /**
         * Called once the underlying builder's submit returned without a LorvolorException. The
         * builder stays held, so its getters can be read for the next step.
         */
        public void onSubmitSuccess();

        /**
         * Receives the LorvolorException thrown by the builder's submit. By then the builder has
         * already been released, so obtain a new one through getBuilder before retrying.
         */
        public void onSubmitFail(LorvolorException lorvolorException);
    }

    /**
     * release used resources
     */
    void release();

    /**
     * Returns TransactionMetaDataResponse
     *
     * @return the TransactionMetaDataResponse
     */
    public TransactionMetaDataResponse getTransactionMetaDataResponse();

    /**
     * Returns TransactionResponse
     *
     * @return the TransactionResponse
     */
    public TransactionResponse getTransactionResponse();

    /**
     * Returns the current Flow Rule.
     *
     * @return the TransactionFlowRule
     */
    public TransactionFlowRule getCurrentFlowRule();

    /**
     * Returns true if checkoutToken is required
     *
     * @return boolean value
     */
    public boolean isCheckoutTokenRequired();

    /**
     * Returns checkoutToken
     *
     * @return checkoutToken
     */
    public CheckoutToken getCheckoutToken();

    /**
     * Returns true if lorvolorReferenceId is required
     *
     * @return boolean
     */
    public boolean isLorvolorReferenceIdRequired();

    /**
     * Returns LorvolorReferenceId
     *
     * @return the lorvolorReferenceId
     */
    public String getLorvolorReferenceId();

    /**
     * Returns true if paymentAccount is required
     *
     * @return boolean
     */
    public boolean isPaymentAccountsRequired();

    /**
     * Returns true if paymentConfirmation is required
     *
     * @return boolean
     */
    public boolean isPaymentConfirmationRequired();

    /**
     * Returns true if cashAccessDetails are required
     *
     * @return boolean
     */
    public boolean isCashAccessDetailsRequired();

    /**
     * Returns true if offers are required
     *
     * @return boolean
     */
    public boolean isOffersRequired();

    /**
     * Returns true if refundDetails are required
     *
     * @return boolean
     */
    public boolean isRefundDetailsRequired();

    /**
     * Returns true if currentFlowRule is optional
     *
     * @return boolean
     */
    public boolean isCurrentFlowRuleOptional();

    /**
     * Retrieves the Transaction Type of the current transaction.
     *
     * @return the TransactionType
     */
    public TransactionType getCurrentTransactionType();

    /**
     * Retrieves the Transaction Status of the current transaction.
     *
     * @return the TransactionStatus
     */
    public TransactionStatus getCurrentTransactionStatus();

    /**
     * Returns RefundableReceipts.
     *
     * @return the RefundableReceipts
     */
    public RefundableReceipts getRefundableReceipts();

    /**
     * Returns EligibleOffers.
     *
     * @return the EligibleOffers
     */
    public EligibleOffers getEligibleOffers();

    /**
     * Returns TransactionMetaData.
     *
     * @return the TransactionMetaData
     */
    public TransactionMetaData getTransactionMetaData();

    /**
     * Returns TransactionDetail.
     *
     * @return the TransactionDetail
     */
    public TransactionDetail getTransactionDetail();

    /**
     * Sets existing checkout token
     *
     * @param checkoutToken
     *
     * @return currentInstance of ITransactionFlowManagementServiceBuilder
     */
    public ITransactionFlowManagementServiceBuilder setCheckoutToken(CheckoutToken checkoutToken);

    /**
     * Sets next flow rule
     *
     * @param nextFlowRule
     *            , the next flow rule
     *
     * @return currentInstance of ITransactionFlowManagementServiceBuilder
     */
    public ITransactionFlowManagementServiceBuilder setCurrentFlowRule(TransactionFlowRule nextFlowRule);

    /**
     * Sets lorvolorReferenceId
     *
     * @param lorvolorReferenceId
     *
     * @return currentInstance of ITransactionFlowManagementServiceBuilder
     */
    public ITransactionFlowManagementServiceBuilder setLorvolorReferenceId(String lorvolorReferenceId);

    /**
     * Sets receiptFilterParameters
     *
     * @param receiptFilterParameters
     *
     * @return currentInstance of ITransactionFlowManagementServiceBuilder
     */
    public ITransactionFlowManagementServiceBuilder setReceiptFilterParameters(ReceiptParameters receiptFilterParameters);

    /**
     * Sets offerFilterParameters
     *
     * @param offerFilterParameters
     *
     * @return currentInstance of ITransactionFlowManagementServiceBuilder
     */
    public ITransactionFlowManagementServiceBuilder setOfferFilterParameters(OfferParameters offerFilterParameters);

    /**
     * Sets PaymentAccountURIs
     *
     * @param selectedPaymentAccountURIs
     *
     * @return currentInstance of ITransactionFlowManagementServiceBuilder
     */
    public ITransactionFlowManagementServiceBuilder setSelectedPaymentAccountURIs(String... selectedPaymentAccountURIs);

    /**
     * Sets paymentConfirmation
     *
     * @param paymentConfirmation
     *            , a boolean value of payment confirmation
     *
     * @return currentInstance of ITransactionFlowManagementServiceBuilder
     */
    public ITransactionFlowManagementServiceBuilder setPaymentConfirmation(boolean paymentConfirmation);

    /**
     * Sets cashAccessDetails
     *
     * @param cashAccessDetails
     *
     * @return currentInstance of ITransactionFlowManagementServiceBuilder
     */
    public ITransactionFlowManagementServiceBuilder setCashAccessDetails(CashAccessDetail cashAccessDetails);

    /**
     * Sets tipAmount
     *
     * @param tipAmount
     *
     * @return currentInstance of ITransactionFlowManagementServiceBuilder
     */
    public ITransactionFlowManagementServiceBuilder setTipAmount(double tipAmount);

    /**
     * Sets SelectedOfferURIs
     *
     * @param selectedOfferURIs
     *
     * @return currentInstance of ITransactionFlowManagementServiceBuilder
     */
    public ITransactionFlowManagementServiceBuilder setSelectedOfferURIs(String... selectedOfferURIs);

    /**
     * Sets refundDetails
     *
     * @param refundDetails
     *
     * @return currentInstance of ITransactionFlowManagementServiceBuilder
     */
    public ITransactionFlowManagementServiceBuilder setRefundDetails(RefundDetail refundDetails);

    /**
     * Submits the built transaction flow asynchronously
     *
     * @param submitListener
     *            , the callback listener notified when the submit succeeds or fails
     * <p/>
     */
    public void submit(ITransactionFlowManagementServiceBuilder.IBuilderSubmitListener submitListener);
}
