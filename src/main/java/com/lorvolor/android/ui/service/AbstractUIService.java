/*
 * Subclasses provide doCleanup, run the requests and keep the flags and counter below current. The
 * base class only hands out the binder and decides at destruction whether cleanup runs now or
 * later.
 */
package com.lorvolor.android.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorvolor.android.ui.service.common.LocalBinder;

/**
 * Base of the SDK's UI services. Clients bind in-process and receive the service itself through a
 * LocalBinder. A request sets operationInProgress and each task counts itself in runningTaskCount;
 * the last task to finish clears the flag and runs doCleanup if the service has been destroyed
 * meanwhile.
 */
public abstract class AbstractUIService extends Service {

    /**
     * Named after the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Must stay true until the last task finishes, or onDestroy would release the facade and
     * listener before that task reports.
     */
    protected boolean operationInProgress;

    /**
     * Tasks created and not yet finished. Touched only on the main thread.
     */
    protected int runningTaskCount;

    protected boolean serviceDestroying;

    /**
     * Releases the facade and the listener of the service.
     */
    protected abstract void doCleanup();

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder<>(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the check so that a task finishing later sees it and runs the deferred
        // doCleanup.
        serviceDestroying = true;
        // A running task calls doCleanup itself once it has delivered its result.
        if (!operationInProgress) {
            doCleanup();
        }
    }
}
