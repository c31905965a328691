/*
 * Both retrieve methods return nothing, so set the listener before calling either one; it is the
 * only way their results come back.
 */
package com.lorvolor.android.ui.service.applicationinfo;

/**
 * Retrieves the terms of use and the privacy policy; results go to the listener.
 */
public interface IApplicationInfoRetrievalService {

    public void retrieveTermsOfUse();

    public void retrievePrivacyPolicy();

    public void setApplicationInfoRetrievalListener(IApplicationInfoRetrievalListener applicationInfoRetrievalListener);
}
