package com.lorvolor.android.config;

/**
 * Request Mapping constants for the application
 */
public interface RequestMappingsConstants {

    /**
     * Login request details
     */
    String LOGIN_URL = "/j_spring_security_check";

    // Auth parameters used to login with UDID
    /**
     * UDID login parameter
     */
    String UDID_KEY = "j_udid";

    // Auth parameters used to login with PIN
    /**
     * PIN login parameter
     */
    String PIN_KEY = "j_device_pin";

    /**
     * Device type identifier parameter
     */
    String DEVICE_TYPE_ID_KEY = "j_device_type_identifier";

    /**
     * Username string for login
     */
    String USERNAME_KEY = "j_username";

    /**
     * Password string for login
     */
    String PASSWORD_KEY = "j_password";

    //Security question answer
    /**
     * Login MFA question
     */
    String SECURITY_QUESTION = "j_security_question";

    /**
     * Login MFA answer
     */
    String SECURITY_ANSWER = "j_security_answer";

    /**
     * Fingerprint data for login
     */
    String DEVICE_FINGERPRINT_KEY = "j_devicefingerprint";

    /**
     * Fingerprint template for login
     */
    String DEVICE_FINGERPRINT_TEMPLATE_KEY = "j_devicefingerprint_template";

    /**
     * Login type detail
     */
    String LOGIN_TYPE_KEY = "j_login_method";

    /**
     * Checkout token
     */
    String CHECKOUT_TOKEN = "checkoutToken";

    /**
     * Acceptance partner uri
     */
    String ACCEPTANCE_PARTNER_URI = "acceptancePartnerUri";

    /**
     * Acceptance partner uri to partner
     */
    String ACCEPTANCE_PARTNER_PARTNER_URI = "acceptancePartnerPartnerUri";

    //URLS
    /**
     * Refund URL
     */
    String REFUND_URL = "/refund";

    /**
     * Make payment URL
     */
    String MAKE_PAYMENT_URL = "/payment";

    /**
     * Make split payment URL
     */
    String MAKE_SPLIT_PAYMENT_URL = "/payment/libra";

    /**
     * Account deletion URL
     */
    String DELETE_PAYMENT_ACCOUNT_URL = "/paymentaccount";

    /**
     * Verify account URL
     */
    String VERIFY_PAYMENT_ACCOUNT_URL = "/paymentaccountverification/";

    /**
     * Update payment account URL
     */
    String UPDATE_PAYMENT_ACCOUNT_URL = "/paymentaccount/update/";

    /**
     * Update payment account URL for libra
     */
    String UPDATE_PAYMENT_ACCOUNT_LIBRA_URL = "/paymentaccount/update/libra";

    /**
     * Add payment account URL
     */
    String ADD_PAYMENT_ACCOUNT_URL = "/paymentaccount/";

    /**
     * Add payment account to libra URL
     */
    String ADD_PAYMENT_ACCOUNT_LIBRA_URL = "/paymentaccount/libra";

    /**
     * Provision payment account URL
     */
    String PROVISION_ACCOUNT_URL = "/paymentaccount/provision";

    /**
     * Logout URL
     */
    String LOGOUT_URL = "/device_logout";

    /**
     * Cancel transaction submission URL
     */
    String CANCEL_TRANSACTION_URL = "/deletetransaction/";

    /**
     * Offer deletion URL
     */
    String DELETE_OFFER_URL = "/deleteoffer/";

    /**
     * Device deletion URL
     */
    String DELETE_DEVICE_URL = "/deletedevice";

    /**
     * Fetch offers URL
     */
    String FETCH_OFFERS_URL = "/offers";

    /**
     * Fetch a single offer URL
     */
    String FETCH_OFFER_URL = "/offer/";

    /**
     * Fetch available offer URL
     */
    String FETCH_AVAILABLE_OFFER = "/availableoffer/";

    /**
     * Fetch available offers URL
     */
    String FETCH_AVAILABLE_OFFERS = "/availableoffers";

    /**
     * Register User URL
     */
    String REGISTER_USER = "/registeruser";

    /**
     * Payment account retrieve URL
     */
    String RETRIEVE_PAYMENT_ACCOUNT_URL = "/paymentaccount/retrieve";

    /**
     * Payment account retrieve URL WOUT BALANCE REFRESH
     */
    String RETRIEVE_PAYMENT_ACCOUNT_WITHOUT_BALANCE_REFRESH_URL = "/paymentaccount/retrieve/virgo";

    /**
     * Payment account retrieve URL via URI
     */
    String RETRIEVE_PAYMENT_ACCOUNT_URL_VIA_URI = "/paymentaccount/retrieve/";

    /**
     * Payment account retrieve URL for libra
     */
    String RETRIEVE_SPECIFIC_PAYMENT_ACCOUNT = "/paymentaccount/retrieve/libra";

    /**
     * Payment account refresh URL
     */
    String REFRESH_PAYMENT_ACCOUNT_URL = "/paymentaccount/refresh";

    /**
     * Payment account image retrieve URL
     */
    String RETRIEVE_PAYMENT_ACCOUNT_IMAGE = "/paymentaccountimages/";

