/*
 * Holds the inputs of one transaction-flow step as a mutable object that Jackson 1.x reads from
 * and writes to JSON under single-letter keys "a" to "i". Every field is reached through a getter
 * and setter pair that stores and returns the value as given, with no checks or copies. The
 * TransactionFlowRuleSpecification field is excluded from JSON, so after deserialization it stays
 * null until code sets it. The keys differ from TransactionResponse's for the same types: a
 * CheckoutToken is "a" here but "f" there.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.TransactionFlowRule;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so a payload with extra keys
 * still maps onto these fields, and any missing key leaves its field at the Java default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionParameters {
    @JsonProperty("a")
    private CheckoutToken checkoutToken;
    @JsonProperty("b")
    private TransactionKey transactionKey;
    @JsonProperty("c")
    private List<String> paymentAccounts;
    /**
     * Because the field is a primitive, an absent "d" key reads as false, so a missing value
     * cannot be told apart from an explicit false.
     */
    @JsonProperty("d")
    private boolean customerConfirmationForPOSRequestedPayments;
    @JsonProperty("e")
    private TransactionFlowRule executingFlowRule;
    @JsonProperty("f")
    private CashAccessDetail cashAccessDetail;
    /**
     * Because the field is a primitive double, an absent "g" key yields 0.0, the same as a sent
     * zero. Binary floating point holds most decimal values only approximately; for example, 0.1
     * is stored as a nearby value.
     */
    @JsonProperty("g")
    private double tipAmount;
    @JsonProperty("h")
    private List<String> offers;
    @JsonProperty("i")
    private RefundDetail refundDetail;
    @JsonIgnore
    private TransactionFlowRuleSpecification transactionFlowRuleSpecification;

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

    public List<String> getPaymentAccounts() {
        return paymentAccounts;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getPaymentAccounts.
     */
    public void setPaymentAccounts(List<String> paymentAccounts) {
        this.paymentAccounts = paymentAccounts;
    }

    public boolean isCustomerConfirmationForPOSRequestedPayments() {
        return customerConfirmationForPOSRequestedPayments;
    }

    public void setCustomerConfirmationForPOSRequestedPayments(boolean customerConfirmationForPOSRequestedPayments) {
        this.customerConfirmationForPOSRequestedPayments = customerConfirmationForPOSRequestedPayments;
    }

    public TransactionFlowRule getExecutingFlowRule() {
        return executingFlowRule;
    }

    public void setExecutingFlowRule(TransactionFlowRule executingFlowRule) {
        this.executingFlowRule = executingFlowRule;
    }

    public CashAccessDetail getCashAccessDetail() {
        return cashAccessDetail;
    }

    public void setCashAccessDetail(CashAccessDetail cashAccessDetail) {
        this.cashAccessDetail = cashAccessDetail;
    }

    public double getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(double tipAmount) {
        this.tipAmount = tipAmount;
    }

    public List<String> getOffers() {
        return offers;
    }

    public void setOffers(List<String> offers) {
        this.offers = offers;
    }

    public RefundDetail getRefundDetail() {
        return refundDetail;
    }

    public void setRefundDetail(RefundDetail refundDetail) {
        this.refundDetail = refundDetail;
    }

    public TransactionFlowRuleSpecification getTransactionFlowRuleSpecification() {
        return transactionFlowRuleSpecification;
    }

    public void setTransactionFlowRuleSpecification(TransactionFlowRuleSpecification transactionFlowRuleSpecification) {
        this.transactionFlowRuleSpecification = transactionFlowRuleSpecification;
    }
}
