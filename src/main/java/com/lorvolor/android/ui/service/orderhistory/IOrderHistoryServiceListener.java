/*
 * Full history arrives as legacy orders, while single-order and summary results arrive as v2
 * orders, matching what IOrderHistoryManagerService returns. One error callback serves all three
 * requests.
 */
package com.lorvolor.android.ui.service.orderhistory;

import com.lorvolor.android.core.domain.orderhistory.Order;
import com.lorvolor.android.core.exception.LorvolorException;

import java.util.List;

/**
 * Receives the outcome of IOrderHistoryService requests.
 */
public interface IOrderHistoryServiceListener {

    public void onRetrieveOrderHistorySuccess(List<Order> orderList);

    public void onRetrieveOrderSuccess(com.lorvolor.android.core.domain.orderhistory.v2.Order order);

    public void onRetrieveOrderHistorySummarySuccess(List<com.lorvolor.android.core.domain.orderhistory.v2.Order> orderList);

    public void onOrderHistoryServiceError(LorvolorException exception);
}
