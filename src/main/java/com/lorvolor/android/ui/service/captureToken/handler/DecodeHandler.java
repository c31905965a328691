/*
 * Decodes camera preview frames and reports each outcome to the handler given at construction. A
 * 105 message carries frame bytes and size, which go through CameraManager (it must be initialized
 * first) to the QR decoding facade; 102 with the text, or 104, is sent back. A 106 message stops
 * this thread's looper.
 */
package com.lorvolor.android.ui.service.captureToken.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lorvolor.android.core.domain.PlanarYUVLuminanceSource;
import com.lorvolor.android.core.exception.LorvolorDecodeException;
import com.lorvolor.android.core.facade.QRCodeManagerFacade;
import com.lorvolor.android.core.service.QRCodeService;
import com.lorvolor.android.ui.service.captureToken.camera.CameraManager;

final class DecodeHandler  extends Handler {

	/**
	 * The instance of the decoder manager facade object which act as front controller
	 * for the barcode decoding activity
	 */
	private QRCodeManagerFacade decodeManagerFacade=null;

	private Handler handler=null;
	private String decodeResult=null;
	private Message messageTosend =null;



	DecodeHandler(Handler handler) {
		this.handler=handler;
		decodeManagerFacade= new QRCodeManagerFacade(new QRCodeService());
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			// decode request
			case 105:
				try
				{
					// arg1 is the frame width and arg2 its height; the luminance source covers
					// only the framing rectangle in preview coordinates.
					PlanarYUVLuminanceSource planarLuminanceSource=CameraManager.get().buildLuminanceSource((byte[]) message.obj, message.arg1, message.arg2);
					decodeResult=decodeManagerFacade.retrieveDecodeResult(planarLuminanceSource);
					Log.i("DecodeHandler", "decodeResult = "+decodeResult);
					// decode succeeded
					messageTosend = Message.obtain(handler, 102, decodeResult);
					messageTosend.sendToTarget();
				}
				catch(LorvolorDecodeException decodeException)
				{
					// Only status 2000 produces a 104 reply; any other status sends nothing back.
					if(decodeException.getStatusCode().intValue()==2000){
						// decode failed
						messageTosend = Message.obtain(handler, 104);
						messageTosend.sendToTarget();
					}

				}
				break;
			// quit request
			case 106:
				// Quits the looper of the thread running this handler, so no later messages are
				// handled.
				Looper.myLooper().quit();
				break;
		}
	}



}
