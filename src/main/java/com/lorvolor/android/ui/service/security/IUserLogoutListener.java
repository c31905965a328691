/*
 * Success carries nothing; a failed logout delivers a LorvolorException to onLogoutError.
 */
package com.lorvolor.android.ui.service.security;

import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Receives the outcome of IUserLogoutService.logout().
 */
public interface IUserLogoutListener {

	public void onLogoutSuccess();

	public void onLogoutError(LorvolorException lorvolorException);
}
