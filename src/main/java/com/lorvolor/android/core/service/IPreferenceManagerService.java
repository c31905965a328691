/*
 * Returns the whole Preference object in one synchronous call, with no parameter naming the
 * tenant.
 */
package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.Preference;

/**
 * Retrieves the tenant's preference profile from the host.
 */
public interface IPreferenceManagerService {

    public Preference getPreferenceProfile();
}
