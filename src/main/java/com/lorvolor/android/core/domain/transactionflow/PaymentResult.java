package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.util.json.LorvolorDateDeserializer;
import com.lorvolor.android.core.util.json.LorvolorDateFormat;
import com.lorvolor.android.core.util.json.LorvolorDateSerializer;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Unknown keys are ignored. Keys a to j are local to this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentResult {
    /**
     * This one field is written by both setPaymentInstrument and setPaymentAccount, and whichever
     * runs last wins.
     */
    @JsonProperty("a")
    private PaymentInstrument paymentInstrument;
    @JsonProperty("b")
    private String currencyCode;
    /**
     * The amount carries no currency of its own and is read together with currencyCode. As a
     * primitive it reads as 0.0 when key "c" is absent.
     */
    @JsonProperty("c")
    private double paidOrRefundAmount;
    /**
     * Reading and writing use the same pattern, so this class can read back what it writes.
     */
    @LorvolorDateFormat(deserialize = "MM/dd/yyyy/HH/mm/zz", serialize = "MM/dd/yyyy/HH/mm/zz")
    @JsonProperty("d")
    @JsonDeserialize(using = LorvolorDateDeserializer.class)
    @JsonSerialize(using = LorvolorDateSerializer.class)
    private Date paidOrRefundTime;
    @JsonProperty("e")
    private String lorvolorReferenceId;
    @JsonProperty("f")
    private String paymentStatus;
    /**
     * A primitive int, so a missing key "g" reads as 0, the same as an explicit zero code.
     */
    @JsonProperty("g")
    private int paymentStatusCode;
    @JsonProperty("h")
    private String externalPaymentStatusCode;
    @JsonProperty("i")
    private String externalPaymentStatusDescription;
    @JsonProperty("j")
    private String paymentTransactionUri;

    /**
     * @return a PaymentAccount copied from the paymentInstrument, or null if none is set
     */
    public PaymentAccount getPaymentAccount() {
        // Returns a new PaymentAccount on every call. Setting its URI does not change
        // paymentInstrument, but the tender and additional-data list are shared with it.
        if (paymentInstrument == null) {
            return null;
        } else {
            return new PaymentAccount(paymentInstrument);
        }

    }

    /**
     * @param paymentAccount the paymentInstrument to set
     */
    public void setPaymentAccount(PaymentAccount paymentAccount) {
        // Stores the account itself, so getPaymentInstrument then returns this PaymentAccount
        // instance rather than a copy.
        this.paymentInstrument = paymentAccount;
    }

    /**
     * @return the currencyCode
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * @param currencyCode the currencyCode to set
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * @return the paidOrRefundAmount
     */
    public double getPaidOrRefundAmount() {
        return paidOrRefundAmount;
    }

    /**
     * @param paidOrRefundAmount the paidOrRefundAmount to set
     */
    public void setPaidOrRefundAmount(double paidOrRefundAmount) {
        this.paidOrRefundAmount = paidOrRefundAmount;
    }

    /**
     * @return the paidOrRefundTime
     */
    public Date getPaidOrRefundTime() {
        return paidOrRefundTime;
    }

    /**
     * @param paidOrRefundTime the paidOrRefundTime to set
     */
    public void setPaidOrRefundTime(Date paidOrRefundTime) {
        this.paidOrRefundTime = paidOrRefundTime;
    }

    /**
     * @return the lorvolorReferenceId
     */
    public String getLorvolorReferenceId() {
        return lorvolorReferenceId;
    }

    /**
     * @param lorvolorReferenceId the lorvolorReferenceId to set
     */
    public void setLorvolorReferenceId(String lorvolorReferenceId) {
        this.lorvolorReferenceId = lorvolorReferenceId;
    }

    /**
     * @return the paymentStatus
     */
    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * @param paymentStatus the paymentStatus to set
     */
    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * @return the paymentStatusCode
     */
    public int getPaymentStatusCode() {
        return paymentStatusCode;
    }

    /**
     * @param paymentStatusCode the paymentStatusCode to set
     */
    public void setPaymentStatusCode(int paymentStatusCode) {
        this.paymentStatusCode = paymentStatusCode;
    }

    /**
     * @return the externalPaymentStatusCode
     */
    public String getExternalPaymentStatusCode() {
        return externalPaymentStatusCode;
    }

    /**
     * @param externalPaymentStatusCode the externalPaymentStatusCode to set
     */
    public void setExternalPaymentStatusCode(String externalPaymentStatusCode) {
        this.externalPaymentStatusCode = externalPaymentStatusCode;
    }

    /**
     * @return the externalPaymentStatusDescription
     */
    public String getExternalPaymentStatusDescription() {
        return externalPaymentStatusDescription;
    }

    /**
     * @param externalPaymentStatusDescription the externalPaymentStatusDescription
     *                                         to set
     */
    public void setExternalPaymentStatusDescription(String externalPaymentStatusDescription) {
        this.externalPaymentStatusDescription = externalPaymentStatusDescription;
    }

    /**
     * @return the paymentTransactionUri
     */
    public String getPaymentTransactionUri() {
        return paymentTransactionUri;
    }

    /**
     * @param paymentTransactionUri the paymentTransactionUri to set
     */
    public void setPaymentTransactionUri(String paymentTransactionUri) {
        this.paymentTransactionUri = paymentTransactionUri;
    }

    /**
     * @return the paymentInstrument
     */
    public PaymentInstrument getPaymentInstrument() {
        return paymentInstrument;
    }

    /**
     * @param paymentInstrument the paymentInstrument to set
     */
    public void setPaymentInstrument(PaymentInstrument paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }
}
