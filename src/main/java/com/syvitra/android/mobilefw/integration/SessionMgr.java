/*
 * Session contract for the auth flow: success delivers the SessionMgr and MFA to use, failure
 * delivers an MFAError, and onAuthRenewRequest asks the host for credentials, which
 * setAuthenticationToken accepts.
 */
package com.syvitra.android.mobilefw.integration;

import com.syvitra.MFAError;

import org.json.JSONObject;

public interface SessionMgr {

  interface OnAuthUpdateListener {

    /**
     * Success of auth update
     */
    void onAuthUpdateSuccess(SessionMgr session, MFA mfa);

    /**
     * Failure of auth update
     * @param error reason of failure
     */
    void onAuthUpdateFailure(MFAError error);

    /**
     * Auth update is requested
     */
    void onAuthRenewRequest();
  }

  /**
   * @return the state of the session
   */
  boolean isStateValid();

  /**
   * @param authToken sets the auth param
   */
  void setAuthenticationToken(JSONObject authToken);
}
