/*
 * Request with no parameters; unserialize ignores the dictionary it receives.
 */
package com.elravan.lorvolor.model.request;

import org.appcelerator.kroll.KrollDict;

public class NoOpRequest extends Request {
	/**
	 * The simple name "NoOpRequest" minus "Request" gives the default name "NoOp".
	 */
	private static final String REQUEST_NAME = NoOpRequest.class.getSimpleName().replace("Request", "");
	
	public NoOpRequest() {
		this(REQUEST_NAME);
	}
	public NoOpRequest(String name) {
		super(name);
	}
	
	public void unserialize(KrollDict dict) {
		//Do nothing
	}
}
