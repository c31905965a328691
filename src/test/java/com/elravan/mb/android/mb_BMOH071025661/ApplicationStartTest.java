/*
 * Checks that the app boots from its manifest under Robolectric. The Titanium application must be
 * the app's own class, and the V8 runtime must register its external modules and the CommonJS
 * subset. The module info list must agree with both, each native module must log its onAppCreate,
 * and the host's launch must give the launcher activity as the current one.
 */
package com.elravan.mb.android.mb_BMOH071025661;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidhost.AndroidHost;

import java.util.HashSet;
import java.util.Set;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
    @Test
    public void appStartsFromItsManifest() throws Exception {
        TiApplication app = TiApplication.getInstance();
        assertTrue(app instanceof Bmo_harris_071025661Application);
        assertEquals("com.elravan.mb.android.mb_BMOH071025661", app.getPackageName());

        V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
        // There are 13 external modules in all, and five of them are the CommonJS modules named
        // below.
        assertEquals(13, runtime.getExternalModules().size());
        assertEquals(Set.of("com.elravan.mb.rsa.v33", "com.elravan.mb.cca", "com.elravan.mb.threatmetrix",
                "com.elravan.mb.walkthrough", "com.elravan.mb.syvitra"), V8Runtime.getExternalCommonJsModules().keySet());
        Set<String> modules = new HashSet<>();
        Set<String> jsModules = new HashSet<>();
        for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList()) {
            modules.add(info.id);
            if (info.isJSModule()) {
                jsModules.add(info.id);
            }
        }
        // Registration and module info must name the same ids, and the JS-flagged entries must be
        // exactly the CommonJS ones.
        assertEquals(runtime.getExternalModules().keySet(), modules);
        assertEquals(V8Runtime.getExternalCommonJsModules().keySet(), jsModules);

        for (String tag : new String[] {"LorvolorAndroidWrapperModule", "AndroidRsaModule", "MfaModule",
                "MbThreatMetrixAndroidModule", "WalkthroughAndroidModule", "CardlessCashAccessAndroidModule"}) {
            // The tag is the failure message, so it names the module whose onAppCreate did not
            // log.
            assertTrue(tag, ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals("inside onAppCreate")));
        }

        Activity launcher = AndroidHost.launch();
        assertTrue(launcher instanceof Bmo_harris_071025661Activity);
        // The launched activity must also be the one the application reports as current.
        assertSame(launcher, app.getCurrentActivity());
    }
}
