package com.elravan.mb.secureprops;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SecurePropertyStoreModuleTest.HostApp.class)
public class SecurePropertyStoreModuleTest {
    public static class HostApp extends TiApplication {
    }

    @Test
    public void propertiesRoundTripThroughTheModule() {
        // Android signs every installed app; the store derives its key from that signature.
        TiApplication app = TiApplication.getInstance();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0a1b2c3d")};
        SecurePropertyStoreModule module = new SecurePropertyStoreModule();
        assertNull(module.setProperty("pin", "1234"));

        GetPropertyResultProxy result = new SecurePropertyStoreModule().getProperty("pin");
        assertFalse(result.isErrorResult());
        assertEquals("1234", result.getPropertyValue());
        assertArrayEquals(new Object[] {"pin"}, module.getKeys());
    }
}
