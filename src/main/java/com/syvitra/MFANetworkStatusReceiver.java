/*
 * Singleton broadcast receiver that reports changes in network availability to one
 * ConnectivityListener. The context passed to the first getInstance call is kept and used for
 * registration and for system lookups, and later calls ignore their argument. startMonitoring must
 * run before any callback can arrive.
 */
package com.syvitra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MFANetworkStatusReceiver extends BroadcastReceiver{
	private static MFANetworkStatusReceiver instance = null;
	private static Context appContext = null;
	
	private ConnectivityListener listener = null;
	
	private MFANetworkStatusReceiver() {}
	
	public static synchronized MFANetworkStatusReceiver getInstance(Context context) {
		if(instance == null) {
			synchronized (MFANetworkStatusReceiver.class) {
				if(instance == null) {
					instance = new MFANetworkStatusReceiver();
					appContext = context;
				}
			}
		}
		return instance;
	}
	
	public final void startMonitoring(ConnectivityListener listener) {
		try {
			IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			// If registration throws, the exception is swallowed and the listener is not stored.
			appContext.registerReceiver(this, filter);
			this.listener = listener;
		
		} catch (Exception ignored) {
	
		}
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		// The broadcast's contents are ignored, and the current active network decides whether
		// true or false is sent.
		ConnectivityManager cm = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cm != null) {
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isAvailable()) {
				if(listener != null) {
					listener.onConnectivityChanged(true);
				}
			} else {
				if(listener != null) {
					listener.onConnectivityChanged(false);
				}
			}
		}
	}
}
