/*
 * Extends CancelTransactionService so callers can ask, through isDestroyed, whether the service
 * has been destroyed since it was last started.
 */
package com.elravan.lorvolor.service;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

import com.lorvolor.android.ui.service.transaction.CancelTransactionService;

public class MFCancelTransactionService extends CancelTransactionService {
	private static final String LCAT = MFCancelTransactionService.class.getSimpleName();
	private boolean destroyed = false;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		destroyed = false;
		super.onStartCommand(intent, flags, startId);
		// START_NOT_STICKY replaces the parent's result, so the system will not recreate the
		// service on its own.
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(LCAT, "Destroyed MFCancelTransactionService.");
		destroyed = true;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
