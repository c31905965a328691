package com.lorvolor.android.ui.service.applicationinfo;

import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Class that implements IApplicationInfoRetrievalListener with empty callbacks.
 * <p/>
 * Extend this class and override only the callbacks that need handling.
 */
public class ApplicationInfoRetrievalListenerAdapter implements IApplicationInfoRetrievalListener {

    /**
     * Retrieval of terms of use success callback.
     */
    public void onRetrieveTermsOfUseSuccess(String retrieveTermOfUseStatus) {
        //override with implementation
    }

    /**
     * Retrieval of privacy policy success callback.
     */

    public void onRetrievePrivacyPolicySuccess(String retrievePrivacyPolicyStatus) {
    }

    /**
     * Application info retrieval error callback.
     */
    @Override
    public void onApplicationInfoRetrievalError(LorvolorException exception) {
        //override with implementation
    }
}
