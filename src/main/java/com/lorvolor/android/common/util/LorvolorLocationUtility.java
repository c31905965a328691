/*
 * Keeps one shared object that connects a Google Play services location client and holds the
 * newest fix it reports. startLocationUpdationService builds a high-accuracy request and starts
 * connecting; the client then calls onConnected, which sets the connected flag, seeds
 * mCurrentLocation from the last known fix and registers this object for updates, after which
 * onLocationChanged keeps overwriting that fix. getLocation hands out the stored fix only while
 * the connected flag is set, and stopLocationUpdationService unregisters and disconnects the
 * client. getCurrentLocation skips the client and asks the platform LocationManager directly.
 */
package com.lorvolor.android.common.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.lorvolor.android.core.exception.LorvolorClientException;

public class LorvolorLocationUtility implements GooglePlayServicesClient.ConnectionCallbacks,
GooglePlayServicesClient.OnConnectionFailedListener,
LocationListener{

	private final String TAG = LorvolorLocationUtility.class.getSimpleName();
	private LocationClient mLocationClient;
	private LocationRequest mLocationRequest;
	static LorvolorLocationUtility lorvolorLocationUtilityInstance;
	boolean mConnected = false;
	private boolean locationUpdatesRunning;


	private Location mCurrentLocation;
	
	private boolean isLocationServicesConnected;

	/**
	 * Creates the instance on the first call and returns that same object on every later call, so
	 * all callers share one client and one stored fix.
	 */
	public static LorvolorLocationUtility getInstance() { 
		if(lorvolorLocationUtilityInstance == null)
			lorvolorLocationUtilityInstance = new LorvolorLocationUtility();
		return lorvolorLocationUtilityInstance;

	}

	/**
	 * Unregistering the callbacks before disconnecting means onDisconnected is not delivered for
	 * this shutdown, so the connected flag keeps its last value here.
	 */
	public void stopLocationUpdationService(Context context){
        // A connected client is unregistered and disconnected; a client still connecting is
        // disconnected. The running flag is cleared in every case.
        if(mLocationClient != null && mLocationClient.isConnected()) {
            mLocationClient.unregisterConnectionCallbacks(LorvolorLocationUtility.this);
            mLocationClient.removeLocationUpdates(LorvolorLocationUtility.this);
            mLocationClient.disconnect();
        } else if(mLocationClient != null && mLocationClient.isConnecting()) {
            mLocationClient.disconnect();
        }
        locationUpdatesRunning = false;

	}
		
	public void startLocationUpdationService(Context context) {
		// A new client is built only when none exists or the current one is not connected, so
		// calling this while already connected does nothing.
		if(mLocationClient == null ||(mLocationClient != null && !mLocationClient.isConnected())){
			int isGooglePlayServiceAvailable = GooglePlayServicesUtil
			.isGooglePlayServicesAvailable(context);
	
			if (isGooglePlayServiceAvailable == ConnectionResult.SUCCESS) {
				mLocationRequest = LocationRequest.create();
				mLocationRequest.setInterval(5000); // Update location every
				// 5 second
				mLocationRequest
				.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
				// Updates are requested every 5000 ms but may arrive as often as every 1000 ms
				// when fixes are available sooner.
				mLocationRequest.setFastestInterval(1000);
		
				mLocationClient = new LocationClient(context, this, this);
		
				mLocationClient.connect();
				// The flag is set once connect is requested, before onConnected runs, so it means
				// a start was requested, not that fixes are arriving.
				locationUpdatesRunning = true;
			} else {
				Log.d(TAG,"Play services isnt available");
			}
		}
	}

	@Deprecated
	public Location getCurrentLocation(Context context){
		Criteria criteria = new Criteria();
		LocationManager locationManager =  (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Criteria has no requirements set, and passing true limits the choice to enabled
		// providers.
		String mBestProvider = locationManager.getBestProvider(criteria, true);
		Location mostRecentLocation = locationManager.getLastKnownLocation(mBestProvider);
		// With no cached fix, updates are requested with zero minimum time and distance on the
		// calling thread's Looper, but the listener only logs them, so this call still returns
		// null.
		if(mostRecentLocation == null){
			android.location.LocationListener locationListener = new android.location.LocationListener() {

				
				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {

				}
				
				@Override
				public void onProviderEnabled(String provider) {

				}
				
				@Override
				public void onProviderDisabled(String provider) {

				}
				
				@Override
				public void onLocationChanged(Location location) {
					if(location != null){
						Log.d(TAG,"Current Location:" + location);
					}
				}
			};
			locationManager.requestLocationUpdates(mBestProvider, 0, 0, locationListener, Looper.myLooper());

		}
		return mostRecentLocation;
	}

	/**
	 * Throws when start was never called, or when onConnected has not run yet or a disconnect or
	 * failure cleared the flag; otherwise returns the stored fix, which is still null if the
	 * client had no last location.
	 */
	public Location getLocation(Context context) {
		if(mLocationClient == null){
			throw new LorvolorClientException(LorvolorClientException.LOCATION_CLIENT_NOT_FOUND, "Location Client null", "Location Client null");
		}
		if(mLocationClient != null && !isLocationServicesConnected()){
			throw new LorvolorClientException(LorvolorClientException.LOCATION_CLIENT_NOT_FOUND, "Location Client is not Connected", "Location Client is not Connected");
		}
		return mCurrentLocation;
	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
		setLocationServicesConnected(false);
	}

	@Override
	public void onConnected(Bundle arg0) {
		Log.d(TAG,"Location services connected!");
		setLocationServicesConnected(true);
		// Failures here are only logged, so the connected flag stays true even when no updates
		// were registered.
		try{
			mCurrentLocation = mLocationClient.getLastLocation();


			LocationRequest locationRequest = LocationRequest.create();
			locationRequest.setFastestInterval(1000).setInterval(5000)
			.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

			mLocationClient.requestLocationUpdates(locationRequest, this);
		} catch(Exception e){
			Log.d(TAG,"Error Occurred while requesting location updates");
		}
	
	}

	@Override
	public void onDisconnected() {
		Log.d(TAG,"Location services disconnected!");
		setLocationServicesConnected(false);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Each reported fix replaces the previous one; getLocation and getmCurrentLocation return
		// whatever was stored last.
		mCurrentLocation = location;
	}

	public Location getmCurrentLocation() {
		return mCurrentLocation;
	}

	public void setmCurrentLocation(Location mCurrentLocation) {
		this.mCurrentLocation = mCurrentLocation;
	}

	public boolean isLocationServicesConnected() {
		return isLocationServicesConnected;
	}

	public void setLocationServicesConnected(boolean isLocationServicesConnected) {
		this.isLocationServicesConnected = isLocationServicesConnected;
	}

	public boolean isLocationUpdatesRunning() {
		return locationUpdatesRunning;
	}

	
}
