/*
 * Carries a single registration flag, named "IsRegisterForLoyalty" by default, and serializes it
 * as {"isCustomerRegistered": flag}.
 */
package com.elravan.lorvolor.model.response.loyalty;

import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class IsRegisterForLoyaltyResponse extends Response {

	/** Constants */
	private static final String RESPONSE_NAME = IsRegisterForLoyaltyResponse.
			class.getSimpleName().replace("Response", "");

	/** Data members */
	private boolean isRegistered ;

	public IsRegisterForLoyaltyResponse() {
		this(RESPONSE_NAME);
	}

	public IsRegisterForLoyaltyResponse(final String responseName) {
		super(responseName);
	}

	@Override
	public KrollDict serialize() {
		KrollDict returnValue = new KrollDict() ;
		// The key differs from the field name, and the boolean is autoboxed. The flag defaults to
		// false, so an instance whose setter was never called reports the customer as not
		// registered.
		returnValue.put("isCustomerRegistered", this.isRegistered);
		return returnValue ;
		
	}

	public boolean isRegistered() {
		return this.isRegistered;
	}

	public void setRegistered(boolean isRegistered) {
		this.isRegistered = isRegistered;
	}
}