    /**
     * Checkout token request URL
     */
    String OBTAIN_CHECKOUT_TOKEN_URL = "/obtaincheckouttoken/";

    /**
     * Checkout token release URL
     */
    String RELEASE_CHECKOUT_TOKEN_URL = "/releasecheckouttoken/";

    /**
     * Password policy retrieve URL
     */
    String RETRIEVE_PASSWORD_POLICY = "/retrievepasswordconfiguration";

    /**
     * Receipts retrieve URL
     */
    String FETCH_RECEIPTS_URL = "/transactionreceipt/";

    /**
     * Refundable receipts retrieve URL
     */
    String FETCH_REFUNDABLE_RECEIPTS_URL = "/refundabletransactionreceipt/";

    /**
     * Merchant receipts retrieve URL
     */
    String FETCH_RECEIPTS_BY_MERCHANT_URL = "/transactionreceipt/user/acceptancepartner/";

    /**
     * User receipts retrieve URL
     */
    String FETCH_RECEIPTS_BY_USER_URL = "/transactionreceipt/user/";

    /**
     * Detailed transaction information retrieve URL
     */
    String RETRIEVE_TRANSACTION_INFORMATION_URL = "/transactioninformation/";

    /**
     * Detailed transaction information retrieve URL for split payment receipts
     */
    String RETRIEVE_SPLIT_PAYMENT_TRANSACTION_INFO_URL = "/transactioninformation/scorpio";

    /**
     * Customer information retrieve URL
     */
    String RETRIEVE_CUSTOMER_INFROMATION_URL = "/customerprofile/retrieve";

    /**
     * Log messages send URL
     */
    String LOG_MESSAGE_SEND_URL = "/logentries";

    /**
     * Load payment instrument URL
     */
    String LOAD_PAYMENT_INSTRUMENT = "/paymentinstrument/load";

    /**
     * Message timeout upper limit retrieve
     */
    String TIMEOUT_UPPER_LIMIT_URL = "/preferenceprofile";

    /**
     * Tx Retrieve Transaction Form Data
     */
    String TX_FLOW_RETRIEVE_TRANSACTION_METADATA_URL = "/payment/transaction/metadata";

    /**
     * Tx Update Transaction
     */
    String TX_FLOW_UPDATE_TRANSACTION_URL = "/payment/transaction";

    /**
     * Logged in user's order history retrieve URL
     */
    String RETRIEVE_ORDER_HISTORY_URL = "/orderhistory";

    /**
     * Logged in user's order history summary retrieve URL
     */
    String RETRIEVE_ORDER_HISTORY_SUMMARY_URL = "/orderhistorysummary";

    /**
     * Order details request URL
     */
    String RETRIEVE_ORDER_URL = "/orderdetails/{orderId}";

    /**
     * Forgot username transaction initiation URL
     */
    String FORGOT_USERNAME = "/forgotusername";

    /**
     * Forgot password transaction initiation URL
     */
    String FORGOT_PASSWORD = "/forgotpassword";

    /**
     * Submit Answers for MFA  Questions
     */
    String SUBMIT_MFA_ANSWERS = "/submitmfaanswers";

    /**
     * Update expired password
     */
    String UPDATE_EXPIRED_PASSWORD = "/changeexpiredpassword";

    /**
     * Update passcode URL
     */
    String UPDATE_PASSCODE = "/updatepasscode";

    /**
     * Update password URL
     */
    String UPDATE_PASSWORD = "/updatepassword";

    /**
     * Check username availability URL
     */
    String VALIDATE_USERNAME = "/isexistingusername";

    /**
     * Check email address availability URL
     */
    String VALIDATE_EMAIL_ADDRESS = "/isexistingemail";

    /**
     * Update device URL
     */
    String UPDATE_DEVICE_DESCRIPTION = "/device/update";

    /**
     * Forgot passcode transaction initiation URL
     */
    String FORGOT_PASSCODE = "/forgotpasscode";

    /**
     * Update user request URL
     */
    String UPDATE_USER = "/updatecustomerprofile";

    /**
     * Retrieve MFA Questions
     */
    String RETRIEVE_MFA_QUESTIONS = "/retrievemfaquestions";

    /**
     * Network/bank acceptance configuration details retrieve URL
     */
    String RETRIEVE_PAYMENT_ACCOUNT_CONFIGURATION = "/paymentaccountconfigs/";

    /**
     * Payment account billing addresses retrieve URL
     */
    String RETRIEVE_PAYMENT_ACCOUNT_BILLING_ADDRESSES = "/billingaddresses/";

    /**
     * Update MFA Questions
     */
    String UPDATE_MFA_ANSWERS = "/updatemfaanswers";

    /**
     * Submit user checked out amount for ATM Cash Access
     */
    String SUBMIT_ATM_CASH_AMOUNT = "/atmcashaccessamount";

    /**
     * Transaction amount
     */
    String RETRIEVE_TRANSACTION_AMOUNT_URL = "/transactionamount/";

    /**
     * Loyalty Registration Metadata
     */
    String RETRIEVE_LOYALTY_GLOBAL_PROFILE_METADATA = "/loyalty/registration/profile";

