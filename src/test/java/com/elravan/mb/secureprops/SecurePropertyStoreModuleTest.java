package com.elravan.mb.secureprops;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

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
        SecurePropertyStoreModule module = new SecurePropertyStoreModule();
        assertNull(module.setProperty("pin", "1234"));

        GetPropertyResultProxy result = new SecurePropertyStoreModule().getProperty("pin");
        assertFalse(result.isErrorResult());
        assertEquals("1234", result.getPropertyValue());
        assertArrayEquals(new Object[] {"pin"}, module.getKeys());
    }
}
