/*
 * Removes the capture activity from the package manager and turns on activity checking, so that
 * starting it fails with ActivityNotFoundException. It then calls startScanSession through
 * WalletJobTest's call helper and reads the reply the JavaScript would get.
 */
package com.lorvolor.android.core.exception;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import androidhost.Program;

import com.elravan.lorvolor.operation.token.TokenCaptureActivity;
import com.mf.lorvolor.sdk.WalletJobTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LorvolorExceptionTest extends WalletJobTest {

    /**
     * When the capture activity cannot start, the scan session fails with an exception that names no
     * code: the JavaScript gets the general 9000 with that exception's message.
     */
    @Test
    public void exceptionWithoutCodeReachesTheJavaScriptAsGeneralError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities(true), startActivity throws when no activity matches instead of
        // only recording the intent.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, TokenCaptureActivity.class));
        Program.Reply reply = call(wallet::startScanSession, "title", "Scan to pay");
        assertEquals("onFailure", reply.callback);
        // The reply's values are typed by the caller; the status code is read back as an Integer.
        assertEquals(9000, (int) reply.<Integer>get("statusCode"));
        assertEquals("Error capturing image: ActivityNotFoundException", reply.get("statusMessage"));
    }
}
