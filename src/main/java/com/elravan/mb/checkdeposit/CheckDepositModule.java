/*
 * Exposes check capture to JavaScript as a Kroll module with three methods: a camera support
 * check, a capture-and-process call, and a way to stop an open capture screen. imageCapture does
 * its work on a new thread that runs ImageCaptureController, waits for its Result, and, when an
 * image file came back, passes it to ImageProcessingController and waits again. Outcomes reach
 * JavaScript through the callbacks in the args dictionary: error, cancel, or processing followed
 * by success or error. The captureController field is shared between that thread and forceStop,
 * which uses it to close the capture screen while the thread waits.
 */
package com.elravan.mb.checkdeposit;

import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.elravan.mb.checkdeposit.capture.ImageCaptureController;
import com.elravan.mb.checkdeposit.processing.ImageProcessingController;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiBlob;

@Kroll.module
public class CheckDepositModule extends KrollModule {

    private static final String LOG_TAG = CheckDepositModule.class.getSimpleName();
    private ImageCaptureController captureController = null;

    @Kroll.onAppCreate
    public static void onAppCreate(TiApplication app) {}

    @Kroll.method
    public boolean isDeviceSupported() {
        PackageManager pm = TiApplication.getInstance().getPackageManager();
        boolean hasCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        boolean hasAutoFocus = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        boolean hasFrontFacingCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        int numberOfCameras = Camera.getNumberOfCameras();
        // A device qualifies only with both a camera and autofocus; for example, a device whose
        // single camera faces the front has hasFrontFacingCamera true and numberOfCameras 1, so it
        // is rejected below even if both features are reported.
        boolean supported = hasCamera && hasAutoFocus;
        if(hasFrontFacingCamera && numberOfCameras == 1) {
            // we have a front-facing camera and no back-facing one, so it's not supported
            supported = false;
        }
        Log.d(LOG_TAG, "hasCamera=" + hasCamera + ", hasAutoFocus=" + hasAutoFocus + ", hasFrontFacingCamera=" + hasFrontFacingCamera + ", numberOfCameras=" + numberOfCameras + ", supported=" + supported);
        return supported;
    }

    @Kroll.method
    public void imageCapture(final KrollDict args) {
        Log.i(LOG_TAG, "inside imageCapture");        
        // Both phases wait in waitForResult, so the waits happen on this new thread instead of the
        // thread that called imageCapture, which returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final KrollFunction processingCallback = (KrollFunction) args.get("processing");
                final KrollFunction cancelCallback = (KrollFunction) args.get("cancel");
                final KrollFunction successCallback = (KrollFunction) args.get("success");
                final KrollFunction errorCallback = (KrollFunction) args.get("error");
                // The width, compression, color and showInfoOverlayByDefault entries must be
                // present with the types cast to here, since unboxing a missing or mismatched
                // value throws on this thread; compression arrives as a Double and is narrowed to
                // float.
                final int width = (int) (Integer) args.get("width");
                final float compression = (float) (double) ((Double) args.get("compression"));
                final boolean color = (boolean) (Boolean) args.get("color");
                final boolean showInfoOverlayByDefault = (boolean) (Boolean) args.get("showInfoOverlayByDefault");
                final String textData = (String) args.get("textData");
                // Each call replaces the stored controller, so forceStop acts on the most recent
                // capture.
                captureController = new ImageCaptureController(textData, width, showInfoOverlayByDefault);
                captureController.start();
                ImageCaptureController.Result captureResult = captureController.waitForResult();
                if (captureResult.error != null) {
                    errorCallback.callAsync(getKrollObject(), new Object[] { captureResult.error } );
                } else if (captureResult.imageFile == null) {
                    // A Result with neither an error nor a file is how the controller reports a
                    // plain cancel.
                    cancelCallback.callAsync(getKrollObject(), new Object[] { });
                } else {
                    // Call the callback passed into the API to indicate that image
                    // processing has started
                    processingCallback.callAsync(getKrollObject(), new Object[] { } );

                    // Process and return a meaningful error when possible
                    ImageProcessingController processingController =
                        new ImageProcessingController(captureResult.imageFile, width, compression, color);
                    processingController.start();
                    ImageProcessingController.Result processingResult = processingController.waitForResult();
                    if (processingResult.error != null) {
                        errorCallback.callAsync(getKrollObject(), new Object[] { processingResult.error } );
                    } else {
                        // Success passes two blobs in this order: the processed image, then the
                        // thumbnail.
                        successCallback.callAsync(getKrollObject(), new Object[] { 
                            TiBlob.blobFromData(processingResult.processedImage),
                            TiBlob.blobFromData(processingResult.thumbnailImage)
                        });
                    }
                }
            }
        }).start();
    }

    @Kroll.method
    public void forceStop() {
        if (this.captureController != null) {
            this.captureController.forceStop();
        }
    }

}
