/*
 * Implements all three secure cloud listener callbacks as empty methods, so a subclass passed to
 * setSecureCloudServiceListener overrides only the success or error callbacks it needs.
 */
package com.lorvolor.android.ui.service.securecloud;

import com.lorvolor.android.core.domain.securecloud.EnrollmentData;
import com.lorvolor.android.core.domain.securecloud.Issuer;
import com.lorvolor.android.core.exception.LorvolorException;

import java.util.List;

/**
 * 
 * This is the SecureCloudServiceListenerAdapter class
 */

public class SecureCloudServiceListenerAdapter implements
		ISecureCloudServiceListener {

	@Override
	public void onRetrieveIssuersListSuccess(List<Issuer> issuersList) {
		
	}

	@Override
	public void onRetrieveIssuerApplicationUrlSuccess(EnrollmentData enrollmentData) {
		
	}

	@Override
	public void onSecureCloudServiceError(LorvolorException lorvolorException) {
		
	}

}
