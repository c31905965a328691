package com.lorvolor.android.core.exception;

/**
 * Defines no codes of its own, so the status code comes from the caller or from the
 * LorvolorException default.
 */
public class LorvolorServerException extends LorvolorException {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Contructor with default initialization of error object
	 */
	public LorvolorServerException() {
		super();
	}
	
	/**
	 * Contructor is used to initialize the error object.
	 * @param statusCode
	 * @param errorMessage
	 * @param errorDescription
	 */
	public LorvolorServerException(Integer statusCode, String errorMessage, String errorDescription) {
		super(statusCode, errorMessage, errorDescription);
	}
	
	/**
	 * Contructor is used to initialize the error object with default error code
	 * @param errorMessage
	 * @param errorDescription
	 */
	public LorvolorServerException(String errorMessage, String errorDescription) {
		super(errorMessage, errorDescription);
	}

}
