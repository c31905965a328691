/*
 * Obtain and release each have their own error callback, separate from onCaptureException, which
 * covers scanning failures only.
 */
package com.lorvolor.android.ui.service.captureToken;

import android.graphics.Bitmap;

import com.lorvolor.android.core.exception.LorvolorException;

/**
 * Receives decoded QR codes, capture failures and the outcome of checkout token requests.
 */
public interface ITokenManagementListener {

	public void handleDecode(String QRString);

	/**
	 * The token arrives both as a Bitmap to show and as its String value.
	 */
	public void onObtainCheckoutSuccess(Bitmap tokenImage, String checkoutTokenValue);

	public void onObtainCheckoutError(LorvolorException error);

	public void onReleaseCheckoutSuccess();

	public void onReleaseCheckoutError(LorvolorException error);

	public void onCaptureException(LorvolorException error);
}
