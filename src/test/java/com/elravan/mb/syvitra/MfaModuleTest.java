/*
 * Robolectric tests that drive MfaModule and its MFAView the way the page script does. startApp
 * runs before each test and leaves a started activity. Most tests then mark a FrameLayout with the
 * content description "SYVITRA_BRIDGE_MAIN_VIEW", call initMFA and idle the main looper before
 * asserting. Bridge requests reach the module as JSON through the "SyvitraJS" interface's exec,
 * and server answers go straight to its handler through answer(). Script callbacks made by
 * callback() record into the shared calls list, and one test points the login URL property at a
 * local WalletServer.
 */
package com.elravan.mb.syvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.elravan.mb.android.mb_BMOH071025661.Bmo_harris_071025661Activity;
import com.syvitra.UpgradeConfig;
import com.syvitra.android.mobilefw.mfa.MFAScriptHandler;
import com.syvitra.android.mobilefw.mfa.MFAView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollObject;
import org.appcelerator.titanium.TiApplication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import walletserver.WalletServer;

/**
 * The MFA module and its view as the JavaScript uses them, up to where the web package (webpkg.zip,
 * not in this tree) would take over.
 */
@RunWith(RobolectricTestRunner.class)
public class MfaModuleTest {
    /**
     * Filled in call order by the KrollFunctions from callback(); JUnit makes a new instance per
     * test, so it starts empty.
     */
    private final List<String> calls = new ArrayList<>();
    private ActivityController<Bmo_harris_071025661Activity> app;
    private Activity activity;

    @Before
    public void startApp() {
        // setup() takes the activity through create, start and resume so it can host views and
        // fragments; the controller is kept for recreate() in the rotation test.
        app = Robolectric.buildActivity(Bmo_harris_071025661Activity.class).setup();
        activity = app.get();
    }

