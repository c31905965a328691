/*
 * Stand-in for com.google.android.gms.location.LocationRequest of the legacy Google Play services
 * location API, which no registry serves: the settings the stand-in LocationClient hands to the
 * platform's LocationManager.
 */
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /**
     * Defaults to 0 here, while the real request starts at PRIORITY_BALANCED_POWER_ACCURACY.
     */
    int priority;

    long interval = 3600000;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    /**
     * LocationManager has no separate cap on the rate: the interval alone sets it.
     */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }
}
