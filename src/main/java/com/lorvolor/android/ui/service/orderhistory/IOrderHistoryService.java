/*
 * Mirrors the IOrderHistoryManagerService methods, but each call reports through
 * IOrderHistoryServiceListener instead of returning; removeListener detaches it.
 */
package com.lorvolor.android.ui.service.orderhistory;

/**
 * Retrieves the customer's orders; results go to the listener.
 */
public interface IOrderHistoryService {

    public void retrieveOrderHistory();

    public void retrieveOrder(String orderId);

    public void retrieveOrderHistorySummary();

    public void setOrderHistoryServiceListener(IOrderHistoryServiceListener orderHistoryServiceListener);

    public void removeListener();
}
