/*
 * A verification bean holding an account URI with a first and a second amount.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAccountVerification {

    private String accountUri;
    /**
     * These are boxed Doubles, so an omitted amount stays null rather than 0.0. As binary doubles,
     * decimal amounts such as 0.1 are held only approximately.
     */
    private Double firstAmount;
    private Double secondAmount;

    public String getAccountUri() {
        return accountUri;
    }

    public void setAccountUri(String accountUri) {
        this.accountUri = accountUri;
    }

    public Double getFirstAmount() {
        return firstAmount;
    }

    public void setFirstAmount(Double firstAmount) {
        this.firstAmount = firstAmount;
    }

    public Double getSecondAmount() {
        return secondAmount;
    }

    public void setSecondAmount(Double secondAmount) {
        this.secondAmount = secondAmount;
    }
}
