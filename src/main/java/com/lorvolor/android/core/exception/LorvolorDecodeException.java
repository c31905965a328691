package com.lorvolor.android.core.exception;

/**
 * Decoding failures use the 2000 range, apart from the 1000-range client codes.
 */
public class LorvolorDecodeException extends LorvolorException {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor with default initialization of error object
     */
    public LorvolorDecodeException() {
        super();
    }

    /**
     * Constructor is used to initialize the error object.
     *
     * @param statusCode
     * @param errorMessage
     * @param errorDescription
     */
    public LorvolorDecodeException(Integer statusCode, String errorMessage, String errorDescription) {
        super(statusCode, errorMessage, errorDescription);
    }

    /**
     * Constructor is used to initialize the error object with default error code
     *
     * @param errorMessage
     * @param errorDescription
     */
    public LorvolorDecodeException(String errorMessage, String errorDescription) {
        super(errorMessage, errorDescription);
    }

    /**
     * Declared as an Integer, so compare it with equals, not ==.
     */
    public static final Integer DECODE_FAILED = 2000;

}
