package com.elravan.lorvolor.common;

/**
 * 
 * This interface holds the constants used through out the application.
 * 
 */

public interface LorvolorConstants {

	// Status codes
	int STATUS_CODE_1002 = 1002;
	int STATUS_CODE_1008 = 1008;
	int STATUS_CODE_400 = 400;	
	int STATUS_CODE_402 = 402;
	int STATUS_CODE_403 = 403;
	int STATUS_CODE_410 = 410;
	int STATUS_CODE_412 = 412;
	int STATUS_CODE_413 = 413;
	int STATUS_CODE_414 = 414;
	int STATUS_CODE_416 = 416;
	int STATUS_CODE_417 = 417;
	int STATUS_CODE_421 = 421;
	int STATUS_CODE_423 = 423;
	int STATUS_CODE_424 = 424;
	int STATUS_CODE_426 = 426;
	int STATUS_CODE_500 = 500;
	int STATUS_CODE_503 = 503;
	int STATUS_CODE_508 = 508;
	
	//Logout intent Action 
	String LOGOUT_ACTION = ".ACTION_LOGOUT";
	
	//Bypass WiFi configuration Action
	String BYPASS_WIFI_CONFIG_ACTION = "lorvolor.net.wifi.config.action.BYPASS";

	/**
	 * CAMERA_SHUTTER_OPEN_TIMEOUT is derived from this, so changing it shifts that timeout by the
	 * same amount.
	 */
	int CAMERA_SHUTTER_OPEN_TIMEOUT_WARNING = 105;
	// Evaluates to 5
	int CAMERA_SHUTTER_OPEN_TIMEOUT = CAMERA_SHUTTER_OPEN_TIMEOUT_WARNING - 100;

	String ADD_PAYMENT_ACCOUNTS_ERRORS = "accounts.service.add.errors";

	// Service identifiers
	int RECEIPT_RETRIEVAL_SERVICE = 1;

	int REFUND_TRANSACTION_SERVICE = 2;

	int PROCESS_PAYMENT_SERVICE = 3;

	int TRANSACTION_RETRIEVAL_SERVICE = 4;

	int IMAGE_DOWNLOAD_SERVICE = 5;

	int CANCEL_TRANSACTION_SERVICE = 6;

	int USER_LOGOUT_SERVICE = 7;

	int OFFER_RETRIEVAL_SERVICE = 8;

	int TOKEN_MANAGEMENT_SERVICE = 9;

	int PAYMENT_ACCOUNT_MANAGEMENT_SERVICE = 10;

	int CUSTOMER_RETRIEVE_SERVICE = 11;

	/**
	 * The identifiers run from 1 to 12 with no gaps. A new service needs an unused value.
	 */
	int USER_MANAGEMENT_SERVICE = 12;
	
	/**
	 * Paging starts at index 0 and fetches 15 receipt records per batch.
	 */
	int RECEIPT_RECORDS_PER_BATCH = 15;

	int RECEIPT_RECORDS_START_INDEX = 0;

	int RECEIPT_TYPE_SALE = 0;

	//Actions
	//Custom
	String CUSTOMER_INFO_DOWNLOAD_COMPLETE_ACTION = ".ACTION_CUSTOMER_INFO_DOWNLOAD_COMPLETE";
	
	//Token type sent while making payment request
	String TOKEN_TYPE_PURCHASE = "PURCHASE";

	String TOKEN_TYPE_REFUND = "REFUND";

	// Empty string
	String EMPTY_STRING = "";

	String COMMA_STRING = ",";

	String APOSTROPHE = "'";

	String HYPEN = "-";

	String CURRENCY_STRING = "$";

	String PERCENTAGE_STRING = "%";

	String ELLIPSIZE_STRING = "...";

	String SPACE_STRING = " ";

	// Values to set autopay status
	String AUTO_PAY_OFF = "OFF";

	// Date time formats
	String DATE_TIME_FORMAT_RECEIPTS = "MM/dd/yyyy hh:mm a";

	/**
	 * HH is the 0-23 hour and needs no am/pm marker. The hh patterns above give 01-12 and rely on
	 * "a".
	 */
	String DATE_TIME_FORMAT_RECEIPTS_24HR = "MM/dd/yyyy HH:mm";

	/**
	 * MMMM gives the full month name, while MMM in DATE_TIME_FORMAT_OFFERS gives the abbreviated
	 * name.
	 */
	String DATE_TIME_FORMAT_PAYMENT_HEADING = "MMMM dd, yyyy hh:mm a";

