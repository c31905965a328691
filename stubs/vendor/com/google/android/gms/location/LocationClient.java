/*
 * Stand-in for com.google.android.gms.location.LocationClient of the legacy Google Play services
 * location API, which no registry serves. It does the work with the platform's LocationManager:
 * connect() reports onConnected on the main looper, getLastLocation() returns the newest fix known
 * to the enabled providers, and requested updates come from the best enabled provider.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.HashMap;
import java.util.Map;

public class LocationClient {

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<LocationListener, android.location.LocationListener> listeners =
            new HashMap<LocationListener, android.location.LocationListener>();
    private GooglePlayServicesClient.ConnectionCallbacks callbacks;
    private boolean connected;
    private boolean connecting;

    /**
     * The failure listener is dropped, so onConnectionFailed is never called; the real client
     * reports failed connections to it.
     */
    public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
            GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.callbacks = callbacks;
    }

    public void connect() {
        connecting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                connecting = false;
                connected = true;
                if (callbacks != null) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
        for (android.location.LocationListener listener : listeners.values()) {
            locationManager.removeUpdates(listener);
        }
        listeners.clear();
        connected = false;
        connecting = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void unregisterConnectionCallbacks(GooglePlayServicesClient.ConnectionCallbacks callbacks) {
        if (this.callbacks == callbacks) {
            this.callbacks = null;
        }
    }

    /**
     * Answers even before connect() has completed, while the real client throws
     * IllegalStateException when it is not connected.
     */
    public Location getLastLocation() {
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    /**
     * Also runs when not connected, where the real client throws IllegalStateException.
     */
    public void requestLocationUpdates(LocationRequest request, LocationListener listener) {
        Criteria criteria = new Criteria();
        if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
        }
        String provider = locationManager.getBestProvider(criteria, true);
        if (provider == null) {
            return;
        }
        removeLocationUpdates(listener);
        android.location.LocationListener platformListener = listener::onLocationChanged;
        listeners.put(listener, platformListener);
        locationManager.requestLocationUpdates(provider, request.interval, 0, platformListener,
                Looper.getMainLooper());
    }

    public void removeLocationUpdates(LocationListener listener) {
        android.location.LocationListener platformListener = listeners.remove(listener);
        if (platformListener != null) {
            locationManager.removeUpdates(platformListener);
        }
    }
}