    @Test
    public void initMfaPutsTheMfaViewInTheMarkedContainer() {
        FrameLayout container = new FrameLayout(activity);
        // initMFA places its view by this content description; here the marked container is nested
        // one level below the content root.
        container.setContentDescription("SYVITRA_BRIDGE_MAIN_VIEW");
        FrameLayout window = new FrameLayout(activity);
        window.addView(container);
        activity.setContentView(window);

        String answer = new MfaModule().initMFA();
        // Runs the work queued on the main looper, so anything initMFA posts has happened before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("activity is (" + activity + ")", answer);
        assertEquals(1, container.getChildCount());
        MFAView mfaView = (MFAView) container.getChildAt(0);
        assertTrue(mfaView.getChildAt(0) instanceof WebView);
        // without the web package, initialisation stops there
        boolean initFailed = false;
        // Any MfaModule log line starting with "in onInitFailure" counts, and |= keeps the flag
        // once set.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MfaModule")) {
            initFailed |= item.msg.startsWith("in onInitFailure");
        }
        assertTrue(initFailed);
    }

    @Test
    public void signOnAnswersThatStopShowTheirMessage() {
        MfaModule module = new MfaModule();
        module.initMFA();
        // the sign-in server's answers, as MFAPINAuthLogin hands them to the module's handler
        answer(module, "{\"error\": {\"details\": \"Wrong password\"}}");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        answer(module, "{\"deviceInfo\": {\"status\": \"PENDING\"}}");
        assertEquals("Please register your device", ShadowToast.getTextOfLatestToast());
        answer(module, "{\"Error\": {\"details\": \"Account locked\"}}");
        assertEquals("Account locked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOnRunsAgainstTheSignInStandIn() throws Exception {
        WalletServer server = new WalletServer();
        // start(0) lets the server pick a free port and returns it; the property set below sends
        // the module's sign-in to this local server.
        String url = "http://127.0.0.1:" + server.start(0) + "/services/srest/client/v1.0/user/authenticate/access_token";
        try {
            TiApplication.getInstance().getAppProperties().setString("mb.mfa.login.url", url);
            // the web package as an earlier start leaves it extracted
            File index = new File(activity.getFilesDir(), "webpkg/index.html");
            index.getParentFile().mkdirs();
            Files.write(index.toPath(), "<html></html>".getBytes());
            FrameLayout container = new FrameLayout(activity);
            container.setContentDescription("SYVITRA_BRIDGE_MAIN_VIEW");
            activity.setContentView(container);

            new MfaModule().initMFA();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowWebView web = shadowOf((WebView) ((MFAView) container.getChildAt(0)).getChildAt(0));
            MFAScriptHandler page = (MFAScriptHandler) web.getJavascriptInterface("SyvitraJS");
            // Reporting the framework as initialized is what starts the sign-on request.
            page.exec("{\"object\": \"MFABridgeInterfaces\", \"method\": \"isFrameworkInitialized\", \"status\": \"success\"}", "", UpgradeConfig.upgradeBaseUrl);
            // The server answers from another thread, so this polls for up to 10 seconds, idling
            // the looper and sleeping 20 ms per pass, until the last loaded URL is the
            // setAuthorizationInfo call.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                    && !web.getLastLoadedUrl().startsWith("javascript:YDL.bridgeAPI.setAuthorizationInfo"); Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the token pair is the one the stand-in issued for this request
            assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().matches(
                    "javascript:YDL\\.bridgeAPI\\.setAuthorizationInfo\\('.*\"token\":\"[0-9a-f-]{36}\".*"));

            // Confirming that authorization is set makes the module ask the page to load a view.
            page.exec("{\"object\": \"MFABridgeInterfaces\", \"method\": \"onAuthSet\", \"status\": \"success\"}", "", UpgradeConfig.upgradeBaseUrl);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(web.getLastLoadedUrl().startsWith("javascript:YDL.bridgeAPI.loadView("));
            // the view the module asks for
            assertTrue(web.getLastLoadedUrl().contains("\"viewName\":\"accountsSummary\""));
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void datePickerOutlivesARotation() {
        FrameLayout container = new FrameLayout(activity);
        container.setContentDescription("SYVITRA_BRIDGE_MAIN_VIEW");
        activity.setContentView(container);
        new MfaModule().initMFA();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) ((MFAView) container.getChildAt(0)).getChildAt(0);
        MFAScriptHandler page = (MFAScriptHandler) shadowOf(web).getJavascriptInterface("SyvitraJS");
        // Asks for the date picker, which then shows as the fragment tagged "DatePicker".
        page.exec("{\"object\": \"MFAUIUtils\", \"method\": \"showDate\", \"date\": \"0\"}", "", UpgradeConfig.upgradeBaseUrl);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("DatePicker");
        assertTrue(picker.getDialog().isShowing());

        // recreate() destroys and rebuilds the activity as a rotation does; assertSame checks that
        // the retained picker fragment is kept and that its dialog is shown again.
        app.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(picker, app.get().getFragmentManager().findFragmentByTag("DatePicker"));
        assertTrue(picker.getDialog().isShowing());
    }

    /**
     * Only "data" is set on the message; idling delivers it to the module's handler on the main
     * thread.
     */
    private static void answer(MfaModule module, String data) {
        Message answer = module.handler.obtainMessage();
        answer.getData().putString("data", data);
        answer.sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void viewHostsTheMfaWebViewAndReportsTouches() {
        ExampleProxy proxy = new ExampleProxy();
        KrollDict auth = new KrollDict();
        auth.put("accesstoken", "token-1");
        auth.put("accessTokenSecret", "secret-1");
        auth.put("accessTokenLiveTime", "3600");
        // The creation dict hands the proxy its access token, secret and lifetime.
        proxy.handleCreationDict(auth);

        MFAView mfaView = (MFAView) proxy.getOrCreateView().getNativeView();
        WebView web = (WebView) mfaView.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // a touch before the script has handed its callbacks reports nothing
        shadowOf(web).getOnTouchListener().onTouch(web, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        KrollDict callbacks = new KrollDict();
        for (String name : new String[] {"error", "hideActivityIndicator", "navigateToAccounts", "resetTimeout"}) {
            callbacks.put(name, callback(name));
        }
        proxy.addCallback(callbacks);

        shadowOf(web).getOnTouchListener().onTouch(web, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // "{}" is the empty argument map, so resetTimeout ran once with no arguments and no other
        // callback ran.
        assertEquals("[resetTimeout {}]", calls.toString());
    }

    private KrollFunction callback(final String name) {
        return new KrollFunction() {
            // Raw types are suppressed because call takes a raw HashMap.
            @SuppressWarnings("rawtypes")
            @Override
            public Object call(KrollObject krollObject, HashMap args) {
                calls.add(name + " " + args);
                return null;
            }

            @Override
            public void callAsync(KrollObject krollObject, Object[] args) {
                // Throwing makes any asynchronous call fail the test instead of passing unnoticed.
                throw new UnsupportedOperationException();
            }
        };
    }
}
