/*
 * Success carries no value; only the error callback carries data, as a LorvolorException.
 */
package com.lorvolor.android.ui.service.security;

import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Receives the outcome of unlinking a device.
 */
public interface IUnlinkDeviceListener {

	public void onUnlinkDeviceSuccess();

	public void onUnlinkDeviceError(LorvolorException lorvolorException);
}
