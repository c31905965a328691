/*
 * Carries the result of a payment: its transaction information, the transaction id, the account
 * URI and any offers whose redemption failed. Jackson binds it from JSON and ignores unknown
 * properties.
 */
package com.lorvolor.android.core.domain;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * POJO representing Payment Transaction
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentTransaction {

    public TransactionInformation getTransactionInformation() {
        return transactionInformation;
    }

    public void setTransactionInformation(TransactionInformation transactionInformation) {
        this.transactionInformation = transactionInformation;
    }

    private TransactionInformation transactionInformation;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    private String transactionId;

    public String getAccountUri() {
        return accountUri;
    }

    public void setAccountUri(String accountUri) {
        this.accountUri = accountUri;
    }

    private String accountUri;

    /**
     * When no list was set, this returns a new empty ArrayList on each call without storing it.
     * Callers can loop over the result without a null check, but items added to that empty list
     * are not kept in this object.
     */
    public List<Offer> getRedemptionFailedOffers() {
        return redemptionFailedOffers == null ? new ArrayList<Offer>() : redemptionFailedOffers;
    }

    public void setRedemptionFailedOffers(List<Offer> redemptionFailedOffers) {
        this.redemptionFailedOffers = redemptionFailedOffers;
    }

    /**
     * May stay null until set; read it through the getter to get an empty list instead of null.
     */
    private List<Offer> redemptionFailedOffers;

}
