/*
 * Returns the whole Preference profile from the service passed in at construction, fetching it
 * anew on each call with nothing cached.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.Preference;
import com.lorvolor.android.core.service.IPreferenceManagerService;

/**
 * Preference facade: the session timeout is read from the tenant's preference profile.
 */
public class PreferenceManagerFacade {

	private IPreferenceManagerService preferenceManagerService;

	/**
	 * The service is not checked for null, so a null one fails only at the first getTimeoutValue
	 * call.
	 */
	public PreferenceManagerFacade(IPreferenceManagerService preferenceManagerService) {
		this.preferenceManagerService = preferenceManagerService;
	}

	/**
	 * @return the preference profile, whose session timeout the caller reads
	 */
	public Preference getTimeoutValue() {
		return preferenceManagerService.getPreferenceProfile();
	}
}
