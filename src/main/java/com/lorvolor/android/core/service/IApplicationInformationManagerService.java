/*
 * Declares two no-argument calls that each return their text as a String.
 */
package com.lorvolor.android.core.service;

/**
 * Retrieves the application's legal texts from the host.
 */
public interface IApplicationInformationManagerService {

    public String retrieveTermsOfUse();

    public String retrievePrivacyPolicy();
}
