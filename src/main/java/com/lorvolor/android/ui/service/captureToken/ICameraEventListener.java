/*
 * The Camera instance comes with each event, so a listener can act on it directly.
 */
package com.lorvolor.android.ui.service.captureToken;

import android.hardware.Camera;

/**
 * Told of camera events: 1 opened, 2 closed, 3 preview started, 4 preview stopped.
 */
public interface ICameraEventListener {

	void onCameraEvent(int event, Camera camera);
}
