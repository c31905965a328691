/*
 * Declares one no-argument call that returns a Customer, named retrieveCustomerInformation here.
 */
package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.Customer;

/**
 * Retrieves the profile of the signed-in customer from the host.
 */
public interface ICustomerManagerService {

    public Customer retrieveCustomerInformation();
}
