/*
 * Holds the string keys, numeric codes, timeouts, date formatters and paging defaults that the
 * lorvolor module shares as constants of one interface. Code reads or writes map entries, request
 * fields and properties by these strings, so each value must match exactly what the other side
 * sends or expects. Renaming a constant is harmless, but changing its string changes the key
 * itself. Several constants share one string, such as the username, password, email, checkoutToken
 * and transactionRefId keys, so they address the same entry wherever they meet in one map.
 */
package com.elravan.lorvolor.common;

import java.text.SimpleDateFormat;

/**
 * Every field of an interface is implicitly public, static and final, so the written modifiers add
 * nothing, and a class implementing this interface can use all the names unqualified.
 */
public interface ApplicationConstants {
    /**
     * The value has the form of a properties file name, unlike the camelCase field keys that
     * follow it.
     */
    public static final String LORVOLOR_MODULE_PROPERTIES = "lorvolor.module.properties";

    public static final String LORVOLOR_HOST_PROTOCOL = "hostProtocol";
    public static final String LORVOLOR_HOST_IP_ADDRESS = "ipAddress";
    public static final String LORVOLOR_HOST_PORT = "hostPort";
    public static final String LORVOLOR_APPLICATION_VERSION = "applicationVersion";
    public static final String LORVOLOR_PASSWORD_ENCRYPTION = "encryptedPassword";
    public static final String LORVOLOR_PASSCODE_ENCRYPTION = "encryptedPasscode";
    public static final String LORVOLOR_PIN_ENCRYPTION = "pinEncryption";

    public static final String LORVOLOR_MFA_ENCRYPTION = "mfaAnswerEncryption";
    /**
     * The stored key reads caseInsensitiveMfaAnswer although the constant name speaks of
     * sensitivity; lookups match only the string.
     */
    public static final String LORVOLOR_MFA_CASE_SENSITIVITY = "caseInsensitiveMfaAnswer";

    /**
     * username and password here are the same strings as USER_REGISTRATION_USERNAME and
     * USER_REGISTRATION_PASSWORD below, so login and registration data held in one map share those
     * entries.
     */
    public static final String AUTHENTICATION_USERNAME = "username";
    public static final String AUTHENTICATION_PASSWORD = "password";
    public static final String AUTHENTICATION_LOGINWITHPIN = "pin";
    public static final String AUTHENTICATION_MFA_QUESTION = "mfaSecretQuestion";
    public static final String AUTHENTICATION_MFA_ANSWER = "answer";
    public static final String AUTHENTICATION_ADDITIONAL_ATTRIBUTES = "additionalAttributes";

    public static final String USER_REGISTRATION_USERNAME = "username";
    public static final String USER_REGISTRATION_EMAIL = "email";
    public static final String USER_REGISTRATION_PASSWORD = "password";
    public static final String USER_REGISTRATION_PASSCODE = "passcode";
    public static final String USER_REGISTRATION_CONFIRM_PASSWORD = "confirmPassword";
    public static final String USER_REGISTRATION_CONFIRM_PASSCODE = "confirmPasscode";
    public static final String USER_REGISTRATION_FIRST_NAME = "firstName";
    public static final String USER_REGISTRATION_LAST_NAME = "lastName";
    /**
     * questionAnswers here and mfaQuestionAnswers on the next line are different keys despite the
     * similar names, so swapping the two constants reads a different entry.
     */
    public static final String USER_REGISTRATION_MFA_QUESTION_ANSWERS = "questionAnswers";
    public static final String USER_REGISTRATION_REGISTER_USER_MFA_QUESTIONS = "mfaQuestionAnswers";

    public static final String USER_REGISTRATION_OLD_PASSWORD = "oldPassword";
    public static final String USER_REGISTRATION_NEW_PASSWORD = "newPassword";
    public static final String USER_REGISTRATION_CONFIRM_NEW_PASSWORD = "confirmNewPassword";

