package com.lorvolor.android.core.exception;

import java.nio.charset.Charset;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpServerErrorException;

/**
 * Extends Spring's HttpServerErrorException, not LorvolorException, so handlers that catch
 * LorvolorException will not receive it.
 */
public class LorvolorServerMaintenaceModeException extends HttpServerErrorException {

    /**
     * Fixed value so serialized instances stay compatible; change it only with an incompatible
     * change to the serialized form.
     */
    private static final long serialVersionUID = -8494516346591631080L;
    /**
     * http code to indicate the server is in maintenance mode.
     */
    public static final HttpStatus SERVER_MAINTENANCE_STATUS_CODE = HttpStatus.NON_AUTHORITATIVE_INFORMATION; // 203

    /**
     * Exception for the custom http status code which indicates the server is under maintenance.
     *
     * @param statusCode for the exception.
     */
    public LorvolorServerMaintenaceModeException(HttpStatus statusCode) {
        // The status is whatever the caller passes. Maintenance is signalled by the 2xx code 203,
        // carried in a server-error exception type.
        super(statusCode);
    }

    /**
     * Exception for the custom http status code which indicates the server is under maintenance.
     *
     * @param statusCode for the exception.
     * @param statusText for the exception.
     */
    public LorvolorServerMaintenaceModeException(HttpStatus statusCode, String statusText) {
        super(statusCode, statusText);
    }

    /**
     * Exception for the custom http status code which indicates the server is under maintenance.
     *
     * @param statusCode        for the exception.
     * @param statusText        for the exception.
     * @param responseBody      for the exception.
     * @param responseCharset for the exception.
     */
    public LorvolorServerMaintenaceModeException(HttpStatus statusCode, String statusText, byte[] responseBody, Charset responseCharset) {
        super(statusCode, statusText, responseBody, responseCharset);
    }
}
