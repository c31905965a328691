/*
 * Carries the details of one transaction as a Jackson 1.x data object: an amount summary, a
 * ticket, offer, loyalty and payment lists, and the current and earlier payment results. Each JSON
 * key is a single letter tied to a field by @JsonProperty, and keys the class does not declare are
 * skipped on reading. Every method only stores or returns one field.
 */
package com.lorvolor.android.core.domain.transactionflow;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown keys are ignored, so a payload with extra properties still binds; a missing key leaves
 * its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionDetail {

    @JsonProperty("a")
    private TransactionAmountSummary transactionAmountSummary;
    @JsonProperty("b")
    private Ticket ticket;
    @JsonProperty("c")
    private List<Offer> redeemedOffers;
    @JsonProperty("d")
    private List<LoyaltyAccrualActivity> loyaltyAccrualActivities;

    /**
     * These PaymentCharge and Offer lists are kept apart from the redeemed offers under key c;
     * nothing here links or compares them.
     */
    @JsonProperty("e")
    private List<PaymentCharge> posRequestedPayments;
    @JsonProperty("f")
    private List<Offer> posUtilizedOffers;

    /**
     * The current result and the list of earlier ones are separate fields; setting one does not
     * move the other into the history list.
     */
    @JsonProperty("g")
    private PaymentResult currentPaymentResult;

    @JsonProperty("h")
    private List<PaymentResult> previousPaymentResults;

    public TransactionAmountSummary getTransactionAmountSummary() {
        return transactionAmountSummary;
    }


    public void setTransactionAmountSummary(TransactionAmountSummary transactionAmountSummary) {
        this.transactionAmountSummary = transactionAmountSummary;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    /**
     * List getters return the stored list itself, not a copy, so a caller that changes it changes
     * this object.
     */
    public List<Offer> getRedeemedOffers() {
        return redeemedOffers;
    }

    public void setRedeemedOffers(List<Offer> redeemedOffers) {
        this.redeemedOffers = redeemedOffers;
    }

    public List<LoyaltyAccrualActivity> getLoyaltyAccrualActivities() {
        return loyaltyAccrualActivities;
    }

    public void setLoyaltyAccrualActivities(List<LoyaltyAccrualActivity> loyaltyAccrualActivities) {
        this.loyaltyAccrualActivities = loyaltyAccrualActivities;
    }

    public List<PaymentCharge> getPosRequestedPayments() {
        return posRequestedPayments;
    }

    public void setPosRequestedPayments(List<PaymentCharge> posRequestedPayments) {
        this.posRequestedPayments = posRequestedPayments;
    }

    public List<Offer> getPosUtilizedOffers() {
        return posUtilizedOffers;
    }

    public void setPosUtilizedOffers(List<Offer> posUtilizedOffers) {
        this.posUtilizedOffers = posUtilizedOffers;
    }

    public PaymentResult getCurrentPaymentResult() {
        return currentPaymentResult;
    }

    public void setCurrentPaymentResult(PaymentResult currentPaymentResult) {
        this.currentPaymentResult = currentPaymentResult;
    }

    public List<PaymentResult> getPreviousPaymentResults() {
        return previousPaymentResults;
    }

    public void setPreviousPaymentResults(List<PaymentResult> previousPaymentResults) {
        this.previousPaymentResults = previousPaymentResults;
    }
}
