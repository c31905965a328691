/*
 * Declares order history calls in two shapes: a list of the older Order type, and either one order
 * or a summary list of the v2 Order type.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.orderhistory.Order;

import java.util.List;

/**
 * Order history facade interface
 */
public interface IOrderHistoryManagerFacade {

	public List<Order> retrieveOrderHistroy();

	public com.lorvolor.android.core.domain.orderhistory.v2.Order retrieveOrder(String orderId);

	public List<com.lorvolor.android.core.domain.orderhistory.v2.Order> retrieveOrderHistorySummary();
}
