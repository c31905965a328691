/*
 * Records the outcome of one payment: the references, the account and its type and network URIs,
 * the amount paid and the time. Jackson fills it through the setters under bean property names.
 * The paid time is stored as the raw String and is turned into a PDDate only when it is read.
 * PaymentTransaction holds the current result and a list of earlier ones.
 */
package com.lorvolor.android.core.domain.splittender;

import com.lorvolor.android.core.domain.PDDate;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentResult {

    private String lorvolorReferenceId;
    private String paymentRefId;
    private String paymentAccountUri;
    private String paymentAccountTypeUri;
    private String paymentAccountNetworkTypeUri;
    /**
     * Boxed, so the value is null when the payload omits it.
     */
    private Double paidAmount;
    /**
     * Kept as the String from the payload; getPaidTime wraps it on each call.
     */
    private String paidTime;

    public String getLorvolorReferenceId() {
        return lorvolorReferenceId;
    }

    public void setLorvolorReferenceId(String lorvolorReferenceId) {
        this.lorvolorReferenceId = lorvolorReferenceId;
    }

    public String getPaymentRefId() {
        return paymentRefId;
    }

    public void setPaymentRefId(String paymentRefId) {
        this.paymentRefId = paymentRefId;
    }

    public String getPaymentAccountUri() {
        return paymentAccountUri;
    }

    public void setPaymentAccountUri(String paymentAccountUri) {
        this.paymentAccountUri = paymentAccountUri;
    }

    public String getPaymentAccountTypeUri() {
        return paymentAccountTypeUri;
    }

    public void setPaymentAccountTypeUri(String paymentAccountTypeUri) {
        this.paymentAccountTypeUri = paymentAccountTypeUri;
    }

    public String getPaymentAccountNetworkTypeUri() {
        return paymentAccountNetworkTypeUri;
    }

    public void setPaymentAccountNetworkTypeUri(String paymentAccountNetworkTypeUri) {
        this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
    }

    public Double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
    }

    // Wraps the raw paid time string; ignored by Jackson, which uses the String setter
    @JsonIgnore
    public PDDate getPaidTime() {
        // Builds a new PDDate on every call, so separate calls never share one instance.
        return new PDDate((paidTime));
    }

    public void setPaidTime(String paidTime) {
        this.paidTime = paidTime;
    }
}