	String DATE_TIME_FORMAT_PAYMENT_HEADING_24HR = "MMMM dd, yyyy HH:mm";

	String DATE_FORMAT_RECEIPTS = "MMMM dd, yyyy";

	String DATE_TIME_FORMAT_OFFERS = "MMM dd, yyyy";

	String DATE_TIME_FORMAT_OFFERS_24HR = "MM/dd/yyyy HH:mm";

	/**
	 * Slash-separated fields with a 24-hour hour. It is the same pattern as
	 * DATE_TIME_FORMAT_SORTING, so both produce identical strings.
	 */
	String DATE_TIME_SERVER_FORMAT_OFFERS_24HR = "MM/dd/yyyy/HH/mm";

	String DATE_TIME_FORMAT_SORTING = "MM/dd/yyyy/HH/mm";

	String TIME_FORMAT_PAYMENTFLOW = "hh:mm a";

	String TIME_FORMAT_PAYMENTFLOW_24HR = "HH:mm";

	/**
	 * EEEE gives the full weekday name in front of the date.
	 */
	String DATE_FORMAT_PAYMENTFLOW = "EEEE, MM/dd/yyyy";

	String DATE_FORMAT_PAYMENTFLOW_BASIC = "MM/dd/yyyy";
	
	/**
	 * A single "h" is not zero-padded, so nine o'clock prints as "9:05 AM" and not "09:05 AM".
	 */
	String DATE_TIME_FORMAT_PAYMENT_ACCOUNT = "h:mm a MM/dd/yyyy";
	
	String DATE_TIME_FORMAT_PAYMENT_ACCOUNT_24HR = "HH:mm MM/dd/yyyy";

	String DATE_TIME_FORMAT_PAYMENTFLOW = "EEEE, MM/dd/yyyy hh:mm a";
	
	/**
	 * Two-digit year. DATE_TIME_FORMAT_EDIT_CARD below uses four digits for the same month/year.
	 */
	String DATE_FORMAT_CARD_DETAILS = "MM/yy";
	
	String DATE_TIME_FORMAT_EDIT_CARD = "MM/yyyy";

	/**
	 * Tip presets in percent: 20 on a 50.00 bill gives 10.00.
	 */
	int TIPPING_PERCENTAGE_VALUE_ONE = 15;

	int TIPPING_PERCENTAGE_VALUE_TWO = 20;

	int TIPPING_PERCENTAGE_VALUE_THREE = 25;

	/**
	 * Fixed tip amounts, offered next to the percentage presets.
	 */
	int TIPPING_AMOUNT_VALUE_ONE = 1;

	int TIPPING_AMOUNT_VALUE_TWO = 2;

	int TIPPING_AMOUNT_VALUE_THREE = 3;

	// Error types displayed for fetch images.
	String PAYMENTACCOUNT_IMAGEDOWNLOAD_ERRORS = "paymentaccount.imagedownload.service.errors";

	// Error types displayed for transaction type.
	String TRANSACTION_HISTORY_ERRORS = "transactionhistory.service.errors";

	// Error types displayed for payment accounts.
	String PAYMENT_ACCOUNTS_ERRORS = "accounts.service.errors";

        // Error types displayed for payment merchant logos.
        String MERCHANT_LOGO_DOWNLOAD_ERRORS = "merchantlogo.download.service.errors";

	// Error types displayed for account verification.
	String VERIFY_ACCOUNT_ERRORS = "account.verifycard.errors";

	// Error types displayed for forgot username.
	String FORGOT_USERNAME_ERRORS = "forgotusername.errors";

	// Error types displayed for retrieve security question and answer.
	String RETRIEVE_SECURITY_ANSWER_ERRORS = "retrieve.security.answer.errors";

	// Error types displayed for updating the password.
	String UPDATE_PASSWORD_ERRORS = "update.password.errors";

	// Error types displayed for update security question and answer
	String UPDATE_SECURITY_ANSWER_ERRORS = "update.security.answer.errors";

	// Error types displayed for forgot passcode service
	String FORGOT_PASSCODE_SERVICE_ERRORS = "forgotpasscode.service.errors";

	// Error types displayed for forgot passcode mfa service
	String FORGOT_PASSCODE_MFA_SUBMISSION_ERRORS = "forgotpasscode.mfa.errors";

	// Error types displyed for Transaction Information.
	String TRANSACTION_INFORMATION_RETRIEVE_ERRORS = "transactioninformation.service.errors";

