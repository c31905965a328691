/*
 * Extends TransactionRetrievalService, recording destruction in a flag that isDestroyed returns
 * and that each onStartCommand clears.
 */
package com.elravan.lorvolor.service;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

import com.lorvolor.android.ui.service.transaction.TransactionRetrievalService;

public class MFTransactionRetrievalService extends TransactionRetrievalService {
	private static final String LCAT = MFTransactionRetrievalService.class.getSimpleName();
	private boolean destroyed = false;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		destroyed = false;
		super.onStartCommand(intent, flags, startId);
		// The parent's result is dropped in favor of START_NOT_STICKY, so the service is not
		// restarted automatically after the system kills it.
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(LCAT, "Destroyed MFTransactionRetrievalService.");
		destroyed = true;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
