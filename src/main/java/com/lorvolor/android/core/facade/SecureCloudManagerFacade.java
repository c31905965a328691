/*
 * Forwards issuer queries to the ISecureCloudManagerService supplied at construction: one returns
 * the issuer list, the other the enrollment data for an issuer number. Results, including null or
 * empty lists, pass through unchanged, and nothing is cached.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.securecloud.EnrollmentData;
import com.lorvolor.android.core.domain.securecloud.Issuer;
import com.lorvolor.android.core.service.ISecureCloudManagerService;

import java.util.List;

/**
 * This class Implement the following interface for a secure cloud manager facade
 * operations
 * 
 * @see com.lorvolor.android.core.facade.ISecureCloudManagerFacade#retrieveIssuerList()
 * @see com.lorvolor.android.core.facade.ISecureCloudManagerFacade#retrieveIssuerApplicationUrl(int)
 * 
 */

public class SecureCloudManagerFacade implements
		ISecureCloudManagerFacade {

	
	private ISecureCloudManagerService secureCloudManagerService;

	/**
	 * Constructor
	 * @param secureCloudManagerService
	 */
	public SecureCloudManagerFacade(
			final ISecureCloudManagerService secureCloudManagerService) {
		this.secureCloudManagerService = secureCloudManagerService;
	}


	@Override
	public List<Issuer> retrieveIssuerList() {
		return secureCloudManagerService.retrieveIssuerList();
	}


	@Override
	public EnrollmentData retrieveIssuerApplicationUrl(int issuerIISN) {
		// The issuer number is passed as an int with no range check; what comes back for an
		// unknown number depends on the service.
		return secureCloudManagerService.retrieveIssuerApplicationUrl(issuerIISN);
	}
}
