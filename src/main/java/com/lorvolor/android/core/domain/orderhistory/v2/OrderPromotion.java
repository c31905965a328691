package com.lorvolor.android.core.domain.orderhistory.v2;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown JSON keys are skipped, so any letter key not mapped here is silently dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderPromotion {

    @JsonProperty("a")
    protected String name;
    @JsonProperty("b")
    protected String discount;
    @JsonProperty("c")
    protected String disclaimer;
    @JsonProperty("d")
    protected String currency;
    @JsonProperty("e")
    protected List<AdditionalData> additionalData;

    public OrderPromotion() {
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
     * Gets the value of the discount property.
     *
     * @return possible object is
     */
    public String getDiscount() {
        return discount;
    }

    /**
     * Sets the value of the discount property.
     *
     * @param value allowed object is
     */
    public void setDiscount(String value) {
        this.discount = value;
    }

    /**
     * Gets the value of the disclaimer property.
     *
     * @return possible object is
     */
    public String getDisclaimer() {
        return disclaimer;
    }

    /**
     * Sets the value of the disclaimer property.
     *
     * @param value allowed object is
     */
    public void setDisclaimer(String value) {
        this.disclaimer = value;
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
        // Written with an explicit type argument where the other classes use the diamond; the
        // behavior is the same, a list created once on first read and never null afterwards.
        if (additionalData == null) {
            additionalData = new ArrayList<AdditionalData>();
        }
        return this.additionalData;
    }
}
