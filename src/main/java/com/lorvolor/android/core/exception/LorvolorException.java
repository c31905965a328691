/*
 * Carries a status code, an error message, a description and an event code on an unchecked
 * exception. The three-argument constructor first delegates to the two-argument one and then
 * replaces the default code only when the code it was given is not null.
 */
package com.lorvolor.android.core.exception;

import java.io.Serializable;

/**
 * Base of the SDK's exceptions: a status code (never null), an error message (also the exception
 * message) and a description, plus the event code the UI services set.
 */
public class LorvolorException extends RuntimeException implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 9000 (general error) unless a code is passed.
     */
    private Integer statusCode = 9000;

    private String errorMessage;

    private String errorDescription;

    /**
     * Set only through setEventCode, with no getter here, and 0 until it is set.
     */
    private int eventCode;

    public LorvolorException() {
        super();
    }

    /**
     * Passing null keeps 9000, so getStatusCode never returns null; for example new
     * LorvolorException(null, "x", "y") reports 9000, with "x" as both errorMessage and
     * getMessage.
     */
    public LorvolorException(Integer statusCode, String errorMessage, String errorDescription) {
        this(errorMessage, errorDescription);
        if (statusCode != null) {
            this.statusCode = statusCode;
        }
    }

    public LorvolorException(String errorMessage, String errorDescription) {
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.errorDescription = errorDescription;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }
}
