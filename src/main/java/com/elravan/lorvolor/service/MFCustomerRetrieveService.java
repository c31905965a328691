/*
 * Extends CustomerRetrieveService with a destroyed flag and a non-sticky start mode, so the system
 * does not bring back a killed instance on its own.
 */
package com.elravan.lorvolor.service;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

import com.lorvolor.android.ui.service.customer.CustomerRetrieveService;

public class MFCustomerRetrieveService extends CustomerRetrieveService {
    private static final String LCAT = MFCustomerRetrieveService.class
            .getSimpleName();
    private boolean destroyed = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cleared on every start command, before the parent handles the intent, flags and start
        // id.
        destroyed = false;
        super.onStartCommand(intent, flags, startId);
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(LCAT, "Destroyed MFCustomerRetrieveService.");
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