    public static final String USER_REGISTRATION_OLD_PASSCODE = "oldPasscode";
    public static final String USER_REGISTRATION_NEW_PASSCODE = "newPasscode";
    public static final String USER_REGISTRATION_CONFIRM_NEW_PASSCODE = "confirmNewPasscode";
    public static final String USER_REGISTRATION_USER_DATA = "userData";
    public static final String USER_REGISTRATION_IS_RECOVERING_PASSWORD = "isRecoveringPassword";

    public static final String ADDRESS_LINE_1 = "addressLine1";
    public static final String ADDRESS_LINE_2 = "addressLine2";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String COUNTRY = "country";
    public static final String ZIP_CODE = "zipCode";
    public static final String PHONE = "phone";
    public static final String ADDITIONAL_CUSTOMER_INFO = "additionalCustomerInformation";
    public static final String PAYMENT_ACCOUNT_DATA = "";

    public static final String CHECK_OUT_TOKEN_VALUE = "checkOutTokenValue";
    public static final String USER_REGISTRATION_MFA_ANSWERS_SUBMIT_TYPE = "mfaAnswersSubmitType";

    /**
     * Dotted keys such as register.user, and the transaction and cancel groups below, use a
     * different form from the camelCase field keys; TRANSACTION_STARTDATE and START_DATE, for
     * example, are distinct strings.
     */
    public static final String REGISTERUSER = "register.user";
    public static final String REGISTERUSER_MESSAGE = "register.user.message";
    /**
     * Repeats the email string of USER_REGISTRATION_EMAIL, so both constants read the same entry.
     */
    public static final String REGISTERUSER_EMAIL = "email";
    public static final String REGISTERUSER_URI = "register.user.uri";

    public static final String PAYMENT_ACCOUNTS = "paymentAccounts";
    public static final String PAYMENT_ACCOUNT = "paymentAccount";
    public static final String PAYMENT_ACCOUNTS_METADATA_INCLUDE = "includeMetaData";