	// Error types displyed for Transaction Amount.
	String TRANSACTION_AMOUNT_RETRIEVE_ERRORS = "transactionamount.service.errors";

	// Error types displyed for default user login failure.
	String DEFAULT_USERLOGIN_ERRORS = "default.login.service.errors";

	// Error types displyed for common server service failure.
	String COMMON_ERRORS = "common.service.errors";

	// Error types displyed for verification of MFA.
	String MFA_ERRORS = "mfa.service.errors";

	// Error types displayed for customer retrieval.
	String CUSTOMER_RETRIEVE_ERRORS = "customer.service.errors";

	// Common error when there's logout failure.
	String LOGOUT_ERRORS = "userlogout.service.errors";

	// Common error when retrieving receipts with an error.
	String RECEIPT_ERRORS = "receipt.service.errors";

	// Common error when retrieving offers with an error.
	String OFFER_RETRIEVAL_ERRORS = "offer.retrieval.service.errors";

	// error details from payment service.
	String MAKE_PAYMENT_ERRORS = "paymentprocess.service.errors";

	// error details for updating user profile.
	String UPDATE_USER_PROFILE_INFO_ERRORS = "usermanagement.service.update.profile.errors";

	// error details for updating user expired password.
	String UPDATE_EXPIRED_PASSWORD_ERRORS = "update.expired.password.errors";

	// error details for pin login.
	String PIN_LOGIN_ERRORS = "pin.loging.service.errors";

	// error details for refund.
	String REFUND_ERRORS = "refund.service.errors";

	// error details for cancel operation.
	String CANCEL_TRANSACTION_ERRORS = "cancel.transaction.service.errors";

	// error details for changing passcode.
	String UPDATE_PASSCODE_ERRORS = "update.passcode.errors";

	// error details for user registration.
	String USER_REGISTRATION_ERRORS = "user.registration.service.errors";

	// error details for update mfa .
	String UPDATE_USER_PASSCODE_ERRORS = "forgotpasscode.mfa.errors";

	String CHARACTER_DIGIT_VALIDATION_REGEX = "^[a-zA-Z0-9]+$";
	String ADDRESS_VALIDATION_REGEX = "^[/#&,'-.a-zA-Z0-9\\s]+$";
	/**
	 * Letters, apostrophe, dot, underscore and whitespace only. A digit fails the match.
	 */
	String FULL_NAME_VALIDATION_REGEX = "^['._\\sa-zA-Z]+$";
	/**
	 * Letters, digits and whitespace; punctuation fails the match.
	 */
	String NICKNAME_VALIDATION_REGEX = "^[a-zA-Z0-9\\s]+$";
	/**
	 * Uses * rather than +, so an empty password matches. The other patterns need at least one
	 * character.
	 */
	String PASSWORD_VALIDATION_REGEX = "^[A-Za-z0-9~!@#-.$%^&*\\(\\)\\{\\}]*$";
	
	/**
	 * The hyphen comes first in the class, so it matches a literal "-" and not a range.
	 */
	String CITY_VALIDATION_REGEX = "^[-'a-zA-Z0-9\\s]+$";
	
	String ZIP_CODE_HINT = "14305";
	//Audio location relative to asset folder
	String AUDIO_LOCATION = "sounds";

	int EMAIL_MAX_LENGTH = 100;
	
	int MOBILE_NUMBER_LENGTH = 10;
	
	//Default idle time out for application
	int DEFAULT_IDLE_TIME_OUT_VALUE = 15;
	
	//Property name to enable or disable the logging feature
    String LORVOLOR_LOGGING_ENABLED = "lorvolor.logging.enabled";
    
    //Lorvolor client logging queue size
    String LORVOLOR_LOGGING_QUEUE_SIZE = "lorvolor.logging.queue.size";

    //Property name to enable or disable the reachability features
    String LORVOLOR_REACHABILITY_ENABLED = "lorvolor.reachability.enabled";
    //Property name to retry reachability
    String LORVOLOR_REACHABILITY_RETRY_ATTEMPTS = "lorvolor.reachability.retry.attempts";
    //Time interval between each retries
    String LORVOLOR_REACHABILITY_RETRY_ATTEMPTS_INTERVAL = "lorvolor.reachability.retry.attempt.interval";
    //Time out value
    int REACHABILITY_TIMEOUT = 1000;

	String DEVICE_TYPE = "android";
}
