package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.CheckoutToken;
import com.lorvolor.android.core.domain.PlanarYUVLuminanceSource;
import com.lorvolor.android.core.exception.LorvolorDecodeException;

/**
 * <p>
 * Interface represents the QR Code services used in the Pay-Diant SDK.
 * </p>
 * 
 */

public interface IQRCodeService {

    /**
     * This method performs an web service call to retrieve checkout token
     * needed for a payment transaction performed with merchant.
     *
     * @param paydotMerchantId String indicating the lorvolor merchant, it has the format of a UUID.
     * @return Instance of CheckoutToken object.
     */
    public CheckoutToken obtainCheckoutToken(String paydotMerchantId);

    /**
     * This method performs a web service call to release the token
     * obtained from obtain checkout token.
     *
     * @param checkoutTokenId String indicating the lorvolor unique id of the token, it has the format of a UUID.
     * @return Returns true if token released successfully otherwise false.
     */
    public Boolean releaseCheckoutToken(String checkoutTokenId);

    /**
     * This method will decode the QR Code from the captured QR Camera.
     *
     * @param decodeImage Image captured by Android Camera Hardware and provides preview.
     * @return Returns the decoded value from the QR encoded QR Image.
     * @throws LorvolorDecodeException when it failed to decode the QR Image.
     */
    public String decode(PlanarYUVLuminanceSource decodeImage) throws LorvolorDecodeException;
}