    /**
     * Several payment account keys are generic words such as status, accountType and displayName,
     * so they are unambiguous only inside one account's own data.
     */
    public static final String PAYMENT_ACCOUNT_IDENTIFIER = "accountIdentifier";
    public static final String PAYMENT_ACCOUNT_URI = "accountUri";
    public static final String PAYMENT_ACCOUNT_IMAGE_URI = "imageUri";
    public static final String PAYMENT_ACCOUNT_TYPE_URI = "accountTypeUri";
    public static final String PAYMENT_ACCOUNT_FI_URI = "fiUri";
    public static final String PAYMENT_ACCOUNT_ALL_TENDER_TYPES = "tenderTypes";
    public static final String PAYMENT_ACCOUNT_NETWORK_TYPE_URI = "accountNetworkTypeUri";
    public static final String PAYMENT_ACCOUNT_NICKNAME = "nickName";
    public static final String PAYMENT_ACCOUNT_DISPLAY_NAME = "displayName";
    public static final String PAYMENT_ACCOUNT_STATE = "paymentAccountState";
    public static final String PAYMENT_ACCOUNT_AVAILABLE_BALANCE = "availableBalance";
    public static final String PAYMENT_ACCOUNT_AVAILABLE_CREDIT = "availableCredit";
    public static final String PAYMENT_ACCOUNT_EXPIRATION_DATE = "expirationDate";
    public static final String PAYMENT_ACCOUNT_MASKED_ACCOUNT_NUMBER = "maskedAccountNumber";
    public static final String PAYMENT_ACCOUNT_BALANCE = "accountBalance";
    public static final String PAYMENT_ACCOUNT_BALANCE_AS_OF_DATE = "balanceAsOfDate";
    public static final String PAYMENT_ACCOUNT_BALANCE_ERROR_CODE = "balanceErrorCode";
    public static final String PAYMENT_ACCOUNT_BALANCE_ERROR_MESSAGE = "balanceErrorMessage";
    public static final String PAYMENT_ACCOUNT_BALANCE_STATUS_MESSAGE = "balanceStatusMessage";
	public static final String PAYMENT_ACCOUNT_BALANCE_UPDATES = "balanceUpdates";
    public static final String PAYMENT_ACCOUNT_HOLDER_NAME = "holderName";
    public static final String PAYMENT_ACCOUNT_PAYMENT_TYPE = "paymentType";
    public static final String PAYMENT_ACCOUNT_PAYMENT_TYPE_DESCRIPTION = "paymentTypeDescription";
    public static final String PAYMENT_ACCOUNT_SUPPORTED_PAYMENT_TYPE = "supportedPaymentType";
    public static final String PAYMENT_ACCOUNT_SUPPORTED_PAYMENT_TYPE_DESCRIPTION = "supportedPaymentTypeDescription";
    public static final String PAYMENT_ACCOUNT_DEFAULT_ACCOUNT = "defaultAccount";
    public static final String PAYMENT_ACCOUNT_TYPE_DESCRIPTION = "paymentAccountTypeDescription";
    public static final String PAYMENT_ACCOUNT_TYPE = "accountType";
    public static final String PAYMENT_ACCOUNT_STATUS = "status";
    public static final String PAYMENT_ACCOUNT_STATUS_DESCRIPTION = "statusDescription";
    public static final String PAYMENT_ACCOUNT_DISPLAY_WARNING = "displayWarning";
    public static final String PAYMENT_ACCOUNT_ADDITIONAL_DATA = "additionalData";
    public static final String PAYMENT_ACCOUNT_NETWORK_TYPE_DESCRIPTION = "paymentAccountNetworkTypeDescription";
    public static final String PAYMENT_ACCOUNT_TENDER_TYPES_PROVISION_SUPPORTED = "provisioningSupported";
    public static final String PAYMENT_ACCOUNT_VERIFICATION_FIRST_AMOUNT = "firstAmount";
    public static final String PAYMENT_ACCOUNT_VERIFICATION_SECOND_AMOUNT = "secondAmount";
    public static final String PAYMENT_ACCOUNT_VERIFICATION_STATUS = "accountVerificationStatus";
    public static final String PAYMENT_ACCOUNT_CONFIGURATIONS = "paymentAccountConfigurations";
    public static final String PAYMENT_ACCOUNT_BILLING_ADDRESSES = "billingAddresses";
    public static final String PAYMENT_ACCOUNT_METADATA = "metaData";
    public static final String PAYMENT_ACCOUNT_DISCOUNT_AMOUNT = "discountAmount";
    public static final String PAYMENT_ACCOUNT_DISCOUNT_UPDATED = "discountUpdated";
	
    /******************************************* MPQ Get List Constants ***************************************/
    public static final String START_INDEX = "startIndex";
    public static final String MAX_NUMBER_OF_ROWS = "maxNumberOfRows";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";

    /**
     * noOfRecords is a separate key from maxNumberOfRows above and from the dotted
     * transaction.no.records below.
     */
    public static final String RECORDS = "noOfRecords";

    public static final String LOYALTY_IS_REGISTERED = "isCustomerRegistered";
    public static final String LOYALTY_PROGRAM_URI = "loyaltyProgramUri";
    public static final String LOYALTY_PROFILE_DATA = "loyaltyProfileData";
    /**
     * The three external activity keys are the bare words type, weight and uri, so they collide
     * with any other entry of those names in the same map.
     */
    public static final String LOYALTY_EXTERNAL_ACIVITY_TYPE = "type";
    public static final String LOYALTY_EXTERNAL_ACIVITY_WEIGHT = "weight";
    public static final String LOYALTY_EXTERNAL_ACIVITY_URI = "uri";
    /**
     * Short key refId, distinct from transactionRefId and lorvolorTransactionRefId, which also
     * name transaction references in this file.
     */
    public static final String LOYALTY_TRANSACTION_ID = "refId";
    
