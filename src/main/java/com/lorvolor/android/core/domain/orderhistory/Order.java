/*
 * Holds one order-history entry as strings read by Jackson: order id, tracking number, store id,
 * amount and date.
 */
package com.lorvolor.android.core.domain.orderhistory;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Order {

    private String orderId;
    private String trackingNo;
    private String storeId;
    /**
     * The amount, like the date below, is kept as the raw string, so no number or date parsing
     * happens on read, and any formatting or arithmetic is left to the caller.
     */
    private String orderAmount;
    private String orderDate;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }
}
