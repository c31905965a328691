package com.lorvolor.android.core.domain;

import com.lorvolor.android.core.exception.LorvolorClientException;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * This will hold the Lorvolor account and other information about the end consumer payment
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class Payment {

    private String checkoutTokenValue;
    /**
     * offerUris and the boxed fields stay null until set. The list is stored as given, not copied.
     */
    private List<String> offerUris;
    private Integer accountType;
    private String lorvolorTransactionRefId;
    private Double totalTipAmount;
    private String accountUri;

    public String getCheckoutTokenValue() {
        return checkoutTokenValue;
    }

    public void setCheckoutTokenValue(String checkoutTokenValue) {
        this.checkoutTokenValue = checkoutTokenValue;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public String getLorvolorTransactionRefId() {
        return lorvolorTransactionRefId;
    }

    public void setLorvolorTransactionRefId(String lorvolorTransactionRefId) {
        this.lorvolorTransactionRefId = lorvolorTransactionRefId;
    }

    public void setAccountUri(String accountUri) {
        this.accountUri = accountUri;
    }

    /**
     * This represents the accountUri of the lorvolor account by which this payment is getting pay.
     *
     * @return
     */
    public String getAccountUri() {
        return this.accountUri;
    }

    /**
     * This represents the tipping amount provided by consumer for this payment.
     * @return
     */
    public Double getTotalTipAmount() {
        return totalTipAmount;
    }

    /**
     * Sets the tipping amount provided by consumer for this payment; a negative amount is rejected.
     * @param totalTipAmount
     */
    public void setTotalTipAmount(Double totalTipAmount) {
        // Null clears the tip and zero is accepted. Only a negative amount throws, and the
        // previous value stays in place.
        if(totalTipAmount != null && totalTipAmount < 0) {
            throw new LorvolorClientException(LorvolorClientException.INVALID_TIPPING_AMOUNT, "Invalid tip amount has been provided.",
                    "Tipping amount cannot be null or negative value");
        }
        this.totalTipAmount = totalTipAmount;
    }

    public List<String> getOfferUris() {
        return offerUris;
    }

    public void setOfferUris(List<String> offerUris) {
        this.offerUris = offerUris;
    }
}
