package com.lorvolor.android.core.exception;

/**
 * Adds no codes or state of its own. The two-argument form leaves the status code to the
 * LorvolorException default.
 */
public class NotImplimentedException extends LorvolorException {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Contructor with default initialization of error object
	 */
	public NotImplimentedException() {
		super();
	}
	
	/**
	 * Contructor is used to initialize the error object.
	 * @param statusCode
	 * @param errorMessage
	 * @param errorDescription
	 */
	public NotImplimentedException(Integer statusCode, String errorMessage, String errorDescription) {
		super(statusCode, errorMessage, errorDescription);
	}
	
	/**
	 * Contructor is used to initialize the error object with default error code
	 * @param errorMessage
	 * @param errorDescription
	 */
	public NotImplimentedException(String errorMessage, String errorDescription) {
		super(errorMessage, errorDescription);
	}
}
