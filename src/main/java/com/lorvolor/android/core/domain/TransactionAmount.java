/*
 * Holds an amount with its currency code and currency uri, plus a discounted price, as Jackson
 * reads them from JSON; unknown properties are skipped.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionAmount {

    /**
     * Stored as a double, so a value such as 0.1 is only approximated in binary, and a missing
     * amount reads as 0.0 because the field is primitive.
     */
    private double amount;
    private String currencyCode;
    private String currencyUri;
    private double discountedPrice;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyUri() {
        return currencyUri;
    }

    public void setCurrencyUri(String currencyUri) {
        this.currencyUri = currencyUri;
    }

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }
}
