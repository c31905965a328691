/*
 * Unchecked exception carrying a message and its cause, so callers need not declare it; both are
 * passed straight to RuntimeException.
 */
package com.lorvolor.android.core.exception;

/**
 * Unchecked failure while setting up the SDK's HTTP client.
 */
public class ConfigurationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
