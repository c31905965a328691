/*
 * Success delivers the Customer object; failures arrive as a LorvolorException in the second
 * callback.
 */
package com.lorvolor.android.ui.service.customer;

import com.lorvolor.android.core.domain.Customer;
import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Receives the outcome of ICustomerRetrieveService.retrieveCustomer().
 */
public interface ICustomerRetrieveListener {

	public void onRetrieveCustomerSuccess(Customer customer);

	public void onRetrieveCustomerError(LorvolorException lorvolorException);
}
