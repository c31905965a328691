/*
 * Reads a message and customer URIs from JSON.
 */
package com.lorvolor.android.core.domain;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CustomerUriList {
	
	private String message;
	/**
	 * Final and never null; with no setter, the list can only be filled by adding to the instance
	 * the getter returns.
	 */
	private final List<String> customerUris = new ArrayList<String>();


	public List<String> getCustomerUris() {
		return customerUris;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
