/*
 * Adds destroyed-state tracking to ApplicationInfoRetrievalService and makes it non-sticky, so
 * isDestroyed reports whether onDestroy has run since the last start.
 */
package com.elravan.lorvolor.service;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

import com.lorvolor.android.ui.service.applicationinfo.ApplicationInfoRetrievalService;

public class MFApplicationInfoRetrievalService extends
		ApplicationInfoRetrievalService {
	private static final String LCAT = MFApplicationInfoRetrievalService.class.getSimpleName();
	private boolean destroyed = false;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		destroyed = false;
		super.onStartCommand(intent, flags, startId);
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(LCAT, "Destroyed MFApplicationInfoRetrievalService.");
		// Set after super.onDestroy, so the flag turns true only once the parent's teardown has
		// returned.
		destroyed = true;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
