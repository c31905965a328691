/*
 * Each call returns its result directly, unlike IOrderHistoryService, whose requests answer
 * through a listener.
 */
package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.orderhistory.Order;

import java.util.List;

/**
 * Retrieves the customer's orders: the full history as legacy orders, the summary and single
 * orders in the v2 form.
 */
public interface IOrderHistoryManagerService {

    public List<Order> retrieveOrderHistory();

    /**
     * Written fully qualified because the simple name Order already refers to the legacy imported
     * type.
     */
    public com.lorvolor.android.core.domain.orderhistory.v2.Order retrieveOrder(String orderId);

    public List<com.lorvolor.android.core.domain.orderhistory.v2.Order> retrieveOrderHistorySummary();
}
