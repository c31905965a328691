/*
 * Declares a call that returns the Issuer list and one that takes an issuerIISN int, as held in
 * Issuer, and returns EnrollmentData.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.securecloud.EnrollmentData;
import com.lorvolor.android.core.domain.securecloud.Issuer;

import java.util.List;

/**
 * Secure cloud manager facade interface
 */
public interface ISecureCloudManagerFacade {

	public List<Issuer> retrieveIssuerList();

	public EnrollmentData retrieveIssuerApplicationUrl(int issuerIISN);
}
