/*
 * Decodes camera frames on the thread that runs this handler and reports the outcome to another
 * handler. A decode message turns the frame bytes into a luminance source and has the QR facade
 * decode it. Success posts decode_succeeded with the decoded string to that handler, and failure
 * with status 2000 posts decode_failed. A quit message ends this thread's message loop.
 */
package com.lorvolor.android.ui.service.captureToken;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lorvolor.android.core.domain.PlanarYUVLuminanceSource;
import com.lorvolor.android.core.exception.LorvolorDecodeException;
import com.lorvolor.android.core.facade.QRCodeManagerFacade;
import com.lorvolor.android.core.service.QRCodeService;
import com.lorvolor.android.ui.service.captureToken.camera.CameraManager;

/**
 * Handler to decode the QR.
 * 
 * 
 */
final class DecodeHandler extends Handler {

	private QRCodeManagerFacade decodeManagerFacade = null;

	private Handler handler = null;

	private String decodeResult = null;

	private Message messageTosend = null;

	/**
	 * The handler passed in is only the target for result messages; this handler itself receives
	 * the decode and quit requests.
	 */
	DecodeHandler(Handler handler) {
		decodeManagerFacade = new QRCodeManagerFacade(new QRCodeService());
		this.handler = handler;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.decode:
			try {
				PlanarYUVLuminanceSource parameter = CameraManager.get()
						.buildLuminanceSource((byte[]) message.obj,
								message.arg1, message.arg2);
				decodeResult = decodeManagerFacade.retrieveDecodeResult(parameter);
				Log.i("DecodeHandler", "decodeResult = " + decodeResult);
				// The decoded string travels as the message object, which the receiving handler
				// reads with toString.
				messageTosend = Message.obtain(handler,
						R.id.decode_succeeded, decodeResult);
				messageTosend.sendToTarget();
			} catch (LorvolorDecodeException exception) {
				// Only this status code asks for another preview frame
				if (exception.getStatusCode().intValue() == 2000) {
					messageTosend = Message.obtain(handler, R.id.decode_failed);
					messageTosend.sendToTarget();
				}
			}
			break;
		case R.id.quit:
			// This quits the looper of the thread this handler runs on, so that thread's message
			// loop returns and processes no more decode requests.
			Looper.myLooper().quit();
			break;
		default:
			break;
		}
	}

}