    /**
     * Validate Loyalty Registration
     */
    String VALIDATE_LOYALTY_REGISTRATION = "/loyalty/registration";

    /**
     * Register User for Loyalty Program
     */
    String REGISTER_CUSTOMER_WITH_LOYALTY = "/loyalty/registration";

    /**
     * OptOut User from Loyalty Program
     */
    String OPTOUT_LOYALTY_PROGRAM_URL = "/loyalty/program/{loyaltyProgramUri}/enrollment";

    /**
     * Retrieve Loyalty Programs
     */
    String RETRIEVE_AVAILABLE_LOYALTY_PROGRAMS = "/loyalty/availableprogram";

    /**
     * Retrieve Loyalty Program by URI
     */
    String RETRIEVE_LOYALTY_PROGRAM_BY_URI = "/loyalty/program";

    /**
     * Retrieve logged-in user's loyalty programs
     */
    String RETRIEVE_MY_LOYALTY_PROGRAMS = "/loyalty/enrolledprogram";

    /**
     * Retrieve Points Balance From Loyalty Program
     */
    String REFRESH_POINT_BALANCE = "/loyalty/program/{loyaltyProgramUri}/pointsbalance";

    /**
     * Retrieve Potential Loyalty Points for Transaction
     */
    String RETRIEVE_LOYALTY_POINTS_FOR_TRANSACTION = "/loyalty/transaction";

    /**
     * Used to record external loyalty activities
     */
    String RECORD_LOYALTY_EXTERNAL_ACTIVITIES_URL = "/loyalty/externalactivity";

    /**
     * Retrieve list of issuer iisns
     */
    String RETRIEVE_ISSUER_LIST = "/securecloud/issuer";

    /**
     * Retrieve the application url associated with the provided issuer iisn
     */
    String RETRIEVE_ISSUER_APPLICATION_URL = "/securecloud/issuer/{issuerIISN}/enrollmenturl";

    // Request parameters
    String ORDER_ID = "orderId";
    String RECEIPT_ID = "receiptId";
    String START_DATE = "startDate";
    String END_DATE = "endDate";

    //Paging
    String NO_OF_RECORDS = "noOfRecords";
    String START_INDEX = "startIndex";

    //Offers
    String STORE_LOCATION_URI = "storeLocationUri";
    String OFFER_ARTIFACT_TYPES = "offerArtifactTypes";
    String OFFER_URI = "offerUri";
    String ISSUER_IISN = "issuerIISN";
    String PROVISIONING_SUPPORTED_ONLY = "provisioningSupportedOnly";
    String INCLUDE_PROVISIONING = "includeProvisioning";
    String OFFER_CAMPAIGN_URI = "offerCampaignUri";
    String LORVOLOR_TRANSACTION_REF_ID = "lorvolorTransactionRefId";

    //Payment accounts and tender types
    String RETRIEVE_ALL_PAYMENT_ACCOUNTS = "/paymentaccounts/retrieve/libra";
    String RETRIEVE_ALL_TENDER_TYPES = "/supportedtendertypes/libra";
    String RETRIEVE_ALL_TENDER_TYPES_PROVISIONING_ONLY = "/supportedtendertypes/scorpio/{provisioningSupportedOnly}";
    String RETRIEVE_PAYMENT_ACCOUNTS_URL = "/paymentaccounts/retrieve";
    String RETRIEVE_SPECIFIC_TENDER_TYPES = "/supportedtendertype/libra";
    String RETRIEVE_LOAD_CONFIGURATION = "/tender/load/configuration";


    //Check Device Status
    String CHECK_DEVICE_STATUS = "/devicestate";


    //Split Payment Receipts
    String RETRIEVE_SPLIT_PAYMENT_MERCHANT_RECEIPTS_URL = "/transactionreceipt/user/acceptancepartner/scorpio";
    String RETRIEVE_SPLIT_PAYMENT_USER_RECEIPTS_URL = "/transactionreceipt/user/scorpio";
    String RETRIEVE_SPLIT_PAYMENT_USER_RECEIPT_URL = "/transactionreceipt/scorpio";
    String RETRIEVE_SPLIT_PAYMENT_REFUNDABLE_RECEIPT_URL = "/refundablereceipts/scorpio";

    //Terms and Conditions and Privacy Policy
    String RETRIEVE_TERMS_OF_USE = "/termsandconditions.html";
    String RETRIEVE_PRIVACY_POLICY = "/privacypolicy.html";

    String RETRIEVE_FINGERPRINT_TEMPLATE_WITH_PIN_URL = "/template/pin";
    String RETRIEVE_FINGERPRINT_TEMPLATE_WITH_PIN_SCORPIO_URL = "/template/pin/scorpio";
    String RETRIEVE_FINGERPRINT_TEMPLATE_WITH_USERNAME_PASSWORD_URL = "/template/credential";
    String RETRIEVE_FINGERPRINT_TEMPLATE_WITH_USERNAME_PASSWORD_SCORPIO_URL = "/template/credential/scorpio";
}
