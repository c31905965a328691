package com.lorvolor.android.ui.service.captureToken;

import android.view.SurfaceView;

import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.ui.service.captureToken.camera.CameraConfigParameters;
import com.lorvolor.android.ui.service.captureToken.view.ViewfinderView;

/**
 * Technical service interface abstracting out implementation for checkoutToken
 * capture of retailer QR
 * 
 */
public interface ITokenManagementService {
	
	/**
	 * 
	 * This api starts camera Session.
	 * 
	 * @param viewFinderView
	 * @param surfaceView
	 * 
	 */
	void startCameraSession(ViewfinderView viewFinderView, SurfaceView surfaceView);
	
	/**
	 * 
	 * This api starts camera Session.
	 * 
	 * @param surfaceView
	 * 
	 */
	void startCameraSession(SurfaceView surfaceView);
	
	/**
	 * 
	 * This api stop camera Session.
	 * 
	 */
	void stopCameraSession();
	
	/**
	 * 
	 * This api sets ITokenManagementListener.
	 * 
	 * @param capturetokenListener ITokenManagementListener instance
	 * 
	 */
	void setListener(ITokenManagementListener capturetokenListener);
	
	/**
	 * 
	 * This api sets CamaraConfigparms.
	 * 
	 * @param CameraConfigParameters CameraConfigParameters instance
	 * 
	 */
	void setCamaraConfigparms(CameraConfigParameters CameraConfigParameters);

	/**
	 * 
	 * This api removes the ITokenManagementListener.
	 * 
	 */
	void removeCaptureTokenListener();
	
	/**
	 * 
	 * This api changes the view Finder Frame Dimension.
	 * 
	 * @param startX
	 * @param startY
	 * @param width
	 * @param height
	 * @return true if changing the dimension failed
	 * @throws LorvolorClientException
	 * 
	 */
	boolean changeViewFinderFrameDimension(int startX, int startY, int width, int height)
			throws LorvolorClientException;
	
	/**
	 * @param checkout_token_type the checkout_token_type
	 * @param qrHeight  the qrHeight
	 * @param qrWidth    the qrWidth
	 */
	void obtainCheckoutToken(String checkout_token_type, int qrHeight, int qrWidth);

	/**
	 * @param checkoutTokenValue the checkout_token_value to release 
	 */
	void releaseCheckoutToken(String checkoutTokenValue);

	/**
	 * @param cameraEventListener the cameraEventListener to set
	 */
	void setCameraEventListener(ICameraEventListener cameraEventListener);

	
}
