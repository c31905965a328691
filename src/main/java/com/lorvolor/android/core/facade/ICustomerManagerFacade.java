/*
 * Declares one no-argument call that returns the Customer.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.Customer;

/**
 * Customer retrieval facade interface
 */
public interface ICustomerManagerFacade {

	public Customer retrieveCustomer();
}