    public static final String DEVICE_TYPE_NAME = "deviceTypeName";
    public static final String CURRENCY_URI = "currencyUri";
    public static final String DEVICE_ID = "deviceId";
    public static final String CHECKOUT_TOKEN = "checkoutToken";
    /**
     * height and width are plain words with no prefix, so they share entries with any other height
     * or width key in the same map.
     */
    public static final String CHECKOUT_TOKEN_HEIGHT = "height";
    public static final String CHECKOUT_TOKEN_WIDTH = "width";
    public static final String TOKEN_QRCODE = "qrCode";

    public static final String TRANSACTION_NO_RECORDS = "transaction.no.records";
    /**
     * Same string as CHECKOUT_TOKEN above, so either constant addresses one entry.
     */
    public static final String TRANSACTION_CHECKOUT_TOKEN = "checkoutToken";
    public static final String TRANSACTION_STARTDATE = "transaction.startdate";
    public static final String TRANSACTION_ENDDATE = "transaction.enddate";
    public static final String TRANSACTION_START_INDEX = "transaction.start.index";
    public static final String TRANSACTION_DO_PAYMENT = "transaction.do.payment";
    public static final String TRANSACTION_REFUND = "transaction.refund";
    public static final String TRANSACTION_REFUND_REQUEST = "refundRequest";
    public static final String LORVOLOR_TRANSACTION_REF_ID = "lorvolorTransactionRefId";
    public static final String TIP_AMOUNT = "tipAmount";
    
    /**
     * The general error code 9000 lies apart from the cancel codes 1001 and 1002 below, and the
     * fixed status message and description on the next two lines go with it.
     */
    public static final int ERROR_RESPONSE_GENERAL_STATUSCODE = 9000;
    public static final String ERROR_RESPONSE_GENERAL_DESCRIPTION = "General error occurs";
    public static final String ERROR_RESPONSE_GENERAL_STATUSMESSAGE = "General error";
    /**
     * error, statusCode, statusMessage and description are key names for an error response; the
     * general code and texts above are values, not keys.
     */
    public static final String ERROR_RESPONSE = "error";
    public static final String ERROR_RESPONSE_STATUSCODE = "statusCode";
    public static final String ERROR_RESPONSE_STATUSMESSAGE = "statusMessage";
    public static final String ERROR_RESPONSE_DESCRIPTION = "description";
    
    /**
     * Only code 1001 has a status message constant here; the timeout code 1002 has none.
     */
    public static final int CANCEL_RESPONSE_GENERAL_STATUSCODE = 1001;
    public static final String CANCEL_RESPONSE_GENERAL_STATUSMESSAGE = "Camera Decoder Cancelled";
    public static final int CANCEL_RESPONSE_TIMEOUT_STATUSCODE = 1002;
    public static final String CANCEL_TRANSACTION_ID = "cancel.transaction.id";
    public static final String CANCEL_TRANSACTION_CHECKOUT_TOKEN = "cancel.transaction.checkout.token";
    /**
     * 30 * 1000 is int arithmetic giving 30000, small enough that no overflow occurs before it is
     * widened to long.
     */
    public static final long CANCEL_TIMEOUT = 30 * 1000;
    /**
     * onSuccess, onFailure and onCancel are callback names matched as strings.
     */
    public static final String ONSUCCESS_CALLBACK = "onSuccess";
    public static final String ONFAILURE_CALLBACK = "onFailure";
    public static final String ONCANCEL_CALLBACK = "onCancel";
    
    /**
     * Holds the same transactionRefId string as RECEIPT_RETRIEVE_TRANSACTION_REF_ID, so cash
     * access and receipt constants address one entry under it.
     */
    public static final String CASH_ACCESS_TRANSACTION_ID = "transactionRefId";
    public static final String CASH_ACCESS_AMOUNT = "amount";
    public static final String CASH_ACCESS_TYPE = "cashaccess.type";

