/*
 * Success carries no data; only the failure callback receives a LorvolorException describing what
 * went wrong.
 */
package com.lorvolor.android.ui.service.logging;

import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Receives the outcome of ILorvolorLoggingService.sendLogMessages.
 */
public interface ILorvolorLoggingServiceListener {

    public void onSendLogMessageSuccess();

    public void onSendLogMessageFail(LorvolorException exception);
}
