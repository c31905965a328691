/*
 * Stand-in for com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile of the ThreatMetrix
 * TrustDefender Mobile SDK (not published), with the members this app calls. A profiling request
 * runs on the main looper: it takes the session id (a new random one when none is set), sets the
 * status to THM_OK and calls the completion notifier. The vendor's profiling server is not rebuilt,
 * so nothing is sent.
 */
package com.threatmetrix.TrustDefenderMobile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;

public class TrustDefenderMobile {

    public enum THMStatusCode {
        THM_NotYet, THM_OK, THM_InvalidOrgID, THM_Interrupted_Error, THM_Internal_Error
    }

    private String sessionID;
    private List<String> customAttributes;
    private ProfileNotify notifier;
    private volatile THMStatusCode status = THMStatusCode.THM_NotYet;
    private Runnable running;

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setCustomAttributes(List<String> customAttributes) {
        this.customAttributes = customAttributes;
    }

    public void setCompletionNotifier(ProfileNotify notifier) {
        this.notifier = notifier;
    }

    /**
     * Starts a profiling request and returns THM_OK when it has started, or THM_InvalidOrgID.
     */
    public synchronized THMStatusCode doProfileRequest(Context context, String orgId, String proxyUrl,
            String fpServer, int options) {
        if (orgId == null || orgId.length() == 0) {
            status = THMStatusCode.THM_InvalidOrgID;
            return status;
        }
        if (sessionID == null || sessionID.length() == 0) {
            sessionID = UUID.randomUUID().toString().replace("-", "");
        }
        status = THMStatusCode.THM_NotYet;
        final ProfileNotify done = notifier;
        running = new Runnable() {
            public void run() {
                synchronized (TrustDefenderMobile.this) {
                    if (running != this) {
                        return;
                    }
                    running = null;
                    status = THMStatusCode.THM_OK;
                }
                if (done != null) {
                    done.complete();
                }
            }
        };
        new Handler(Looper.getMainLooper()).post(running);
        return THMStatusCode.THM_OK;
    }

    public THMStatusCode getStatus() {
        return status;
    }

    /**
     * A request that has not completed yet ends with THM_Interrupted_Error and no notification.
     */
    public synchronized void cancel() {
        if (running != null) {
            running = null;
            status = THMStatusCode.THM_Interrupted_Error;
        }
    }
}
