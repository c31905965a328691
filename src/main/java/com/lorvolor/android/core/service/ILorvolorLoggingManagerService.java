/*
 * Takes the same string map as ILorvolorLoggingService.sendLogMessages and returns nothing.
 */
package com.lorvolor.android.core.service;

import java.util.Map;

/**
 * Sends a map of log entries to the host.
 */
public interface ILorvolorLoggingManagerService {

    public void sendLogMessage(Map<String, String> logEntries);
}
