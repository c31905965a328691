/*
 * Describes one load option, combining an account type, a network type, a nested IssuingPartner, a
 * currency code and a list of eligible amounts. Jackson 1.x binds it from JSON keys "a" through
 * "e". Keys it does not know are skipped.
 */
package com.lorvolor.android.core.domain.giftaccount;

import com.lorvolor.android.core.domain.transactionflow.PaymentAccountNetworkType;
import com.lorvolor.android.core.domain.transactionflow.PaymentAccountType;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoadConfiguration {
    @JsonProperty("a")
    protected PaymentAccountType paymentAccountType;
    @JsonProperty("b")
    protected PaymentAccountNetworkType paymentAccountNetworkType;
    /**
     * Bound as a nested object, so its own keys "a" to "c" apply inside this value.
     */
    @JsonProperty("c")
    protected IssuingPartner issuingPartner;
    @JsonProperty("d")
    protected String currencyCode;
    /**
     * This list has no setter. It stays null until getEligibleValues is first called.
     */
    @JsonProperty("e")
    protected List<Double> eligibleValues;

    public LoadConfiguration() {
        super();
    }

    public PaymentAccountType getPaymentAccountType() {
        return paymentAccountType;
    }

    public void setPaymentAccountType(PaymentAccountType value) {
        this.paymentAccountType = value;
    }

    public PaymentAccountNetworkType getPaymentAccountNetworkType() {
        return paymentAccountNetworkType;
    }

    public void setPaymentAccountNetworkType(PaymentAccountNetworkType value) {
        this.paymentAccountNetworkType = value;
    }

    public IssuingPartner getIssuingPartner() {
        return issuingPartner;
    }

    public void setIssuingPartner(IssuingPartner value) {
        this.issuingPartner = value;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String value) {
        this.currencyCode = value;
    }

    /**
     * Creates the list lazily, so this getter never returns null. On a fresh instance the first
     * call stores and returns an empty list. Callers add entries through the returned reference,
     * since no setter exists.
     */
    public List<Double> getEligibleValues() {
        if (eligibleValues == null) {
            eligibleValues = new ArrayList<Double>();
        }
        return this.eligibleValues;
    }
	
}
