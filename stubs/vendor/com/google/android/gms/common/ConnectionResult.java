/*
 * Stand-in for com.google.android.gms.common.ConnectionResult of the legacy Google Play services
 * location API (LocationClient), which no registry serves: the result code the app compares with.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
}
