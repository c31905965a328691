/*
 * Binds an ICustomerRetrieveService to the AbstractServiceOperation steps and receives
 * customer-retrieve results through ICustomerRetrieveListener. Both request builders and
 * createMFResponse return null, and executeRequest makes no service call. Neither listener
 * callback sets state or calls handleResponse, so this class never produces a response.
 */
package com.elravan.lorvolor.operation.registration;

import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.response.Response;
import com.elravan.lorvolor.operation.AbstractServiceOperation;
import com.lorvolor.android.core.domain.Customer;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.customer.ICustomerRetrieveListener;
import com.lorvolor.android.ui.service.customer.ICustomerRetrieveService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

/**
 * Operation for retrieving the Lorvolor customer; every step is currently a no-op.
 */
public class RetrieveCustomerOperation extends AbstractServiceOperation implements ICustomerRetrieveListener {

	private ICustomerRetrieveService service;
	
	public RetrieveCustomerOperation(KrollModule kmodule, ICustomerRetrieveService service) {
		super(kmodule);
		this.service = service;
	}

	@Override
	public void onRetrieveCustomerError(LorvolorException lorvolorException) {
		
	}

	@Override
	public void onRetrieveCustomerSuccess(Customer customer) {
		
	}

	@Override
	protected Request createMFRequest(KrollDict params) {
		return null;
	}

	@Override
	protected Object createLorvolorRequest(Request request) {
		return null;
	}

	@Override
	protected Response createMFResponse(Object response) {
		return null;
	}

	@Override
	protected void executeRequest(Object lorvolorRequest) {
		
	}

}
