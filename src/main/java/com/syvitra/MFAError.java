package com.syvitra;

/**
 * Helper class to hold the error code, error string and other additional information(if any)
 */
public class MFAError {
	/**
	 * All three fields stay null until set. MFAErrorBuilder sets them, leaving the message empty
	 * when its table has no text for the code.
	 */
	private MFAErrorCode mfaErrorCode;
	private String errorMessage;
	private String additionalInfo;

	/**
	 * Some error may have additional information associated with them
	 * @return
	 */
	public String getAdditionalInfo() {
		return additionalInfo;
	}

	/**
	 * Returns the default or localized error message
	 * @return
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Returns the error code associated with the error
	 * @return
	 */
	public MFAErrorCode getMfaErrorCode() {
		return mfaErrorCode;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setMfaErrorCode(MFAErrorCode mfaErrorCode) {
		this.mfaErrorCode = mfaErrorCode;
	}
}
