package com.syvitra;

/**
 * This is Enum for Error Codes of the MFA
 * This Enum lists all the error codes
 *
 */
public enum MFAErrorCode {
	/**
	 * Codes are grouped by hundreds: 10xx general, 11xx web package and config, 12xx OAuth, 13xx
	 * certificate and upgrade.
	 */
	MFA_UNKNOWN_ERROR(1000),
	MFA_NO_NETWORK(1001),
	MFA_WEB_PKG_NOT_FOUND(1100),
	MFA_WEB_PKG_SIGNATURE_VERIFICATION_FAILED(1101),
	MFA_INDEX_FILE_NOT_FOUND(1102),
	MFA_INDEX_LOADING_FAILED(1103),
	MFA_ZIP_EXTRACTION_FAILED(1104),
	MFA_INVALID_CONFIG(1105),
	MFA_INVALID_ACCESS_TOKEN_INFORMATION(1106),
	MFA_INVALID_MENU_CONFIGURATION(1107),
	MFA_OAUTH_SIGNATURE_FAILED(1200),
	MFA_OAUTH_ERROR(1201),
	MFA_OAUTH_TIMESTAMP_REPEATED(1202),
	MFA_OAUTH_NONCE_REPEATED(1203),
	MFA_CERTIFICATE_VERIFICATION_FAILED(1300),
	MFA_UPGRADE_ZIP_DOWNLOAD_FAILED(1301),
	MFA_UPGRADE_ZIP_SIGNATURE_VERIFICATION_FAILED(1302),
	MFA_UPGRADE_ZIP_EXTRACTION_FAILED(1303);

	private int errorCode;

	MFAErrorCode(int code) {
		this.errorCode = code;
	}

	/**
	 * Linear scan over values(). Any unmatched code, including the -1 that
	 * MFAErrorBuilder.fromJson uses when errorId is absent, becomes MFA_UNKNOWN_ERROR.
	 */
	public static MFAErrorCode getMfaEnum(int code) {
		for (MFAErrorCode err : values()) {
			if (err.getErrorCode() == code)
				return err;
		}
		return MFA_UNKNOWN_ERROR;
	}

	/**
	 * Returns the integer value associated with this error.
	 * @return
	 */
	public final int getErrorCode() {
		return errorCode;
	}

}
