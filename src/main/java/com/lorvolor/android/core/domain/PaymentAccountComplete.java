/*
 * Extends PaymentAccount with a billing address, holder name, expiration date, a warning flag and
 * an account state, all bound from JSON by Jackson. The expiration date is stored as the raw
 * server string and only wrapped in a PDDate when read.
 */
package com.lorvolor.android.core.domain;

import com.elravan.lorvolor.model.PaymentAccountState;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAccountComplete extends PaymentAccount {

    private Address billingAddress;
    private String holderName;
    private String expirationDate;
    private boolean displayWarning;
    private PaymentAccountState paymentAccountState;

    public Address getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(Address billingAddress) {
        this.billingAddress = billingAddress;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public boolean isDisplayWarning() {
        return displayWarning;
    }

    public void setDisplayWarning(boolean displayWarning) {
        this.displayWarning = displayWarning;
    }

    public PaymentAccountState getPaymentAccountState() {
        return paymentAccountState;
    }

    public void setPaymentAccountState(PaymentAccountState paymentAccountState) {
        this.paymentAccountState = paymentAccountState;
    }

    /**
     * Builds a new PDDate on every call. A stored string with fewer than six slash-separated parts
     * throws here, and a null or empty one yields a PDDate whose fields are null.
     */
    public PDDate getExpirationDate() {
        PDDate date = new PDDate(expirationDate);
        return date;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
}
