/*
 * Issuer list and enrollment data each have a success callback, one per ISecureCloudService
 * request; one error callback covers both, so it cannot say which request failed.
 */
package com.lorvolor.android.ui.service.securecloud;

import com.lorvolor.android.core.domain.securecloud.EnrollmentData;
import com.lorvolor.android.core.domain.securecloud.Issuer;
import com.lorvolor.android.core.exception.LorvolorException;

import java.util.List;

/**
 * Receives the outcome of ISecureCloudService requests.
 */
public interface ISecureCloudServiceListener {

	public void onRetrieveIssuersListSuccess(List<Issuer> issuersList);

	public void onRetrieveIssuerApplicationUrlSuccess(EnrollmentData enrollmentData);

	public void onSecureCloudServiceError(LorvolorException lorvolorException);
}
