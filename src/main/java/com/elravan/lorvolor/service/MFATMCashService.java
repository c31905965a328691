/*
 * Extends ATMCashService with a destroyed flag that each start clears and onDestroy sets, readable
 * through isDestroyed.
 */
package com.elravan.lorvolor.service;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

import com.lorvolor.android.ui.service.mobilecash.ATMCashService;

public class MFATMCashService extends ATMCashService {
	private static final String LCAT = MFATMCashService.class.getSimpleName();
	private boolean destroyed = false;
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		destroyed = false;
		super.onStartCommand(intent, flags, startId);
		// The parent's return value is discarded; START_NOT_STICKY keeps Android from restarting
		// the service by itself after killing it.
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(LCAT, "Destroyed MFATMCashService.");
		destroyed = true;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
