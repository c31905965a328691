package com.lorvolor.android.core.domain.orderhistory.v2;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown JSON keys are ignored instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderTaxLineItem {

    @JsonProperty("a")
    protected String name;
    /**
     * Each tax line holds its own amount and currency as text; nothing here adds them into
     * OrderAmount.
     */
    @JsonProperty("b")
    protected String amount;
    @JsonProperty("c")
    protected String currency;
    @JsonProperty("d")
    protected List<AdditionalData> additionalData;

    public OrderTaxLineItem() {
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the amount property.
     *
     * @return possible object is
     */
    public String getAmount() {
        return amount;
    }

    /**
     * Sets the value of the amount property.
     *
     * @param value allowed object is
     */
    public void setAmount(String value) {
        this.amount = value;
    }

    /**
     * Gets the value of the currency property.
     *
     * @return possible object is
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets the value of the currency property.
     *
     * @param value allowed object is
     */
    public void setCurrency(String value) {
        this.currency = value;
    }

    /**
     * Gets the value of the additionalData property.
     * This is a live reference to actual list of elements.
     *
     * @return possible object is {@link AdditionalData }
     */
    public List<AdditionalData> getAdditionalData() {
        // Created lazily so callers can append to the returned list without a null check; every
        // later call returns the same instance.
        if (additionalData == null) {
            additionalData = new ArrayList<AdditionalData>();
        }
        return this.additionalData;
    }
}
