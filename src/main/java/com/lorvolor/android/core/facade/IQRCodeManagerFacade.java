package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.CheckoutToken;
import com.lorvolor.android.core.domain.PlanarYUVLuminanceSource;
import com.lorvolor.android.core.exception.LorvolorDecodeException;

/**
 * Checkout token and QR code decoding facade interface 
 * 
 */
public interface IQRCodeManagerFacade {
	/**
	 * Retrieve checkout token 
 	 * @return CheckoutToken
	 */
	public CheckoutToken obtainCheckoutToken(String paymentAccountURI);

	
	/**
	 * Release checkout token
	 * 
	 * @param checkoutTokenId checkout token identifier
	 * @return Boolean: 
	 *         True: check out token succesfully released 
	 *         False: check out token unabled released
	 */
	public Boolean releaseCheckoutToken(String checkoutTokenId);

	/**
	 * Decode image using bar code decoder
	 * 
	 * @param expectedSource luminance source of the image to decode
	 * @return decoded text
	 */
	public String retrieveDecodeResult(PlanarYUVLuminanceSource expectedSource) throws LorvolorDecodeException ;

}
