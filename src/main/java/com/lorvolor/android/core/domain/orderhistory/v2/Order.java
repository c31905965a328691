package com.lorvolor.android.core.domain.orderhistory.v2;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Root Order object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Order {

    /**
     * The JSON key is the annotated letter, not the field name, so renaming a field keeps the wire
     * format but changing a letter breaks payloads that use the old key.
     */
    @JsonProperty("a")
    protected String orderId;
    @JsonProperty("b")
    protected String trackingNo;
    @JsonProperty("c")
    protected String storeId;
    @JsonProperty("d")
    protected Address storeAddress;
    /**
     * Unlike the lists, orderAmount and storeAddress are not created on demand and stay null when
     * their key is absent.
     */
    @JsonProperty("e")
    protected OrderAmount orderAmount;
    /**
     * The date is held as the text received and is never parsed here.
     */
    @JsonProperty("f")
    protected String orderDate;
    /**
     * Subclasses reading this protected field directly bypass the lazy creation in the getter and
     * can still see null.
     */
    @JsonProperty("g")
    protected List<OrderLineItem> orderLineItems;
    @JsonProperty("h")
    protected List<OrderPromotion> orderPromotions;
    @JsonProperty("i")
    protected List<AdditionalData> additionalData;

    public Order() {
    }

    /**
     * Gets the value of the orderId property.
     *
     * @return possible object is
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Sets the value of the orderId property.
     *
     * @param value allowed object is
     */
    public void setOrderId(String value) {
        this.orderId = value;
    }

    /**
     * Gets the value of the trackingNo property.
     *
     * @return possible object is
     */
    public String getTrackingNo() {
        return trackingNo;
    }

    /**
     * Sets the value of the trackingNo property.
     *
     * @param value allowed object is
     */
    public void setTrackingNo(String value) {
        this.trackingNo = value;
    }

    /**
     * Gets the value of the storeId property.
     *
     * @return possible object is
     */
    public String getStoreId() {
        return storeId;
    }

    /**
     * Sets the value of the storeId property.
     *
     * @param value allowed object is
     */
    public void setStoreId(String value) {
        this.storeId = value;
    }

    /**
     * Gets the value of the storeAddress property.
     *
     * @return possible object is
     */
    public Address getStoreAddress() {
        return storeAddress;
    }

    /**
     * Sets the value of the storeAddress property.
     *
     * @param value allowed object is
     */
    public void setStoreAddress(Address value) {
        this.storeAddress = value;
    }

    /**
     * Gets the value of the orderAmount property.
     *
     * @return possible object is
     */
    public OrderAmount getOrderAmount() {
        return orderAmount;
    }

    /**
     * Sets the value of the orderAmount property.
     *
     * @param value allowed object is
     */
    public void setOrderAmount(OrderAmount value) {
        this.orderAmount = value;
    }

    /**
     * Gets the value of the orderDate property.
     *
     * @return possible object is {@link String }
     */
    public String getOrderDate() {
        return orderDate;
    }

    /**
     * Sets the value of the orderDate property.
     *
     * @param value allowed object is {@link String }
     */
    public void setOrderDate(String value) {
        this.orderDate = value;
    }

    /**
     * Gets the value of the orderLineItems property.
     * This is a live reference to actual list of elements.
     *
     * @return possible object is {@link OrderLineItem }
     */
    public List<OrderLineItem> getOrderLineItems() {
        // Created on first access so callers never get null and can add items to the returned list
        // directly; with no setter, this live list is the only way for callers to change the
        // contents.
        if (orderLineItems == null) {
            orderLineItems = new ArrayList<>();
        }
        return orderLineItems;
    }

    /**
     * Gets the value of the orderPromotions property.
     * This is a live reference to actual list of elements.
     *
     * @return possible object is {@link OrderPromotion }
     */
    public List<OrderPromotion> getOrderPromotions() {
        if (orderPromotions == null) {
            orderPromotions = new ArrayList<>();
        }
        return orderPromotions;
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
