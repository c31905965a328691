/*
 * Extends PaymentAccountManagementService so other code can check, through isDestroyed, whether
 * this instance has been torn down, while each start returns START_NOT_STICKY.
 */
package com.elravan.lorvolor.service;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

import com.lorvolor.android.ui.service.account.PaymentAccountManagementService;

public class MFPaymentAccountManagementService extends PaymentAccountManagementService {
    private static final String LCAT = MFPaymentAccountManagementService.class.getSimpleName();
    private boolean destroyed = false;
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        destroyed = false;
        super.onStartCommand(intent, flags, startId);
        // Ignores the parent's start result, so the system won't restart this service by itself
        // after killing its process.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(LCAT, "Destroyed MFPaymentAccountManagementService.");
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
