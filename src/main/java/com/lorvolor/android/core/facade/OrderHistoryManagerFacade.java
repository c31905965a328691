package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.orderhistory.Order;
import com.lorvolor.android.core.service.IOrderHistoryManagerService;

import java.util.List;

/**
 * OrderHistoryManagerFacade includes methods to retrieve order history details.
 * This Facade class allows fetching orders that were created for customers.
 * <p>APIs that can be accessed from this page:
 * <ul>
 * <li>retrieveOrderHistroy()</li>
 * <li>retrieveOrderHistorySummary()</li>
 * <li>retrieveOrder(String orderId)</li>
 * </ul>
 */

public class OrderHistoryManagerFacade implements IOrderHistoryManagerFacade
{
    /**
     * All three methods pass straight through to this service and return its result unchanged.
     */
    private IOrderHistoryManagerService orderHistoryManagerService;

    public OrderHistoryManagerFacade(IOrderHistoryManagerService orderHistoryManagerService)
    {
        this.orderHistoryManagerService = orderHistoryManagerService;
    }

    /**
     * Retrieves the entire Order History containing all the orders that were placed for a user.
     */
    @Override
    public List<Order> retrieveOrderHistroy()
    {
        // Returns the older orderhistory.Order type, while retrieveOrder and the summary return
        // the v2 Order type.
        return orderHistoryManagerService.retrieveOrderHistory();
    }

    /**
     * Retrieves the details of the order identified by {@code orderId}.
     */
    @Override
    public com.lorvolor.android.core.domain.orderhistory.v2.Order retrieveOrder(String orderId)
    {
        return orderHistoryManagerService.retrieveOrder(orderId);
    }

    /**
     * Retrieves the summary of all the orders that were placed for a user.
     */
    @Override
    public List<com.lorvolor.android.core.domain.orderhistory.v2.Order> retrieveOrderHistorySummary()
    {
        return orderHistoryManagerService.retrieveOrderHistorySummary();
    }
}
