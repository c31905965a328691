/*
 * Launches ImageCaptureActivity for a result from the current Titanium activity and turns the
 * outcome into a Result that another thread collects. start() passes textData, minWidth and
 * showInfoOverlayByDefault as intent extras and registers a handler that stores a Result in the
 * shared reference; waitForResult returns that reference's value. A Result holds an encrypted
 * image file on success, an error message on failure, or neither when the user cancels. forceStop
 * closes the activity through its static instance field.
 */
package com.elravan.mb.checkdeposit.capture;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.elravan.mb.checkdeposit.util.BlockingObjectReference;
import com.elravan.mb.checkdeposit.util.EncryptedTempData;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.util.TiActivityResultHandler;
import org.appcelerator.titanium.util.TiActivitySupport;

public class ImageCaptureController {
    private static final String LOG_TAG = ImageCaptureController.class.getSimpleName();
    private final BlockingObjectReference<Result> result = new BlockingObjectReference<Result>();
    private String textData;
    private int minWidth;
    private boolean showInfoOverlayByDefault;

    public ImageCaptureController(String textData, int width, boolean showInfoOverlayByDefault) {
        this.textData = textData;
        this.minWidth = width;
        this.showInfoOverlayByDefault = showInfoOverlayByDefault;
    }

    public void start() {
        Activity activity = TiApplication.getInstance().getCurrentActivity();
        // The current activity must implement TiActivitySupport; any other activity makes this
        // cast throw ClassCastException.
        TiActivitySupport activitySupport = (TiActivitySupport) activity;

        Intent intent = new Intent(activity, ImageCaptureActivity.class);
        intent.putExtra("textData", textData);
        intent.putExtra("minWidth", minWidth);
        intent.putExtra("showInfoOverlayByDefault", showInfoOverlayByDefault);

        Log.v(LOG_TAG, "starting activity");
        activitySupport.launchActivityForResult(intent, 1337, new TiActivityResultHandler() {

            @Override
            public void onResult(Activity activity, int requestCode, int resultCode, Intent intent) {
                // RESULT_CANCELED covers both a user cancel and a failure; the activity marks a
                // failure with the errorMessage extra, and a missing intent or extra yields the
                // empty Result that callers treat as a cancel.
                if (resultCode == Activity.RESULT_CANCELED) {
                    String errorMessage = null;
                    if (intent != null) {
                        errorMessage = intent.getStringExtra("errorMessage");
                    }
                    if (errorMessage == null) {
                        result.set(new Result());
                    } else {
                        result.set(new Result(errorMessage));
                    }
                } else {
                    // Every other result code counts as success and requires an intent carrying
                    // the encryptedData extra.
                    EncryptedTempData imageFile = (EncryptedTempData) intent.getSerializableExtra("encryptedData");
                    result.set(new Result(imageFile));
                }
            }
        
            @Override
            public void onError(Activity activity, int requestCode, Exception e) {
                // A launch failure becomes an error message built from the exception's class name,
                // such as "Error capturing image: ActivityNotFoundException".
                String msg = "Error capturing image: " + e.getClass().getSimpleName();
                Log.e(LOG_TAG, msg, e);
                result.set(new Result(msg));
            }

        });
    }

    public Result waitForResult() {
        return result.get();
    }

    public void forceStop() {
        Log.v(LOG_TAG, "About to forceStop ImageCaptureActivity.");
        if (ImageCaptureActivity.instance != null) {
            ImageCaptureActivity.instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ImageCaptureActivity.instance.finishActivity(Activity.RESULT_CANCELED);
            ImageCaptureActivity.instance.finish();
            // Clearing the static reference makes a second forceStop call a no-op.
            ImageCaptureActivity.instance = null;
        }
        Log.v(LOG_TAG, "Done forceStop ImageCaptureActivity.");
    }

    public class Result {
        public final EncryptedTempData imageFile;
        public final String error;

        private Result(EncryptedTempData imageFile) {
            this.imageFile = imageFile;
            this.error = null;
        }

        private Result(String error) {
            this.imageFile = null;
            this.error = error;
        }

        private Result() {
            this.imageFile = null;
            this.error = null;
        }
    }
}
