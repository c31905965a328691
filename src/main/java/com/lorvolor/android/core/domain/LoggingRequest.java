/*
 * Carries log entries as a JSON object of string keys to string values; as a map, duplicate keys
 * collapse to one entry.
 */
package com.lorvolor.android.core.domain;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoggingRequest {

    private Map<String, String> logEntries;

    public Map<String, String> getLogEntries() {
        return logEntries;
    }

    public void setLogEntries(Map<String, String> logEntries) {
        this.logEntries = logEntries;
    }
}
