/*
 * Response with no payload, named "UnlinkDevice" by default. serialize returns a new empty
 * dictionary on each call, so neither the name nor the state appears in the output.
 */
package com.elravan.lorvolor.model.response.authentication;

import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class UnlinkDeviceResponse extends Response {
private static final String UNLINK_DEVICE_RESPONSE_NAME =
		UnlinkDeviceResponse.class.getSimpleName().replace("Response", "");


	public UnlinkDeviceResponse(String name) {
		super(name);
	}
	public UnlinkDeviceResponse() {
		this(UNLINK_DEVICE_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		KrollDict returnValue = new KrollDict() ;
		return returnValue ;
	}
}
