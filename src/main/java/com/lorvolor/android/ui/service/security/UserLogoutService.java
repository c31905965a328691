/*
 * Logs the user out on a background AsyncTask and reports the outcome to a listener on the UI
 * thread. onCreate must run first to build the security facade. logout then requires a listener,
 * marks the service busy and starts a LogoutTask bound to the listener current at that moment.
 * Each task raises the inherited running-task count when built and lowers it when it finishes. The
 * last task to finish while the service is being destroyed runs doCleanup.
 */
package com.lorvolor.android.ui.service.security;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.SecurityManagerFacade;
import com.lorvolor.android.core.service.SecurityManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

public class UserLogoutService extends AbstractUIService implements IUserLogoutService {

    private SecurityManagerFacade securityManagerFacade;
    private IUserLogoutListener userLogoutListener;

    public void onCreate() {
        super.onCreate();
        securityManagerFacade = new SecurityManagerFacade(new SecurityManagerService());
        Log.d(TAG, "SERVICE CREATED: " + TAG);
    }

    protected void doCleanup() {
        securityManagerFacade = null;
        userLogoutListener = null;

        Log.d(TAG, "Service Cleaning up");
    }

    public void setLogoutListener(IUserLogoutListener userLogoutListener) {
        this.userLogoutListener = userLogoutListener;
    }

    public void removeListener() {
        this.userLogoutListener = null;
    }

    public void logout() throws LorvolorClientException {
        if (this.userLogoutListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
                    "user logout Listener not set");
        }

        operationInProgress = true;

        // The task keeps this listener, so a removeListener or setLogoutListener call after this
        // point does not change who hears about this logout.
        new LogoutTask(this.userLogoutListener).execute();
    }

    class LogoutTask extends AsyncTask<Void, Void, Boolean> {

        IUserLogoutListener logoutListener;
        LorvolorException lorvolorException;

        public LogoutTask(IUserLogoutListener listener) {
            runningTaskCount++;
            logoutListener = listener;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean logout = null;
            // The facade is read from the service field when the task runs. If doCleanup has
            // nulled it, no logout happens, the result stays null with no exception, and
            // onPostExecute calls neither callback.
            if (securityManagerFacade != null) {
                try {
                    securityManagerFacade.logout();
                    logout = true;
                } catch (LorvolorException pe) {
                    Log.d(TAG, "Lorvolor Exception thrown : " + pe.getStatusCode());
                    lorvolorException = pe;
                }
            }
            return logout;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (logoutListener != null) {

                // notify UI controller about any exception

                if (result == null && lorvolorException != null) {
                    logoutListener.onLogoutError(lorvolorException);
                } else if (result != null && result) {
                    logoutListener.onLogoutSuccess();
                }
            }

            // With two logouts running the count is 2. The first to finish leaves 1, so the
            // service stays busy, and the second leaves 0, which clears the flag.
            operationInProgress = --runningTaskCount > 0;

            if (serviceDestroying && !operationInProgress) {
                doCleanup();
            }
        }

        protected void onProgressUpdate(Void unused) {
        }

    }
}
