/*
 * Stand-in for com.threatmetrix.TrustDefenderMobile.ProfileNotify of the ThreatMetrix
 * TrustDefender Mobile SDK (not published): the completion callback of a profiling request.
 */
package com.threatmetrix.TrustDefenderMobile;

public interface ProfileNotify {
    void complete();
}
