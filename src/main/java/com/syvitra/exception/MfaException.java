/*
 * Checked exception that carries an integer error code next to its message; the constructor
 * replaces both field defaults, and getMessage and toString return the stored message as given.
 */
package com.syvitra.exception;

import com.syvitra.MFAErrorCode;

public final class MfaException extends Exception {

	private int errorCode = MFAErrorCode.MFA_UNKNOWN_ERROR.getErrorCode();
	private String message = "UNKNOWN_ERROR";

	public MfaException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
		this.message = message;
	}

	public final int getErrorCode() {
		return errorCode;
	}

	@Override
	public final String getMessage() {
		return message;
	}

	@Override
	public final String toString() {
		return message;
	}

}
