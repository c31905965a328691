/*
 * Each frame is delivered at most once per setHandler call: the handler is cleared after sending,
 * so the decoder must set it again to receive the next frame.
 */
package com.lorvolor.android.ui.service.captureToken.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Hands one preview frame to the handler set last: what = the message given, arg1/arg2 = the
 * preview width and height, obj = the frame bytes.
 */
final class PreviewCallback implements Camera.PreviewCallback {

	private final String TAG = PreviewCallback.class.getSimpleName();

	private final CameraConfigurationManager configManager;
	private final boolean useOneShotPreviewCallback;
	private Handler previewHandler;
	private int previewMessage;

	PreviewCallback(CameraConfigurationManager configManager, boolean useOneShotPreviewCallback) {
		this.configManager = configManager;
		this.useOneShotPreviewCallback = useOneShotPreviewCallback;
	}

	void setHandler(Handler previewHandler, int previewMessage) {
		this.previewHandler = previewHandler;
		this.previewMessage = previewMessage;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Point cameraResolution = configManager.getCameraResolution();
		if (!useOneShotPreviewCallback) {
			// Needed only for the repeating case: a callback set by setPreviewCallback keeps
			// firing, whereas a one-shot callback is dropped by the camera after one frame.
			camera.setPreviewCallback(null);
		}
		if (previewHandler != null) {
			// The frame array itself goes in obj, so the receiver gets the camera's buffer.
			Message message = previewHandler.obtainMessage(previewMessage, cameraResolution.x,
					cameraResolution.y, data);
			message.sendToTarget();
			previewHandler = null;
		} else {
			Log.d(TAG, "Got preview callback, but no handler for it");
		}
	}
}
