/*
 * Checks the secure property store across module instances. Values written by one
 * SecurePropertyStoreModule are read by a later one from sstore.mbf in the app's files directory,
 * and that file never holds them in plain text. A changed ud.mbf makes the store unreadable, and a
 * special property switches on failures for testing. setProperty returns null on success and an
 * object with getText on failure.
 */
package com.elravan.mb.secureprops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.appcelerator.titanium.TiApplication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The secure property store as the JavaScript calls it. */
@RunWith(RobolectricTestRunner.class)
public class SecurepropsModuleTest {
    private TiApplication app;

    @Before
    public void signApp() {
        // Android signs every installed app; the store's key is derived from that signature.
        app = TiApplication.getInstance();
        // This is set in @Before, so every module in a test derives its key from the same
        // signature.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("30820122300d06092a")};
    }

    @Test
    public void propertiesAreKeptEncryptedAcrossModules() throws Exception {
        SecurePropertyStoreModule module = new SecurePropertyStoreModule();
        assertNull(module.setProperty("username", "alice"));
        assertNull(module.setProperty("muid", "M-4711"));

        SecurePropertyStoreModule later = new SecurePropertyStoreModule();
        GetPropertyResultProxy result = later.getProperty("username");
        assertFalse(result.isErrorResult());
        assertEquals("alice", result.getPropertyValue());
        // A key that was never set is not an error; the result just holds a null value.
        assertNull(later.getProperty("missing").getPropertyValue());
        assertEquals(new HashSet<Object>(Arrays.asList("username", "muid")), new HashSet<Object>(Arrays.asList(later.getKeys())));

        // ISO_8859_1 maps every byte to one char, so the whole file can be searched for the plain
        // value.
        String stored = new String(Files.readAllBytes(new File(app.getFilesDir(), "sstore.mbf").toPath()), StandardCharsets.ISO_8859_1);
        assertFalse(stored.contains("alice"));
    }

    @Test
    public void storeIsRefusedUnderAnotherKey() throws Exception {
        assertNull(new SecurePropertyStoreModule().setProperty("username", "alice"));
        // another device's unique data gives another key
        FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "ud.mbf"));
        out.write(new byte[128]);
        out.close();

        // A new module reading with the changed data cannot open the store: the result is an error
        // with no value, and getKeys gives null.
        SecurePropertyStoreModule module = new SecurePropertyStoreModule();
        GetPropertyResultProxy result = module.getProperty("username");
        assertTrue(result.isErrorResult());
        assertNull(result.getPropertyValue());
        assertNotNull(result.getError());
        assertNull(module.getKeys());
    }

    @Test
    public void errorConditionTestingFailsReadsAndWrites() {
        SecurePropertyStoreModule module = new SecurePropertyStoreModule();
        // Writing the flag itself succeeds; from then on, writes fail with the message below and
        // reads return error results.
        assertNull(module.setProperty("com.elravan.mb.test_error_conditions", "TRUE"));
        assertEquals("setProperty failure due to error condition testing enabled",
                module.setProperty("username", "alice").getText());
        assertTrue(module.getProperty("username").isErrorResult());

        // Setting the flag to "false" is still accepted, and it turns the failures off.
        assertNull(module.setProperty("com.elravan.mb.test_error_conditions", "false"));
        assertNull(module.setProperty("username", "alice"));
        assertEquals("alice", module.getProperty("username").getPropertyValue());
        // Only username is listed, because the flag property is not counted among the keys.
        assertEquals(1, module.getKeys().length);
    }
}
