/*
 * A background thread that keeps checking whether the application host can be reached and
 * broadcasts each outcome. Each check first needs an active connected network from the Android
 * connectivity service, then sends an HTTP GET to the host's ping path; only status 200 counts as
 * success. A failed check is retried after a short wait up to a set count, and only then is
 * failure broadcast. Every broadcast also records its time in the logging utility. The thread runs
 * once start or startRechableCheck is called, and stopRechableCheck clears the flag that keeps its
 * loop going.
 */
package com.lorvolor.android.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.Log;

import com.lorvolor.android.common.util.LorvolorLoggingUtility;
import com.lorvolor.android.config.LorvolorApplicationConfig;

import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Reachability extends Thread {

    /**
     * Action of the broadcast sent after each round; receivers read EXTRA_REACHABILITY_SUCCESS as
     * a boolean.
     */
    public static final String REACHABILITY_ACTION = "com.lorvolor.android.Reachability.REACHABILITY_ACTION";
    public static final String EXTRA_REACHABILITY_SUCCESS = "com.lorvolor.android.Reachability.EXTRA_REACHABILITY_SUCCESS";

    // URL path of the ping service
    private static final String REACHABLITY_URL_PATH = "pinggateway";
    private static String TAG = Reachability.class.getSimpleName();
    /**
     * Starts true, so isReachableActive reports true even before the thread runs.
     */
    private boolean isReachableActive = true;
    private boolean reachabilityEnabled = true;
    /**
     * All three intervals are milliseconds passed to SystemClock.sleep.
     */
    private int reachabilityInterval;
    private int retryAttempts;
    private int retryAttemptInterval;
    private Context context;

    public Reachability(Context context, int reachabilityInterval, int retryAttempts, int retryAttemptInterval) {
        this.context = context;
        this.reachabilityInterval = reachabilityInterval;
        this.retryAttempts = retryAttempts;
        this.retryAttemptInterval = retryAttemptInterval;
    }

    public boolean isReachableActive() {
        return isReachableActive;
    }

    @Override
    public void run() {
        int currentAttempt = 0;

        while (isReachableActive) {
            Date currentTime = Calendar.getInstance().getTime();
            boolean connectionAvail = this.isConnectionAvailable();
            Intent broadCast;
            // Check if the attempts have reached threshold
            if (!connectionAvail) {
                // Example: with retryAttempts 2, failures at attempts 0 and 1 each wait
                // retryAttemptInterval. The third failure broadcasts false, so a failure report
                // takes retryAttempts + 1 failed checks, while one success at any point reports
                // true at once.
                if (currentAttempt < retryAttempts) {
                    Log.d(TAG, "Reachability failed for attempt :" + currentAttempt);
                    // Wait for the interval
                    currentAttempt++;
                    SystemClock.sleep(retryAttemptInterval);

                    continue;
                } else {
                    broadCast = new Intent(REACHABILITY_ACTION);
                    broadCast.putExtra(EXTRA_REACHABILITY_SUCCESS, false);
                    LorvolorLoggingUtility.getInstance().setLastReachabilityFailedDate(currentTime);
                }
            } else {
                // Inform to Broadcast Listener
                broadCast = new Intent(REACHABILITY_ACTION);
                broadCast.putExtra(EXTRA_REACHABILITY_SUCCESS, true);
                LorvolorLoggingUtility.getInstance().setLastReachabilitySuccessDate(currentTime);
            }
            context.sendBroadcast(broadCast);
            // Reset whatever the outcome, so each new round starts a fresh retry count.
            currentAttempt = 0;
            SystemClock.sleep(reachabilityInterval);
        }
    }

    @Override
    public synchronized void start() {
        // When disabled, no thread starts and run never executes. When enabled, starting the same
        // instance twice throws IllegalThreadStateException, as with any Thread.
        if (reachabilityEnabled) {
            isReachableActive = true;
            super.start();
        }
    }

    public void startRechableCheck() {
        this.start();
    }

    public void stopRechableCheck() {
        // Clearing the flag is what ends run. The interrupt does not cut short SystemClock.sleep,
        // so the current wait finishes first.
        isReachableActive = false;
        this.interrupt();
    }

    public boolean isConnectionAvailable() {
        try {
            // Check with Connectivity Manager
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = conMgr.getActiveNetworkInfo();

            // Compares the name of the NetworkInfo.State value. With no connected network, no HTTP
            // request is made.
            if (info != null && info.getState().toString().equals("CONNECTED")) {
                int statusCode = 0;
                // Build the ping URL from the host URL and the ping path
                String pingURL = String.format("%s/%s", LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext().getHostUrl(), REACHABLITY_URL_PATH);
                HttpGet httpGet = new HttpGet(pingURL);
                HttpParams httpParameters = new BasicHttpParams();
                // Set the timeout in milliseconds until a connection is established.
                int timeoutConnection = 5000;
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                // Set the default socket timeout (SO_TIMEOUT)
                // in milliseconds which is the timeout for waiting for data.
                int timeoutSocket = 8000;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                // A new client is built for each check with these timeouts, so no connection state
                // carries over between rounds.
                DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                HttpResponse response = httpClient.execute(httpGet);
                Log.d(TAG, "RESPONSE RETURNED-" + response.toString());

                statusCode = response.getStatusLine().getStatusCode();
                // return on status code
                return statusCode == 200;
            }

            return false;

        } catch (Exception e) {
            // Timeouts, unknown hosts and any other exception, including one from reading the
            // application config, are logged and count as unreachable.
            Log.d(TAG, "Reachability Thread Exception Occurred", e);

        }

        return false;
    }

    /**
     * Has effect only if called before start.
     */
    public void setReachabilityEnabled(boolean reachabilityEnabled) {
        this.reachabilityEnabled = reachabilityEnabled;
    }
}
