/*
 * sendLogMessages returns nothing, so the listener set here is the only channel for its result;
 * removeListener detaches it.
 */
package com.lorvolor.android.ui.service.logging;

import java.util.Map;

/**
 * Sends log entries to the Lorvolor backend; the outcome goes to the listener.
 */
public interface ILorvolorLoggingService {

    public void sendLogMessages(Map<String, String> logEntries);

    public void setLoggingServiceListener(ILorvolorLoggingServiceListener loggingServiceListener);

    public void removeListener();
}
