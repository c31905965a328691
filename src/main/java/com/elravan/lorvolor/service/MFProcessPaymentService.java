/*
 * Adds to ProcessPaymentService a destroyed flag, cleared on every start and set once onDestroy
 * finishes, along with a non-sticky start mode.
 */
package com.elravan.lorvolor.service;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

import com.lorvolor.android.ui.service.transaction.ProcessPaymentService;

public class MFProcessPaymentService extends ProcessPaymentService {
	private static final String LCAT = MFProcessPaymentService.class.getSimpleName();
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
		// The log comes after the parent's own teardown has run and before the flag is set.
		Log.d(LCAT, "Destroyed MFProcessPaymentService.");
		destroyed = true;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
