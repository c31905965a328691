/*
 * Reads a customer URI and a message from a JSON response, ignoring unknown properties; the
 * explicit no-argument constructor lets the mapper create an instance and then fill it through the
 * setters.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CreatedCustomer {

	private String customerUri;

	private String message;

	public CreatedCustomer() {
		super();
	}

	public String getCustomerUri() {
		return customerUri;
	}

	public void setCustomerUri(String customerUri) {
		this.customerUri = customerUri;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
