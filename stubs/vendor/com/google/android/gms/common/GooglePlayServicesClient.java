/*
 * Stand-in for com.google.android.gms.common.GooglePlayServicesClient of the legacy Google Play
 * services location API, which no registry serves: the two callback interfaces of a client.
 */
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {

    interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        void onDisconnected();
    }

    interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }
}
