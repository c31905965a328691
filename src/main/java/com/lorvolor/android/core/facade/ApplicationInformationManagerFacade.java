/*
 * Forwards requests for the terms of use and the privacy policy to the service given at
 * construction and returns its strings unchanged.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.service.IApplicationInformationManagerService;

/**
 * Application information facade: passes each call straight to the service.
 */
public class ApplicationInformationManagerFacade {

	private IApplicationInformationManagerService applicationInformationManagerService;

	/**
	 * The service is stored as given with no null check, so a null service fails with a
	 * NullPointerException only on the first retrieve call.
	 */
	public ApplicationInformationManagerFacade(
			IApplicationInformationManagerService applicationInformationManagerService) {
		this.applicationInformationManagerService = applicationInformationManagerService;
	}

	public String retrieveTermsOfUse() {
		return applicationInformationManagerService.retrieveTermsOfUse();
	}

	public String retrievePrivacyPolicy() {
		return applicationInformationManagerService.retrievePrivacyPolicy();
	}
}
