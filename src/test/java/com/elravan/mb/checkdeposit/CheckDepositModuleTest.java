/*
 * Drives the check deposit flow the way the JavaScript does. imageCapture starts the capture
 * activity for result from the root activity. The test then builds that activity itself, fires its
 * surface callbacks, taps its buttons and hands its result back to root, after which the module
 * uses the bound processing service and answers through the JS callbacks. Every callback is queued
 * as its name followed by its arguments, and next() takes them in order while running the main
 * looper.
 */
package com.elravan.mb.checkdeposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.elravan.mb.android.mb_BMOH071025661.Bmo_harris_071025661Activity;
import com.elravan.mb.checkdeposit.capture.ImageCaptureActivity;
import com.elravan.mb.checkdeposit.processing.ImageProcessorService;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollObject;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiBlob;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/** The check deposit module as the JavaScript calls it: capture activity, then processing service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckDepositModuleTest {
    /**
     * Callbacks write to this queue from any thread, and next() drains it with short blocking
     * polls.
     */
    private final LinkedBlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
    private final CheckDepositModule module = new CheckDepositModule();
    private TiApplication app;
    private Activity root;
    private ActivityController<ImageCaptureActivity> capture;
    /**
     * This is the intent the module started from root, and returnCaptureResult returns the
     * capture's result against it.
     */
    private ShadowActivity.IntentForResult captureRequest;

    @Before
    public void startApp() {
        app = TiApplication.getInstance();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back camera is registered at index 0 before anything asks for cameras;
        // deviceSupportNeedsAnAutofocusBackCamera replaces it with a front one.
        ShadowCamera.addCameraInfo(0, back);
        root = Robolectric.buildActivity(Bmo_harris_071025661Activity.class).setup().get();
        // Android's part: the processing service the module binds
        ImageProcessorService service = Robolectric.buildService(ImageProcessorService.class).create().get();
        // Without this, the module's bindService would find no binder. Registering the built
        // service's onBind result connects the module to a real service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ImageProcessorService.class), service.onBind(null));
    }

    @After
    public void closeCapture() {
        if (capture != null) {
            // Takes the capture activity through its remaining lifecycle so that no test leaves it
            // running.
            capture.pause().stop().destroy();
        }
    }

    @Test
    public void deviceSupportNeedsAnAutofocusBackCamera() {
        PackageManager pm = app.getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        assertTrue(module.isDeviceSupported());

        // Adding the front-camera feature and replacing the only camera with a front-facing one
        // turns support off, so a back camera is required beside the features.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, front);
        assertFalse(module.isDeviceSupported());
    }

    @Test
    public void acceptedPictureComesBackAsJpegAndThumbnail() throws Exception {
        startCapture(800);
        // the overlay's text, left uncoloured by the screen, reads light on its dark band
        TextView overlay = capture.get().findViewById(1005);
        assertEquals("Align the cheque", overlay.getText().toString());
        assertTrue(Color.luminance(overlay.getCurrentTextColor()) > 0.5);
        // Hands the activity a 1600x1200 JPEG as if the camera had taken it, and then accepts it.
        capture.get().confirmImage(jpeg(1600, 1200));
        click("Accept_Button");
        returnCaptureResult();

        assertEquals("processing", next()[0]);
        Object[] success = next();
        assertEquals("success", success[0]);
        Bitmap image = decodeJpeg((TiBlob) success[1]);
        Bitmap thumbnail = decodeJpeg((TiBlob) success[2]);
        // Width 800 was asked for, so the 1600x1200 picture is scaled by half to 800x600, keeping
        // its 4:3 shape.
        assertEquals(800, image.getWidth());
        assertEquals(600, image.getHeight());
        int displayWidth = app.getResources().getDisplayMetrics().widthPixels;
        // The thumbnail is half the display width rounded up, so 1080 gives 540 and 1081 gives
        // 541.
        assertEquals((displayWidth + 1) / 2, thumbnail.getWidth());
    }

    @Test
    public void pictureThatCannotBeProcessedEndsInError() throws Exception {
        startCapture(800);
        // Three bytes are not a decodable image, so processing still starts but ends in the error
        // callback.
        capture.get().confirmImage(new byte[] {1, 2, 3});
        click("Accept_Button");
        returnCaptureResult();

        assertEquals("processing", next()[0]);
        Object[] error = next();
        assertEquals("error", error[0]);
        assertEquals("Error processing images", error[1]);
    }

    @Test
    public void cameraDisabledByPolicyIsAnError() throws Exception {
        ComponentName admin = new ComponentName(app, "com.example.Admin");
        DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(policy).setActiveAdmin(admin);
        // With the camera disabled by an active admin, the capture screen finishes on its own and
        // no tap is needed.
        policy.setCameraDisabled(admin, true);
        startCapture(800);
        returnCaptureResult();

        // No processing callback comes first here; the first call is the error, carrying code 1712
        // as a string.
        Object[] error = next();
        assertEquals("error", error[0]);
        assertEquals("1712", error[1]);
    }

    @Test
    public void cancelButtonCancels() throws Exception {
        startCapture(800);
        click("Cancel_Button");
        returnCaptureResult();

        assertEquals("cancel", next()[0]);
        assertTrue(app.getSharedPreferences("titanium", Context.MODE_PRIVATE).getBoolean("canceledViaBtn", false));
    }

    @Test
    public void forceStopEndsTheCaptureAsCancelled() throws Exception {
        startCapture(800);
        module.forceStop();
        // forceStop finishes the capture activity at once, before any looper idling, and the
        // result still reaches JavaScript as cancel.
        assertTrue(capture.get().isFinishing());
        returnCaptureResult();

        assertEquals("cancel", next()[0]);
    }

    /** imageCapture as the JavaScript calls it; then Android starts the capture screen and its surface. */
    private void startCapture(int width) throws Exception {
        KrollDict args = new KrollDict();
        for (String name : new String[] {"processing", "cancel", "success", "error"}) {
            args.put(name, callback(name));
        }
        args.put("width", width);
        args.put("compression", 0.25);
        args.put("color", true);
        args.put("showInfoOverlayByDefault", false);
        // textData is a JSON string, and its overlayText is the overlay text checked in
        // acceptedPictureComesBackAsJpegAndThumbnail.
        args.put("textData", "{\"overlayText\":\"Align the cheque\",\"autoFocusError\":"
                + "{\"title\":\"Focus\",\"message\":\"Could not focus\",\"button\":\"OK\"}}");
        module.imageCapture(args);

        long end = System.currentTimeMillis() + 10000;
        // The module may start the activity after imageCapture returns, so this polls for the
        // started intent for up to ten seconds.
        while ((captureRequest = shadowOf(root).getNextStartedActivityForResult()) == null) {
            assertTrue("capture not started", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        assertEquals(ImageCaptureActivity.class.getName(), captureRequest.intent.getComponent().getClassName());
        // Robolectric only records started activities, so the capture activity is built and set up
        // here from the recorded intent.
        capture = Robolectric.buildActivity(ImageCaptureActivity.class, captureRequest.intent).setup();
        SurfaceView camera = capture.get().findViewById(1003);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(camera).getFakeSurfaceHolder();
        // The fake holder never creates a surface by itself. Calling surfaceCreated on each
        // registered callback lets the capture screen go on as if the camera preview were ready.
        for (SurfaceHolder.Callback surfaceCallback : holder.getCallbacks()) {
            surfaceCallback.surfaceCreated(holder);
        }
    }

    private void click(String buttonName) throws Exception {
        // Buttons are looked up by resource name in the app's package; an unknown name gives id 0,
        // and findViewById then returns null.
        int id = app.getResources().getIdentifier(buttonName, "id", app.getPackageName());
        capture.get().findViewById(id).performClick();
    }

    /** Waits for the capture screen to finish and hands its result to the activity that launched it. */
    private void returnCaptureResult() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!capture.get().isFinishing()) {
            assertTrue("capture not finished", System.currentTimeMillis() < end);
            // Work that the activity posts to the main thread runs only when the looper is idled,
            // so each wait step idles it.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ShadowActivity finished = shadowOf(capture.get());
        // Robolectric does not pass results between activities, so this delivers the capture's
        // result code and intent to root, from where they reach the module.
        shadowOf(root).receiveResult(captureRequest.intent, finished.getResultCode(), finished.getResultIntent());
    }

    private Object[] next() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Object[] call;
        // Each 10 ms poll that finds nothing idles the main looper so that callbacks posted there
        // can run; after ten seconds the test fails.
        while ((call = calls.poll(10, TimeUnit.MILLISECONDS)) == null) {
            assertTrue("no callback", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return call;
    }

    private KrollFunction callback(final String name) {
        return new KrollFunction() {
            @SuppressWarnings("rawtypes")
            @Override
            public Object call(KrollObject krollObject, HashMap args) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void callAsync(KrollObject krollObject, Object[] args) {
                // The callback's name goes first, so success called with an image and a thumbnail
                // becomes ["success", image, thumbnail].
                Object[] call = new Object[args.length + 1];
                call[0] = name;
                System.arraycopy(args, 0, call, 1, args.length);
                calls.add(call);
            }
        };
    }

    private static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressing a solid-colour bitmap at quality 90 gives a real JPEG, which the NATIVE
        // graphics mode can decode.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static Bitmap decodeJpeg(TiBlob blob) {
        byte[] bytes = blob.getBytes();
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the blob must hold JPEG bytes rather
        // than raw pixels.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
