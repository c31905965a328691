/*
 * Wraps an error as a response. Either constructor passes the name, status code and status message
 * to the parent and keeps a separate description here. serialize adds that description under
 * "description" to the parent-level serialization. getGeneralErrorResponse builds a fixed fallback
 * error.
 */
package com.elravan.lorvolor.model.response;

import com.elravan.lorvolor.common.Utils;
import com.lorvolor.android.core.exception.LorvolorException;

import org.appcelerator.kroll.KrollDict;

public class ErrorResponse extends GeneralResponse {

	/** Constants */
	public final static String ERROR_RESPONSE_NAME = "ErrorResponse";

	/** Data members */
	// The description of error. 
	protected String errorDescription ;

	public ErrorResponse(final String responseName, final LorvolorException lorvolorException) {
		// Dereferences lorvolorException, so it must not be null. The exception's error message
		// becomes the status message.
		this(responseName, lorvolorException.getErrorDescription(), lorvolorException.getStatusCode(), lorvolorException.getErrorMessage());
	}

	/**
	 * Only the description is stored in this class; the other three values go to the parent
	 * constructor.
	 */
	public ErrorResponse(final String responseName, final String errorDescription, final int statusCode, final String statusMessage) {
		super(responseName, statusCode, statusMessage);
		this.errorDescription = errorDescription;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	@Override
	public KrollDict serialize() {
		// Passes GeneralResponse.class rather than this class, and the put then replaces any
		// "description" entry already in the result.
		KrollDict returnValue = Utils.serializeObject2(GeneralResponse.class,this) ; 
		returnValue.put("description", errorDescription);
		return returnValue ;
	}

	public static Response getGeneralErrorResponse() {
		// Every call builds a new instance with the same fixed name, description, code and
		// message.
		return new ErrorResponse(ERROR_RESPONSE_NAME, "General error occurs", 9000, "statusMessage");
	}
}
