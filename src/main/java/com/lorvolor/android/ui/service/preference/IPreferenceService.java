package com.lorvolor.android.ui.service.preference;

import com.lorvolor.android.core.exception.LorvolorClientException;

/**
 * Tenant timeout lookup. Set the listener before calling getTimeoutValue; the result comes back
 * through IPreferenceListener callbacks.
 */
public interface IPreferenceService {

    /**
     * Retrieves timeout value required for the tenant
     *
     * @throws LorvolorClientException
     */
    void getTimeoutValue() throws LorvolorClientException;


    /**
     * Sets {@link IPreferenceListener} listener
     *
     * @param tenantDataRetrievalListener
     */
    public void setTenantDataRetrievalListener(final IPreferenceListener tenantDataRetrievalListener);

    /**
     * Removes registered listeners
     */
    public void removeListener();
}
