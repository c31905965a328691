/*
 * setHandler must be called again before each focus pass, because onAutoFocus clears the handler
 * after posting once. A pass with no handler set posts nothing, which stops the loop.
 */
package com.lorvolor.android.ui.service.captureToken.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * After a focus pass, sends the message set last to its handler after a pause, so focusing
 * repeats while the preview runs.
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

	private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

	private Handler autoFocusHandler;
	private int autoFocusMessage;

	void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
		this.autoFocusHandler = autoFocusHandler;
		this.autoFocusMessage = autoFocusMessage;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (autoFocusHandler != null) {
			// The success flag travels as the message's obj, boxed to a Boolean.
			Message message = autoFocusHandler.obtainMessage(autoFocusMessage, success);
			autoFocusHandler.sendMessageDelayed(message, AUTOFOCUS_INTERVAL_MS);
			autoFocusHandler = null;
		}
	}
}
