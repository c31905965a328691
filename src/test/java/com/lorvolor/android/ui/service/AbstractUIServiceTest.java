/*
 * Checks how UserLogoutService, created through Robolectric's service controller, cleans up on
 * destroy while logouts are still running. logOutAcrossDestroy replaces the AsyncTask executor
 * with a list, so the background work waits until after controller.destroy(); each piece is then
 * run and the main looper idled to deliver its result. assertCleanedUp proves the cleanup by
 * calling logout again and expecting the listener-not-found client exception.
 */
package com.lorvolor.android.ui.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.security.IUserLogoutListener;
import com.lorvolor.android.ui.service.security.UserLogoutService;
import com.mf.lorvolor.sdk.WalletJobTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** When a UI service's onDestroy releases its facade and listener, seen through the logout service. */
public class AbstractUIServiceTest extends WalletJobTest {
    /**
     * Errors the listener received, in delivery order; a logout without a session ends in a 401
     * error here.
     */
    private final List<LorvolorException> errors = new ArrayList<>();
    private ServiceController<UserLogoutService> controller;
    private UserLogoutService service;

    /** The service as Android creates it, after the program has set the host context. */
    @Before
    public void createService() {
        // Only create() runs, so the service is live and each test decides when destroy happens.
        controller = Robolectric.buildService(UserLogoutService.class).create();
        service = controller.get();
    }

    @Test
    public void destroyWhileLoggingOutCleansUpAfterTheResultIsDelivered() {
        logOutAcrossDestroy(1);
        // The logout still reached the server (no session there: 401) and its result the listener.
        assertEquals(401, (int) errors.get(0).getStatusCode());
        assertCleanedUp();
    }

    @Test
    public void destroyWhileTwoLogoutsRunWaitsForTheLast() {
        logOutAcrossDestroy(2);
        // Both logouts reached the server and their listener before the cleanup.
        assertEquals(2, errors.size());
        assertCleanedUp();
    }

    @Test
    public void destroyWhenIdleCleansUpAtOnce() {
        // With no logout running, destroy must clean up at once.
        service.setLogoutListener(listener());
        controller.destroy();
        assertCleanedUp();
    }

    /** Starts the logouts, destroys the service, then lets each logout run and deliver in turn. */
    private void logOutAcrossDestroy(int logouts) {
        List<Runnable> background = new ArrayList<>();
        // Every AsyncTask's background runnable is added to the list instead of running, so none
        // starts before destroy.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        service.setLogoutListener(listener());
        for (int i = 0; i < logouts; i++) {
            service.logout();
        }
        controller.destroy();
        // Running each one and then idling delivers its result before the next starts; cleanup
        // must wait for the last delivery, which the two-logout test checks by counting two
        // errors.
        for (Runnable logout : background) {
            logout.run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** After doCleanup the listener is gone, so a new logout is refused before it starts. */
    private void assertCleanedUp() {
        try {
            // If logout returns, the listener survived; only LorvolorClientException is caught, so
            // that AssertionError is not swallowed.
            service.logout();
            throw new AssertionError("the listener survived onDestroy");
        } catch (LorvolorClientException e) {
            assertEquals(LorvolorClientException.LISTENER_NOT_FOUND, e.getStatusCode());
        }
    }

    private IUserLogoutListener listener() {
        return new IUserLogoutListener() {
            @Override
            public void onLogoutSuccess() {
            }

            @Override
            public void onLogoutError(LorvolorException lorvolorException) {
                errors.add(lorvolorException);
            }
        };
    }
}
