/*
 * Gives both IPreferenceListener callbacks empty bodies, so subclasses override only the ones they
 * need.
 */
package com.lorvolor.android.ui.service.preference;

import com.lorvolor.android.core.exception.LorvolorException;

public class PreferenceListenerAdapter implements IPreferenceListener {

    @Override
    public void onTenantTimeoutRetrievalSuccess(final String value) {
    }

    @Override
    public void onTenantDataRetrievalError(final LorvolorException exception) {
    }
}