    public static final String OFFER_CAMPAIGN_URI = "offerCampaignUri";
    public static final String OFFER_URI = "offerUri";
    public static final String OFFER_URIS = "offerUris";
    public static final String OFFER_CATEGORY_NAMES = "offerCategoryNames";
    public static final String OFFER_CATEGORY_URIS = "offerCategoryUris";
    public static final String STORE_LOCATION_URI = "storeLocationUri";
    
    public static final String RECEIPT_LIST = "receiptList";
    public static final String RECEIPT_RETRIEVE_RECORDS = "receiptRetrieveRecords";
    /**
     * acceptancePartnerPartnerUri and acceptancePartnerUri differ only by the doubled Partner, and
     * each is its own key.
     */
    public static final String RECEIPT_RETRIEVE_ACCEPTANCE_PARTNER_PARTNER_URI = "acceptancePartnerPartnerUri";
    public static final String RECEIPT_RETRIEVE_ACCEPTANCE_PARTNER_URI = "acceptancePartnerUri";
    public static final String RECEIPT_RETRIEVE_START_DATE = "receiptRetrieveStartDate";
    public static final String RECEIPT_RETRIEVE_END_DATE = "receiptRetrieveEndDate";
    public static final String RECEIPT_RETRIEVE_START_INDEX = "receiptRetrieveStartIndex";
    public static final String RECEIPT_RETRIEVE_TRANSACTION_REF_ID = "transactionRefId";

 /******************************************* MPQ Get List Constants ***************************************/
    
    public static final String TOKEN_CAPTURE_SERVICE = "token.capture.service";
    public static final String TOKEN_CAPTURE_EXCEPTION = "token.capture.exception";

    public static final String CHECKOUT_TOKEN_TYPE = "checkoutTokenType";

    /**
     * The scan bar style keys are bare words such as title, image and textSize; imageDown is a
     * separate key from image.
     */
    public static final String SCAN_TOKEN_BAR_BACKGROUND_COLOR = "backgroundColor";
    public static final String SCAN_TOKEN_BAR_TEXT_COLOR = "textColor";
    public static final String SCAN_TOKEN_BAR_TITLE = "title";
    public static final String SCAN_TOKEN_BAR_TEXT_SIZE = "textSize";
    public static final String SCAN_TOKEN_BAR_IMAGE_BUTTON = "image";
    public static final String SCAN_TOKEN_BAR_IMAGE_BUTTON_DOWN = "imageDown";
    
    /**
     * The value is the constant's own name.
     */
    public static final String END_SCAN_SESSION_TIMEOUT = "END_SCAN_SESSION_TIMEOUT";
    /**
     * The value is END_SCAN_SESSION_ACTION, not the constant's name, so anything matching by
     * string must use the ACTION form.
     */
    public static final String END_SCAN_SESSION_RECEIVER = "END_SCAN_SESSION_ACTION";
    /**
     * 20000 milliseconds is twenty seconds.
     */
    public static final int SERVICE_BINDING_TIMEOUT_IN_MILLISECONDS = 20000;
	
	/**
	 * formatter1 prints and parses month/day/four-digit year with slashes, and formatter2 prints
	 * and parses year-month-day with hyphens. As interface fields each is a single static instance
	 * shared by every user. SimpleDateFormat parsing is lenient by default, so an out-of-range
	 * month or day rolls into the next unit instead of failing.
	 */
	public final SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd/yyyy");
    public final SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
    
    /**
     * Declared as boxed Integer with values 0 and 10. As interface fields they are implicitly
     * static and final even without those modifiers.
     */
    public final Integer DEFAULT_INDEX = 0;
    public final Integer DEFAULT_NRO_RECORDS = 10;

}
