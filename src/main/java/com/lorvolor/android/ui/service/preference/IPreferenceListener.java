/*
 * The timeout arrives as a String, not a number, so the receiver must parse it.
 */
package com.lorvolor.android.ui.service.preference;

import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Receives the tenant's session timeout or the retrieval error.
 */
public interface IPreferenceListener {

    public void onTenantTimeoutRetrievalSuccess(String value);

    public void onTenantDataRetrievalError(LorvolorException exception);
}
