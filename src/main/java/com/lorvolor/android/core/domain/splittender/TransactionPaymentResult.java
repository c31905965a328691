/*
 * Describes one payment or refund line on a Receipt: the amount and time, the references, the
 * account and its type and network URIs, and a status code with its description. Unlike
 * PaymentResult, it keeps the amount as a String and adds status fields. Its account URI accessor
 * also spells URI in upper case, so the two types do not share a JSON key for that value.
 */
package com.lorvolor.android.core.domain.splittender;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionPaymentResult {

    /**
     * Text exactly as sent, such as "25.00"; callers parse it.
     */
    private String paidOrRefundAmount;
    private String lorvolorReferenceId;
    private String paymentRefId;
    private String paymentAccountTypeUri;
    private String paymentAccountNetworkTypeUri;
    /**
     * Jackson derives the key paymentAccountURI from the getter and setter. A payload using
     * paymentAccountUri would therefore be skipped as unknown rather than filling this field.
     */
    private String paymentAccountURI;
    /**
     * Raw String time, not parsed here.
     */
    private String paidOrRefundTime;
    private String paymentStatusDescription;
    /**
     * Primitive int, so an absent code reads as 0. If 0 is also a meaningful status, the two cases
     * cannot be told apart.
     */
    private int paymentStatusCode;

    public String getPaidOrRefundAmount() {
        return paidOrRefundAmount;
    }

    public void setPaidOrRefundAmount(String paidOrRefundAmount) {
        this.paidOrRefundAmount = paidOrRefundAmount;
    }

    public String getLorvolorReferenceId() {
        return lorvolorReferenceId;
    }

    public void setLorvolorReferenceId(String lorvolorReferenceId) {
        this.lorvolorReferenceId = lorvolorReferenceId;
    }

    public String getPaymentAccountTypeUri() {
        return paymentAccountTypeUri;
    }

    public void setPaymentAccountTypeUri(String paymentAccountTypeUri) {
        this.paymentAccountTypeUri = paymentAccountTypeUri;
    }

    public String getPaymentAccountURI() {
        return paymentAccountURI;
    }

    public void setPaymentAccountURI(String paymentAccountURI) {
        this.paymentAccountURI = paymentAccountURI;
    }

    public String getPaymentRefId() {
        return paymentRefId;
    }

    public void setPaymentRefId(String paymentRefId) {
        this.paymentRefId = paymentRefId;
    }

    public String getPaidOrRefundTime() {
        return paidOrRefundTime;
    }

    public void setPaidOrRefundTime(String paidOrRefundTime) {
        this.paidOrRefundTime = paidOrRefundTime;
    }

    public String getPaymentStatusDescription() {
        return paymentStatusDescription;
    }

    public void setPaymentStatusDescription(String paymentStatusDescription) {
        this.paymentStatusDescription = paymentStatusDescription;
    }

    public int getPaymentStatusCode() {
        return paymentStatusCode;
    }

    public void setPaymentStatusCode(int paymentStatusCode) {
        this.paymentStatusCode = paymentStatusCode;
    }

    public String getPaymentAccountNetworkTypeUri() {
        return paymentAccountNetworkTypeUri;
    }

    public void setPaymentAccountNetworkTypeUri(String paymentAccountNetworkTypeUri) {
        this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
    }
}
