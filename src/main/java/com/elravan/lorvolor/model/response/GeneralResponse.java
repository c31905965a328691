/*
 * A Response carrying a status code and message, set once in the constructor and read through
 * getters, with serialize delegating to Utils.serializeObject2.
 */
package com.elravan.lorvolor.model.response;

import com.elravan.lorvolor.common.ApplicationConstants;
import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * A status code with its message, e.g. a cancelled scan or a service that could not start.
 * ErrorResponse adds a description.
 */
public class GeneralResponse extends Response {

	/**
	 * Resolves to "General", the response name the one-argument constructor passes on.
	 */
	private static final String GENERAL_RESPONSE_NAME = GeneralResponse.class.getSimpleName().replace("Response", "");

	/**
	 * Protected so subclasses can read or change them; there are no public setters.
	 */
	protected int statusCode;
	protected String statusMessage;

	/**
	 * The general error code 9000 goes with the given message.
	 */
	public GeneralResponse(final String statusMessage) {
		this(GENERAL_RESPONSE_NAME, ApplicationConstants.ERROR_RESPONSE_GENERAL_STATUSCODE, statusMessage);
	}

	/**
	 * Passes the name to Response first, then stores code and message; any int code and any
	 * message, including null, is accepted.
	 */
	public GeneralResponse(final String responseName, final int statusCode, final String statusMessage) {
		super(responseName);
		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(GeneralResponse.class, this);
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusMessage() {
		return statusMessage;
	}
}
