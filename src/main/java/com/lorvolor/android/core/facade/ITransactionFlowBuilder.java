package com.lorvolor.android.core.facade;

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

/**
 * Fluent builder for one transaction flow. Each setter returns the builder, so calls can be
 * chained. The is...Required and isCurrentFlowRuleOptional checks tell the caller which values the
 * current flow rule needs; the matching setters must be called before submit. Submit then builds
 * the TransactionParameters from those values and sends them. Afterwards, getTransactionResponse
 * returns the result of that execution. CheckoutToken here is the transactionflow type, not the
 * domain CheckoutToken used by IQRCodeManagerFacade. Call release to free any threads or
 * connections still in progress, including when the flow is abandoned before submit.
 */
public interface ITransactionFlowBuilder {
    
    /**
     * @return the current flow
     */
    TransactionFlowRule getCurrentFlowRule();
    
    /**
     * sets the current flow
     * @param rule
     * @return
     */
    ITransactionFlowBuilder setCurrentFlowRule(TransactionFlowRule rule);
    
    /**
     * @return wheather the current flow rule is optional
     */
    boolean isCurrentFlowRuleOptional();
    
    /**
     * @return wheather the payment accounts are required
     */
    boolean isPaymentAccountsRequired();
    
    /**
     * sets the selected payment accounts
     * @param selectedpaymentAccountURIs
     * @return
     */
    ITransactionFlowBuilder setSelectedPaymentAccountURIs(String... selectedpaymentAccountURIs);
    
    /**
     * @return the current transaction status
     */
    TransactionStatus getCurrentTransactionStatus();
    
    /**
     * @return the current transaction type
     */
    TransactionType getCurrentTransactionType();
    
    /**
     * @return wheather the cash access details are required
     */
    boolean isCashAccessDetailsRequired();
    
    /**
     * @param amount cash access amount
     * @return
     */
    ITransactionFlowBuilder setCashAccessDetails(CashAccessDetail amount);
    
    /**
     * @param tipAmount for the current transaction
     * @return
     */
    ITransactionFlowBuilder setTipAmount(double tipAmount);
    
    /**
     * @return wheather the refund details are required
     */
    boolean isRefundDetailsRequired();
    
    /**
     * @param refundTransactionId for the current transactions
     * @return
     */
    ITransactionFlowBuilder setRefundDetails(RefundDetail refundTransactionId);
    
    /**
     * @return the refundable receipt details for the current transaction
     */
    RefundableReceipts getRefundableReceipts();
    
    /**
     * @param receiptParameters
     */
    ITransactionFlowBuilder setReceiptFilterParameters(ReceiptParameters receiptParameters);
    
    /**
     * @return wheather the offers are required
     */
    boolean isOffersRequired();
    
    /**
     * @return the offers response
     */
    EligibleOffers getEligibleOffers();
    
    /**
     * sets the selected offers
     * @param selectedofferURIs
     * @return
     */
    ITransactionFlowBuilder setSelectedOfferURIs(String... selectedofferURIs);
    
    /**
     * @param offerParameters
     * @return
     */
    ITransactionFlowBuilder setOfferFilterParameters(OfferParameters offerParameters);
    
    /***
     * @return meta data request attributes
     */
    TransactionMetaData getTransactionMetaData();
    
    /**
     * @return the meta data response
     */
    TransactionMetaDataResponse getTransactionMetaDataResponse();
    
    /**
     * @return wheather this current transaction requires payment confirmation
     */
    boolean isPaymentConfirmationRequired();
    
    /**
     * sets the payment confirmation
     * @param isPaymentConfirmed
     * @return
     */
    ITransactionFlowBuilder setPaymentConfirmation(boolean isPaymentConfirmed);
    
    /**
     * @return wheather this builder needs get checkout token,small QR image and large QR image
     */
    boolean isCheckoutTokenRequired();
    
    /**
     * @return wether the reference id is required
     */
    boolean isLorvolorReferenceIdRequired();
    
    /**
     * @return gets the checkout token,small QR image and large QR image
     */
    CheckoutToken getCheckoutToken();
    
    /**
     * @param checkoutToken
     * @return sets the checkout token,small QR image and large QR image
     */
    ITransactionFlowBuilder setCheckoutToken(CheckoutToken checkoutToken);
    
    /**
     * @return gets the reference id
     */
    String getLorvolorReferenceId();
    
    /**
     * @param lorvolorReferenceId
     * @return sets the reference id
     */
    ITransactionFlowBuilder setLorvolorReferenceId(String lorvolorReferenceId);
    
    /**
     * 
     * @return build complex request parameters into a TransactionParameters object and submit
     */
    ITransactionFlowBuilder submit();
    
    /**
     * Details of the current transaction, separate from the TransactionResponse that submit
     * produces. Like the other getters, it reads the builder's state and takes no arguments, so
     * what it returns depends on how far the flow has progressed.
     */
    TransactionDetail getTransactionDetail();
    
    /**
     * @return obtain the transactionResponse object after execution
     */
    TransactionResponse getTransactionResponse();
    
    /**
     * release any thread or connections in progress 
     */
    void release();
}
