/*
 * Reads the checkoutToken key of a Kroll dictionary into checkoutTokenValue through its setter;
 * that token is the only value this request carries.
 */
package com.elravan.lorvolor.model.request.transaction;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class ReleaseCheckoutTokenRequest extends Request {
	/**
	 * The simple class name without "Request", so the default name is "ReleaseCheckoutToken".
	 */
	private static final String RELEASE_CHECKOUT_TOKEN_REQUEST_NAME = ReleaseCheckoutTokenRequest.class.getSimpleName().replace("Request", "");
	
	private String checkoutTokenValue;
	
	public ReleaseCheckoutTokenRequest(String name) {
		super(name);
	}	
	
	public ReleaseCheckoutTokenRequest() {
		super(RELEASE_CHECKOUT_TOKEN_REQUEST_NAME);
	}	
	
	@Override
	public void unserialize(KrollDict dict) {
		// The dictionary key is checkoutToken while the field and accessors use
		// checkoutTokenValue. A missing key stores null.
		setCheckoutTokenValue((String) dict.get("checkoutToken"));
	}

	/*************** Getters and Setters ***************/
	
	public String getCheckoutTokenValue() {
		return checkoutTokenValue;
	}

	public void setCheckoutTokenValue(String checkoutTokenValue) {
		this.checkoutTokenValue = checkoutTokenValue;
	}
}
