/*
 * Extends ReceiptRetrievalService to report, through isDestroyed, whether onDestroy has run since
 * the last start command, and to return START_NOT_STICKY.
 */
package com.elravan.lorvolor.service;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

import com.lorvolor.android.ui.service.receipt.ReceiptRetrievalService;

public class MFReceiptRetrievalService extends ReceiptRetrievalService {
    private static final String LCAT = MFReceiptRetrievalService.class
            .getSimpleName();
    private boolean destroyed = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reset on every start command, before the parent handles the intent, flags and start id.
        destroyed = false;
        super.onStartCommand(intent, flags, startId);
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(LCAT, "Destroyed MFReceiptRetrievalService.");
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
