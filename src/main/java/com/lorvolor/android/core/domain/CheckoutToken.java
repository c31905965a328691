/*
 * Pairs a checkout token value with its type, both plain strings bound to and from JSON through
 * the getters and setters. Properties the class does not know are skipped rather than failing the
 * read, and nothing checks the type against the value.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * This class models the CheckoutToken type domain object
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckoutToken {

    private String checkoutTokenValue;
    private String checkoutTokenType;

    public String getCheckoutTokenValue() {
        return checkoutTokenValue;
    }

    public void setCheckoutTokenValue(String checkoutTokenValue) {
        this.checkoutTokenValue = checkoutTokenValue;
    }

    public String getCheckoutTokenType() {
        return checkoutTokenType;
    }

    public void setCheckoutTokenType(String checkoutTokenType) {
        this.checkoutTokenType = checkoutTokenType;
    }
}
