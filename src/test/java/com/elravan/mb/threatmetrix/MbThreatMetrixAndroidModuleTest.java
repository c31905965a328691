/*
 * Calls the profiling module as the JavaScript does and reads back its status strings. doProfile
 * answers THM_OK at once and leaves getProfileStatus at THM_NotYet until the main looper is idled;
 * a cancel before that idle ends as THM_Interrupted_Error. Each test builds the main activity
 * itself, because without one doProfile answers THM_Internal_Error.
 */
package com.elravan.mb.threatmetrix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elravan.mb.android.mb_BMOH071025661.Bmo_harris_071025661Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ThreatMetrix device profiling as the JavaScript calls it. */
@RunWith(RobolectricTestRunner.class)
public class MbThreatMetrixAndroidModuleTest {
    /**
     * A new module for each test, since JUnit creates a new test instance for every test method.
     */
    private final MbThreatMetrixAndroidModule module = new MbThreatMetrixAndroidModule();

    @Test
    public void profileCompletesOk() {
        Robolectric.buildActivity(Bmo_harris_071025661Activity.class).setup();
        assertEquals("THM_OK", module.doProfile("org-1", "session-1", null, "THM_OPTION_ALL_ASYNC", "muid-7"));
        assertEquals("THM_NotYet", module.getProfileStatus());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("THM_OK", module.getProfileStatus());
    }

    @Test
    public void cancelStopsARunningProfile() {
        Robolectric.buildActivity(Bmo_harris_071025661Activity.class).setup();
        // A proxy host, the lean option and a null last argument also start normally.
        assertEquals("THM_OK", module.doProfile("org-1", "session-2", "proxy.example", "THM_OPTION_LEAN_ASYNC", null));
        module.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("THM_Interrupted_Error", module.getProfileStatus());
    }

    @Test
    public void profileNeedsAnActivityAndALevel() {
        assertEquals("THM_Internal_Error", module.doProfile("org-1", "session-3", null, "THM_OPTION_ALL_ASYNC", null));
        Robolectric.buildActivity(Bmo_harris_071025661Activity.class).setup();
        // Even with an activity present, a null option level is refused with the same internal
        // error.
        assertEquals("THM_Internal_Error", module.doProfile("org-1", "session-3", null, null, null));
    }
}
