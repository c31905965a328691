package com.lorvolor.android.ui.service.customer;

import com.lorvolor.android.core.exception.LorvolorClientException;

/**
 * Customer retriever service interface class.
 * 
 *
 */
public interface ICustomerRetrieveService {
	
	 /**
    * Retrieve customer
 * @throws LorvolorClientException 
    */
void retrieveCustomer() throws LorvolorClientException;
	
	/**
	 * Set customer retrieve listener to receive retrieve customer response.
	 * @param custlistner
	 */
    void setCustomerRetrieveListener(ICustomerRetrieveListener custlistner);
	 /**
     * Remove customer retrieve listener set using method setCustomerRetrieveListener().
     */
	 void removeListener();
}
