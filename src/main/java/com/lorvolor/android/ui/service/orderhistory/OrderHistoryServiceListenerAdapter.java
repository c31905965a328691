/*
 * Implements every IOrderHistoryServiceListener callback as an empty method, so a caller can
 * subclass it and override only the callbacks it needs.
 */
package com.lorvolor.android.ui.service.orderhistory;

import com.lorvolor.android.core.domain.orderhistory.Order;
import com.lorvolor.android.core.exception.LorvolorException;

import java.util.List;

public class OrderHistoryServiceListenerAdapter implements
        IOrderHistoryServiceListener {

    /**
     * This callback receives the older Order type, unlike the single-order and summary callbacks
     * below, which take v2 orders.
     */
    @Override
    public void onRetrieveOrderHistorySuccess(List<Order> orderList) {
    }

    @Override
    public void onRetrieveOrderSuccess(final com.lorvolor.android.core.domain.orderhistory.v2.Order order) {
    }

    @Override
    public void onRetrieveOrderHistorySummarySuccess(List<com.lorvolor.android.core.domain.orderhistory.v2.Order> orderList) {
    }

    @Override
    public void onOrderHistoryServiceError(final LorvolorException exception) {
    }
}
