/*
 * Stand-in for com.google.android.gms.common.GooglePlayServicesUtil of the legacy Google Play
 * services API, which no registry serves. The stand-in location client runs on the platform's
 * LocationManager, so it is always available.
 */
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
