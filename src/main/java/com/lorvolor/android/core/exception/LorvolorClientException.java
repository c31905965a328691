package com.lorvolor.android.core.exception;

/**
 * Client-side failure codes live in the 1000 range. They are not contiguous: 1011, 1026-1027,
 * 1030-1049 and 1057-1058 are not defined, so don't treat them as a dense range.
 */
public class LorvolorClientException extends LorvolorException {

    /**
     * Fixed at 1L so serialized instances stay readable across builds. Change it only if the
     * serialized form changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor with default initialization of error object
     */
    public LorvolorClientException() {
        super();
    }

    /**
     * Constructor is used to initialize the error object.
     *
     * @param statusCode
     * @param errorMessage
     * @param errorDescription
     */
    public LorvolorClientException(Integer statusCode, String errorMessage, String errorDescription) {
        // statusCode and the code constants are Integer objects. Compare them with equals, because
        // values of 1000 and above fall outside the guaranteed Integer cache and == may compare
        // different objects.
        super(statusCode, errorMessage, errorDescription);
    }

    /**
     * Constructor is used to initialize the error object with default error code
     *
     * @param errorMessage
     * @param errorDescription
     */
    public LorvolorClientException(String errorMessage, String errorDescription) {
        // This form sets no code itself; the code comes from the LorvolorException default rather
        // than one of the constants below.
        super(errorMessage, errorDescription);
    }

    /**
     * The specified URI to service is invalid (Invalid URI)
     */
    public static final Integer INVALID_URI = 1000;

    /**
     * An unsupported URI protocol was encountered (Unsupported URI Protocol)
     */
    public static final Integer UNSUPPORTED_PROTOCOL = 1001;

    /**
     * Exception occurred while accessing the server
     */
    public static final Integer SERVER_ACCESS_EXCEPTION = 1002;

    /**
     * Param is Required
     */
    public static final Integer PARAM_REQUIRED = 1003;
    /**
     * Requested algorithm is not available
     */
    public static final Integer NO_SUCH_ALGORITHM = 1004;

    /**
     * Error occurred during encryption process
     */
    public static final Integer ENCRYPTION_ERROR_OCCURRED = 1005;

    /**
     * Error occured during decryption process
     */
    public static final Integer DECRYPTION_ERROR_OCCURRED = 1006;

    /**
     * File IO error occured
     */
    public static final Integer FILE_IO_ERROR = 1007;

    /**
     * Context Not Set.
     */
    public static final Integer CONTEXT_NOT_SET = 1008;

    /**
     * Exception occurred while invoking server URI
     */
    public static final Integer REST_CLIENT_ERROR = 1009;

    /**
     * Genaric error mesage for invald param
     */
    public static final Integer PARAM_INVALID = 1010;

    /**
     * Host Context object is required.
     */
    public static final Integer HOST_CONTEXT_REQUIRED = 1012;

    /**
     * Device Type is required.
     */
    public static final Integer DEVICE_TYPE_REQUIRED = 1013;

    /**
     * Camera was not able to start. While trying to start the camera and
     * creating a preview, camera could not be started.
     */
    public static final Integer CAMERA_NOT_STARTED = 1014;

    /**
     * View does not exist. While trying to set the custom view, the view object
     * specified does not exist.
     */
    public static final Integer VIEW_DOESNOT_EXIST = 1015;
    /**
     * Service handler error occurred
     */
    public static final Integer HANDLER_ERROR_OCCURRED = 1016;

    /**
     * Given View finder Dimensions is not supported for current Camera.
     */
    public static final Integer INVALID_VIEWFINDER_DIMENSIONS = 1017;

    /**
     * The requested orientation is not supported.
     */
    public static final Integer ORIENTATION_NOT_SUPORTED = 1018;

    /**
     * Given image url list is invalid
     */
    public static final Integer INVALID_IMAGE_URL_LIST = 1019;

    /**
     * Given custom key value for fingerprinting is invalid.
     */
    public static final Integer INVALID_FINGER_PRINT_KEY = 1020;

    /**
     * Listener not found in registered listeners.
     */
    public static final Integer LISTENER_NOT_FOUND = 1021;

    /**
     * Given tipping amount is invalid.
     */
    public static final Integer INVALID_TIPPING_AMOUNT = 1022;

    /**
     * ImageDownload error occurred.
     */
    public static final Integer IMAGE_DOWNLOAD_ERROR = 1023;

    /**
     * Camera was not able to start. While trying to start the preview, camera
     * preview could not be started.
     */
    public static final Integer CAMERA_START_PREVIEW_ERROR = 1024;

    /**
     * Camera was not able to autofocus. While trying to auto focus the camera,
     * camera could not be focused.
     */
    public static final Integer CAMERA_AUTO_FOCUS_ERROR = 1025;

    /**
     * Socket read timed out.
     */
    public static final Integer SOCKET_READ_TIME_OUT = 1028;

    /**
     * SSL certificate error.
     */
    public static final Integer SSL_CERTIFICATE_ERROR = 1029;

    /**
     * Error occurred while populating the domain object.
     */
    public static final Integer ERROR_POPULATING_DOMAIN_OBJECT = 1050;

    /**
     * Exception occured during during QR encryption process.
     */
    public static final Integer QR_ENCRYPTION_ERROR_OCCURRED = 1051;

    /**
     * No payment account credentials defined on the device.
     */
    public static final Integer NO_PAYMENT_ACCOUNTS_DEFINED_ERROR = 1052;

    /**
     * Invalid listener type specified.
     */
    public static final Integer INVALID_LISTENER_TYPE = 1053;

    /**
     * Location Client not initialized for location requests.
     */
    public static final Integer LOCATION_CLIENT_NOT_FOUND = 1054;

    /**
     * Location Service has already shutdown.
     */
    public static final Integer SERVICE_ALREADY_DESTROYED = 1055;

    /**
     * IO Error
     */
    public static final Integer IO_ERROR = 1056;

    /**
     * No refundable receipts are available.
     */
    public static final Integer NO_REFUNDABLE_RECEIPTS_ERROR = 1059;
}
