/*
 * Ties one split-tender transaction together: the paying account URI, the transaction ID, the
 * TransactionInformation with its amounts and receipts, the latest PaymentResult and the earlier
 * results. Offers whose redemption failed are gathered in a list that starts empty, so its getter
 * returns a usable list even when the payload omits it. A partial-payment flag sits alongside and
 * is kept out of JSON mapping.
 */
package com.lorvolor.android.core.domain.splittender;

import com.lorvolor.android.core.domain.Offer;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentTransaction {

    private String paymentAccountUri;
    private String transactionId;
    private TransactionInformation transactionInformation;

    /**
     * The latest payment outcome. Earlier outcomes live in previousPaymentResults, which stays
     * null unless the payload or a caller sets it.
     */
    private PaymentResult paymentResult;

    private List<PaymentResult> previousPaymentResults;

    //Offer Redemption failure offers
    private List<Offer> redemptionFailedOffers = new ArrayList<Offer>(0);

    @JsonIgnore
    private boolean partialPayment;

    public String getPaymentAccountUri() {
        return paymentAccountUri;
    }

    public void setPaymentAccountUri(String paymentAccountUri) {
        this.paymentAccountUri = paymentAccountUri;
    }

    public TransactionInformation getTransactionInformation() {
        return transactionInformation;
    }

    public void setTransactionInformation(TransactionInformation transactionInformation) {
        this.transactionInformation = transactionInformation;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public PaymentResult getPaymentResult() {
        return paymentResult;
    }

    public void setPaymentResult(PaymentResult paymentResult) {
        this.paymentResult = paymentResult;
    }

    public List<PaymentResult> getPreviousPaymentResults() {
        return previousPaymentResults;
    }

    public void setPreviousPaymentResults(List<PaymentResult> previousPaymentResults) {
        this.previousPaymentResults = previousPaymentResults;
    }

    public List<Offer> getRedemptionFailedOffers() {
        return redemptionFailedOffers;
    }

    /**
     * Replaces the preset empty list; passing null makes getRedemptionFailedOffers return null.
     */
    public void setRedemptionFailedOffers(List<Offer> redemptionFailedOffers) {
        this.redemptionFailedOffers = redemptionFailedOffers;
    }

    public boolean isPartialPayment() {
        return partialPayment;
    }

    public void setPartialPayment(boolean partialPayment) {
        this.partialPayment = partialPayment;
    }
}
