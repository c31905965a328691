/*
 * Request model that carries an optional provisioning-supported value as a nullable Boolean, set
 * from the dictionary or through the setter.
 */
package com.elravan.lorvolor.model.request.payment;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrieveAllTenderTypesRequest extends Request {
	
	private static final String RETRIEVE_ALL_TENDER_TYPES_REQUEST_NAME = (RetrieveAllTenderTypesRequest.class.getSimpleName()).replace("Request", "");
	
	/**
	 * Stays null until a value is supplied. The boxed type lets it hold that third state besides
	 * true and false.
	 */
	private Boolean provisioningSupported = null;

	
	public RetrieveAllTenderTypesRequest() {
		super(RETRIEVE_ALL_TENDER_TYPES_REQUEST_NAME);
	}
	
	public RetrieveAllTenderTypesRequest(String type) {
		super(type);
	}

	
	public Boolean getProvisioningSupported() {
		return provisioningSupported;
	}

	public void setProvisioningSupported(Boolean provisioningSupported) {
		this.provisioningSupported = provisioningSupported;
	}
	
	
	@Override
	public void unserialize(KrollDict dictionary) {
		Object supportedObj = dictionary.get("provisioningSupported");
		// An absent key keeps the current value, so a value set earlier through the setter
		// survives unserialize.
		if(supportedObj != null) {
			this.provisioningSupported = (Boolean)supportedObj;
		}
	}

}
