/*
 * Carries the result of a transaction-flow step as a mutable object that Jackson 1.x maps to and
 * from JSON. It holds a status, metadata and detail, two TransactionFlowRule values (current and
 * next), the checkout token, the transaction key and the next rule's specification. Fields use the
 * single-letter keys listed in the class comment, and unknown keys in incoming JSON are ignored.
 * The accessors store and return values unchanged, with no validation. The partial-payment flag
 * stays out of JSON entirely, so only code running after construction can set it.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.TransactionFlowRule;
import com.lorvolor.android.core.enums.transactionflow.TransactionStatus;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * FIELD MAPPING:
 * {@link TransactionResponse#transactionStatus} -> a
 * {@link TransactionResponse#transactionMetaData} -> b
 * {@link TransactionResponse#transactionDetail} -> c
 * {@link TransactionResponse#nextExecutingFlowRule} -> d
 * {@link TransactionResponse#currentExecutingFlowRule} -> e
 * {@link TransactionResponse#checkoutToken} -> f
 * {@link TransactionResponse#transactionKey} -> g
 * {@link TransactionResponse#nextTransactionFlowRuleSpecification} -> h
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionResponse {

    /**
     * An absent "a" key leaves the status null, so code that reads it after deserialization can
     * get null.
     */
    @JsonProperty("a")
    private TransactionStatus transactionStatus;
    @JsonProperty("b")
    private TransactionMetaData transactionMetaData;
    @JsonProperty("c")
    private TransactionDetail transactionDetail;
    /**
     * Two fields share the TransactionFlowRule type. Their keys must stay distinct ("d" for next,
     * "e" for current), because swapping the annotations would silently swap the two values in the
     * JSON.
     */
    @JsonProperty("d")
    private TransactionFlowRule nextExecutingFlowRule;
    @JsonProperty("e")
    private TransactionFlowRule currentExecutingFlowRule;
    @JsonProperty("f")
    private CheckoutToken checkoutToken;
    @JsonProperty("g")
    private TransactionKey transactionKey;
    /**
     * In TransactionParameters the field of this type is marked ignored, but here the
     * specification is written and read under "h", so it travels in the JSON.
     */
    @JsonProperty("h")
    private TransactionFlowRuleSpecification nextTransactionFlowRuleSpecification;
    /**
     * This field is excluded from JSON in both directions: a deserialized object starts with
     * false, and a true set in code is never written out.
     */
    @JsonIgnore
    private boolean paymentTransactionPartialPayment;

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(TransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public TransactionMetaData getTransactionMetaData() {
        return transactionMetaData;
    }

    public void setTransactionMetaData(TransactionMetaData transactionMetaData) {
        this.transactionMetaData = transactionMetaData;
    }

    public TransactionDetail getTransactionDetail() {
        return transactionDetail;
    }

    public void setTransactionDetail(TransactionDetail transactionDetail) {
        this.transactionDetail = transactionDetail;
    }

    public TransactionFlowRule getNextExecutingFlowRule() {
        return nextExecutingFlowRule;
    }

    public void setNextExecutingFlowRule(TransactionFlowRule nextExecutingFlowRule) {
        this.nextExecutingFlowRule = nextExecutingFlowRule;
    }

    public TransactionFlowRule getCurrentExecutingFlowRule() {
        return currentExecutingFlowRule;
    }

    public void setCurrentExecutingFlowRule(TransactionFlowRule currentExecutingFlowRule) {
        this.currentExecutingFlowRule = currentExecutingFlowRule;
    }

    public CheckoutToken getCheckoutToken() {
        return checkoutToken;
    }

    public void setCheckoutToken(CheckoutToken checkoutToken) {
        this.checkoutToken = checkoutToken;
    }

    public TransactionKey getTransactionKey() {
        return transactionKey;
    }

    public void setTransactionKey(TransactionKey transactionKey) {
        this.transactionKey = transactionKey;
    }

    public boolean isPaymentTransactionPartialPayment() {
        return paymentTransactionPartialPayment;
    }

    public void setPaymentTransactionPartialPayment(boolean paymentTransactionPartialPayment) {
        this.paymentTransactionPartialPayment = paymentTransactionPartialPayment;
    }

    public TransactionFlowRuleSpecification getNextTransactionFlowRuleSpecification() {
        return nextTransactionFlowRuleSpecification;
    }

    public void setNextTransactionFlowRuleSpecification(TransactionFlowRuleSpecification nextTransactionFlowRuleSpecification) {
        this.nextTransactionFlowRuleSpecification = nextTransactionFlowRuleSpecification;
    }
}
