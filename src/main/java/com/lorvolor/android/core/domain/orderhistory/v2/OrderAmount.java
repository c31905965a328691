package com.lorvolor.android.core.domain.orderhistory.v2;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Order amount detail of the order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderAmount {

    /**
     * Keys restart at "a" in each class, so the same letter names different fields in different
     * classes. Amounts stay text as received, so "10.50" is kept exactly as that string with no
     * rounding.
     */
    @JsonProperty("a")
    protected String total;
    /**
     * Like total, kept as text; nothing here checks that it is numeric or that it relates to
     * total.
     */
    @JsonProperty("b")
    protected String subTotal;
    @JsonProperty("c")
    protected String currency;
    @JsonProperty("d")
    protected List<OrderTaxLineItem> orderTaxLineItems;
    @JsonProperty("e")
    protected List<AdditionalData> additionalData;

    public OrderAmount() {
    }

    /**
     * Gets the value of the total property.
     *
     * @return possible object is
     */
    public String getTotal() {
        return total;
    }

    /**
     * Sets the value of the total property.
     *
     * @param value allowed object is
     */
    public void setTotal(String value) {
        this.total = value;
    }

    /**
     * Gets the value of the subTotal property.
     *
     * @return possible object is
     */
    public String getSubTotal() {
        return subTotal;
    }

    /**
     * Sets the value of the subTotal property.
     *
     * @param value allowed object is
     */
    public void setSubTotal(String value) {
        this.subTotal = value;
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
     * Gets the value of the orderTaxLineItems property.
     * This is a live reference to actual list of elements.
     *
     * @return possible object is {@link OrderTaxLineItem }
     */
    public List<OrderTaxLineItem> getOrderTaxLineItems() {
        // Created on first read so the result is never null; items added to the returned list
        // change this object.
        if (orderTaxLineItems == null) {
            orderTaxLineItems = new ArrayList<>();
        }
        return orderTaxLineItems;
    }

    /**
     * Gets the value of the additionalData property.
     * This is a live reference to actual list of elements.
     *
     * @return possible object is {@link AdditionalData }
     */
    public List<AdditionalData> getAdditionalData() {
        if (additionalData == null) {
            additionalData = new ArrayList<>();
        }
        return additionalData;
    }
}
