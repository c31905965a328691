package com.lorvolor.android.ui.service.captureToken;

import android.graphics.Bitmap;

import com.lorvolor.android.core.exception.LorvolorException;

/**
 * 
 * Listener adapter class for the token management callbacks.
 * This class defines blank methods for the various capture and checkout token
 * callbacks and an extending class can override the methods as per interest.
 * 
 */
public class TokenManagementListenerAdapter implements ITokenManagementListener
{

	/* (non-Javadoc)
	 * @see com.lorvolor.android.ui.service.captureToken.ITokenManagementListener#handleDecode(java.lang.String)
	 */
	@Override
	public void handleDecode(String QRString) {
		//Does in Implementation
		
	}

	/* (non-Javadoc)
	 * @see com.lorvolor.android.ui.service.captureToken.ITokenManagementListener#onObtainCheckoutSuccess(android.graphics.Bitmap, java.lang.String)
	 */
	@Override
	public void onObtainCheckoutSuccess(Bitmap tokenImage,
			String checkoutTokenValue) {
		//Does in Implementation
		
	}

	/* (non-Javadoc)
	 * @see com.lorvolor.android.ui.service.captureToken.ITokenManagementListener#onObtainCheckoutError(com.lorvolor.android.core.exception.LorvolorException)
	 */
	@Override
	public void onObtainCheckoutError(LorvolorException error) {
		//Does in Implementation
		
	}

	/* (non-Javadoc)
	 * @see com.lorvolor.android.ui.service.captureToken.ITokenManagementListener#onReleaseCheckoutSuccess()
	 */
	@Override
	public void onReleaseCheckoutSuccess() {
		//Does in Implementation
		
	}

	/* (non-Javadoc)
	 * @see com.lorvolor.android.ui.service.captureToken.ITokenManagementListener#onReleaseCheckoutError(com.lorvolor.android.core.exception.LorvolorException)
	 */
	@Override
	public void onReleaseCheckoutError(LorvolorException error) {
		//Does in Implementation
		
	}
	
	/**
	 * Called when opening the camera driver or resizing the viewfinder fails; by then the driver
	 * has been closed. The default does nothing, so those errors go unseen unless a subclass
	 * overrides this method.
	 */
	@Override
	public void onCaptureException(LorvolorException error) {
		//Does in Implementation
		
	}

}
