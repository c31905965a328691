package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.service.ILorvolorLoggingManagerService;

import java.util.Map;

/**
 * LorvolorLoggingManagerFacade includes methods to send analytic-specific and logging-specific data.
 * <p>APIs that can be accessed from this page:
 * <ul>
 * <li>sendLogMessage(Map<String,String> logEntries)</li>
 * </ul>
 */
public class LorvolorLoggingManagerFacade implements ILorvolorLoggingManagerFacade
{
    /**
     * The only dependency; it is passed in by the caller and not checked for null.
     */
    private ILorvolorLoggingManagerService lorvolorLoggingManagerService;

    public LorvolorLoggingManagerFacade(ILorvolorLoggingManagerService lorvolorLoggingManagerService)
    {
        this.lorvolorLoggingManagerService = lorvolorLoggingManagerService;
    }

    /**
     * Sends the given log entries to the logging service.
     */
    @Override
    public void sendLogMessage(Map<String,String> logEntries)
    {
        // The map is forwarded as given; this method neither copies nor checks its keys and
        // values.
        lorvolorLoggingManagerService.sendLogMessage(logEntries);
    }
}
