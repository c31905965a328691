/*
 * The thread must be started before getHandler is called, because getHandler blocks on the latch
 * until run() has prepared the looper and created the handler.
 */
package com.lorvolor.android.ui.service.captureToken;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Runs the DecodeHandler on a looper of its own, so frames are decoded off the main thread.
 */
final class DecodeThread extends Thread {

	private final CaptureServiceHandler captureServiceHandler;
	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(CaptureServiceHandler captureServiceHandler) {
		this.captureServiceHandler = captureServiceHandler;
	}

	/**
	 * Waits until run() has created the handler.
	 */
	Handler getHandler() {
		try {
			// Without the latch a caller could read handler as null before run() assigns it; the
			// latch also makes the assignment visible to the waiting thread.
			handlerInitLatch.await();
		} catch (InterruptedException ie) {
			// Fall through with the handler as it stands
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(captureServiceHandler);
		// Counted down after the assignment and before loop(), which does not return while the
		// looper runs.
		handlerInitLatch.countDown();
		Looper.loop();
	}
}
