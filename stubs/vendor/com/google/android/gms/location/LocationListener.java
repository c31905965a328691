/*
 * Stand-in for com.google.android.gms.location.LocationListener of the legacy Google Play services
 * location API, which no registry serves.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
