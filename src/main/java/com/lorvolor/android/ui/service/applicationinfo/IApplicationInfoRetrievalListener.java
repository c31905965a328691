/*
 * Each success callback delivers one String; the single error callback is shared, so its signature
 * alone does not tell which request failed.
 */
package com.lorvolor.android.ui.service.applicationinfo;

import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Receives the outcome of IApplicationInfoRetrievalService requests.
 */
public interface IApplicationInfoRetrievalListener {

    public void onRetrieveTermsOfUseSuccess(String retrieveTermOfUseStatus);

    public void onRetrievePrivacyPolicySuccess(String retrievePrivacyPolicyStatus);

    public void onApplicationInfoRetrievalError(LorvolorException exception);
}
