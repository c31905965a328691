/*
 * Describes one payment leg in the split-tender flow: a reference ID, the account URI, a checkout
 * token, an optional tip and a list of offer URIs. No @JsonProperty names are given, so Jackson
 * uses the bean names from the getters and setters as JSON keys.
 */
package com.lorvolor.android.core.domain.splittender;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Payment {

    private String lorvolorReferenceId;
    private String paymentAccountUri;
    private String checkoutTokenValue;
    /**
     * Boxed Double, so an absent tip stays null rather than 0.0; callers must check for null
     * before unboxing.
     */
    private Double totalTipAmount;
    /**
     * Null when the payload has no offers; it is not defaulted to an empty list.
     */
    private List<String> offerUris;

    public String getLorvolorReferenceId() {
        return lorvolorReferenceId;
    }

    public void setLorvolorReferenceId(String lorvolorReferenceId) {
        this.lorvolorReferenceId = lorvolorReferenceId;
    }

    public String getPaymentAccountUri() {
        return paymentAccountUri;
    }

    public void setPaymentAccountUri(String paymentAccountUri) {
        this.paymentAccountUri = paymentAccountUri;
    }

    public String getCheckoutTokenValue() {
        return checkoutTokenValue;
    }

    public void setCheckoutTokenValue(String checkoutTokenValue) {
        this.checkoutTokenValue = checkoutTokenValue;
    }

    public Double getTotalTipAmount() {
        return totalTipAmount;
    }

    public void setTotalTipAmount(Double totalTipAmount) {
        this.totalTipAmount = totalTipAmount;
    }

    public List<String> getOfferUris() {
        return offerUris;
    }

    public void setOfferUris(List<String> offerUris) {
        this.offerUris = offerUris;
    }
}
