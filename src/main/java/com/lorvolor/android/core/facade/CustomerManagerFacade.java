/*
 * Hands customer retrieval to the injected customer manager service and returns the customer it
 * produces without change.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.Customer;
import com.lorvolor.android.core.service.ICustomerManagerService;

/**
 * Customer retrieval facade implementation 
 * 
 */
public class CustomerManagerFacade implements ICustomerManagerFacade {

	private ICustomerManagerService customerManagerService;
	
	public CustomerManagerFacade(ICustomerManagerService customerManagerService) {
		this.customerManagerService = customerManagerService;
	}


	@Override
	public Customer retrieveCustomer() {
		// Takes no arguments, so which customer comes back is decided by the service alone.
		Customer customer = customerManagerService.retrieveCustomerInformation();
		return customer;
	}

}
