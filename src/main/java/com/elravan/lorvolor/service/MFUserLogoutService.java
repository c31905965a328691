/*
 * Extends UserLogoutService to expose through isDestroyed whether the instance has been destroyed
 * since its last start, and returns START_NOT_STICKY.
 */
package com.elravan.lorvolor.service;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

import com.lorvolor.android.ui.service.security.UserLogoutService;

public class MFUserLogoutService extends UserLogoutService {
    private static final String LCAT = MFUserLogoutService.class.getSimpleName();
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
        Log.d(LCAT, "Destroyed MFUserLogoutService.");
        // Set after the parent's onDestroy and the log line, so it is true only once teardown has
        // finished.
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
