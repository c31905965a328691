package com.lorvolor.android.core.domain.orderhistory.v2;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Order Line Items (Line item details of the order).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderLineItem {

    /**
     * The letter keys differ from Order's: here "a" is the item name, so raw JSON must be read
     * with this class's mapping.
     */
    @JsonProperty("a")
    protected String name;
    /**
     * Quantity and price are text as received; nothing here parses them or computes a line total
     * from them.
     */
    @JsonProperty("b")
    protected String quantity;
    @JsonProperty("c")
    protected String price;
    /**
     * Each line item carries its own currency, separate from the one on OrderAmount; nothing here
     * checks that they match.
     */
    @JsonProperty("d")
    protected String currency;
    @JsonProperty("e")
    protected List<OrderOption> orderOptions;
    @JsonProperty("f")
    protected List<AdditionalData> additionalData;

    public OrderLineItem() {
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
     * Gets the value of the quantity property.
     *
     * @return possible object is
     */
    public String getQuantity() {
        return quantity;
    }

    /**
     * Sets the value of the quantity property.
     *
     * @param value allowed object is
     */
    public void setQuantity(String value) {
        this.quantity = value;
    }

    /**
     * Gets the value of the price property.
     *
     * @return possible object is
     */
    public String getPrice() {
        return price;
    }

    /**
     * Sets the value of the price property.
     *
     * @param value allowed object is
     */
    public void setPrice(String value) {
        this.price = value;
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
     * Gets the value of the orderOptions property.
     * This is a live reference to actual list of elements.
     *
     * @return possible object is {@link OrderOption }
     */
    public List<OrderOption> getOrderOptions() {
        // Allocated on first access and kept, so repeated calls return the same list and never
        // null.
        if (orderOptions == null) {
            orderOptions = new ArrayList<>();
        }
        return orderOptions;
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
