/*
 * Calls UtilsModule's gc and its camera probe directly, with no activity; on Robolectric's default
 * device the probe reports camera support.
 */
package com.elravan.mb.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The utils module as the JavaScript calls it. */
@RunWith(RobolectricTestRunner.class)
public class UtilsModuleTest {

    @Test
    public void gcAndCameraProbe() {
        UtilsModule module = new UtilsModule();
        module.gc();
        assertTrue(module.isCameraSupported());
    }
}
