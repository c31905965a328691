/*
 * Both calls return their results directly; an issuer is picked by the int issuerIISN, the same
 * value ISecureCloudService.retrieveIssuerApplicationURL takes.
 */
package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.securecloud.EnrollmentData;
import com.lorvolor.android.core.domain.securecloud.Issuer;

import java.util.List;

/**
 * Retrieves the secure cloud issuers and the enrollment data of one issuer.
 */
public interface ISecureCloudManagerService {

    public List<Issuer> retrieveIssuerList();

    public EnrollmentData retrieveIssuerApplicationUrl(int issuerIISN);
}
