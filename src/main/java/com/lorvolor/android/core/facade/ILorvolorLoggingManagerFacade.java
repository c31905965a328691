/*
 * Declares one call that takes log entries as a string-to-string map and returns nothing.
 */
package com.lorvolor.android.core.facade;

import java.util.Map;

/**
 * Logging facade interface: sends a map of log entries to the host.
 */
public interface ILorvolorLoggingManagerFacade {

	public void sendLogMessage(Map<String, String> logEntries);
}
