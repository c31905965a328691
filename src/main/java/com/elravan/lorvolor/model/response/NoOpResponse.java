/*
 * A response whose serialization is always the same one-entry dictionary, {"qrCode": "success"},
 * whatever its name or state.
 */
package com.elravan.lorvolor.model.response;

import org.appcelerator.kroll.KrollDict;

public class NoOpResponse extends Response {

	/**
	 * Evaluates to "NoOp".
	 */
	private static final String RESPONSE_NAME = NoOpResponse.class.
		getSimpleName().replace("Response", "");

	public NoOpResponse() {
		this(RESPONSE_NAME);
	}

	public NoOpResponse(final String responseName) {
		super(responseName);
	}

	@Override
	public KrollDict serialize() {
		KrollDict returnValue = new KrollDict() ;
		returnValue.put("qrCode", "success");
		return returnValue ;
	}
}
