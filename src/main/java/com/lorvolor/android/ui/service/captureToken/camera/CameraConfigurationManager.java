/*
 * initFromCameraParameters must run before setDesiredCameraParameters or getCameraResolution,
 * since cameraResolution is null until then and setDesiredCameraParameters dereferences it. The
 * screen size is read once in the constructor, so a later rotation does not change it.
 */
package com.lorvolor.android.ui.service.captureToken.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Reads the screen and camera resolutions and sets the camera's preview size and parameters.
 */
final class CameraConfigurationManager {

	private final String TAG = CameraConfigurationManager.class.getSimpleName();

	private final Point screenResolution;
	private Point cameraResolution;
	private int previewFormat;
	private String previewFormatString;

	CameraConfigurationManager(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// widthPixels and heightPixels follow the current orientation, which is why the size
		// search compares long and short sides.
		screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * Reads the preview format and picks the supported preview size nearest the screen. Preview
	 * sizes are landscape, so the screen is compared long side to long side.
	 */
	void initFromCameraParameters(Camera camera, CameraConfigParameters cameraConfigParameters) {
		Camera.Parameters parameters = camera.getParameters();
		previewFormat = parameters.getPreviewFormat();
		previewFormatString = parameters.get("preview-format");
		int screenLong = Math.max(screenResolution.x, screenResolution.y);
		int screenShort = Math.min(screenResolution.x, screenResolution.y);
		// Starts from the current preview size, so that size is kept when the supported list is
		// null or holds nothing closer.
		Camera.Size best = parameters.getPreviewSize();
		if (parameters.getSupportedPreviewSizes() != null) {
			for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
				// Scores a size by the sum of its absolute side differences. For a 1920x1080
				// screen, 1280x720 scores 640+360=1000 and 1920x1080 scores 0. Strict less-than
				// keeps the earlier of two equal scores.
				if (Math.abs(size.width - screenLong) + Math.abs(size.height - screenShort)
						< Math.abs(best.width - screenLong) + Math.abs(best.height - screenShort)) {
					best = size;
				}
			}
		}
		cameraResolution = new Point(best.width, best.height);
		Log.d(TAG, "Screen resolution: " + screenResolution + ", camera resolution: " + cameraResolution);
	}

	/**
	 * Sets the chosen preview size, the six parameters of cameraConfigParameters and the display
	 * orientation.
	 */
	void setDesiredCameraParameters(Camera camera, CameraConfigParameters cameraConfigParameters) {
		Camera.Parameters parameters = camera.getParameters();
		// The preview size is set and committed on its own before CameraConfiguration applies the
		// other parameters.
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		camera.setParameters(parameters);
		new CameraConfiguration().changeConfigurations(camera, cameraConfigParameters);
		// 90 turns the landscape sensor image upright on a portrait screen; this affects only the
		// display, not the frame bytes passed to preview callbacks.
		camera.setDisplayOrientation("portrait".equals(cameraConfigParameters.getOrientation()) ? 90 : 0);
	}

	Point getCameraResolution() {
		return cameraResolution;
	}

	Point getScreenResolution() {
		return screenResolution;
	}

	int getPreviewFormat() {
		return previewFormat;
	}

	String getPreviewFormatString() {
		return previewFormatString;
	}
}
