/*
 * Holds a session timeout as a string of minutes, built either from a ready string or from a count
 * of seconds.
 */
package com.lorvolor.android.core.domain;

import java.util.concurrent.TimeUnit;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Preference {

    private String sessionTimeout;

    /**
     * Leaves the timeout null so that Jackson can build the object and fill it through the setter.
     */
    public Preference() {

    }

    public Preference(final String sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    /**
     * Takes seconds and stores whole minutes, truncated toward zero: 90 gives "1" and 59 gives
     * "0".
     */
    public Preference(final int session_timeout) {
        this.sessionTimeout = convertToMins(session_timeout);
    }

    public String getSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(final String sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    private String convertToMins(final int session_timeout) {
        final TimeUnit minuteUnit = TimeUnit.MINUTES;
        final long minutes = minuteUnit.convert(session_timeout, TimeUnit.SECONDS);
        return Long.toString(minutes);
    }
}
