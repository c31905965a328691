package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.CheckoutToken;
import com.lorvolor.android.core.domain.PlanarYUVLuminanceSource;
import com.lorvolor.android.core.exception.LorvolorDecodeException;
import com.lorvolor.android.core.service.IQRCodeService;

/**
 * QRCodeManagerFacade includes methods to support interactive touchless payments using QR codes.
 * <p>APIs that can be accessed from this page:
 * <ul>
 * <li>retrieveDecodeResult(PlanarYUVLuminanceSource source)</li>
 * <li>obtainCheckoutToken(String checkoutTokenType)</li>
 * <li>releaseCheckoutToken(String checkoutTokenValue)</li>
 * </ul>
 */
public class QRCodeManagerFacade implements IQRCodeManagerFacade
{
    /**
     * Used for QR decoding and also for obtaining and releasing checkout tokens.
     */
    private IQRCodeService decodeManagerService;

    public QRCodeManagerFacade(IQRCodeService decodeManagerService)
    {
        this.decodeManagerService = decodeManagerService;
    }

    /**
     * Decodes the QR code contained in the given luminance source.
     */
    @Override
    public String retrieveDecodeResult(PlanarYUVLuminanceSource source) throws LorvolorDecodeException
    {
        // A decode failure reaches the caller as LorvolorDecodeException; this method does not
        // catch it.
        return decodeManagerService.decode(source);
    }

    /**
     * Obtains a checkout token of the given {@code checkoutTokenType}.
     */
    @Override
    public CheckoutToken obtainCheckoutToken(String checkoutTokenType)
    {
        // The token type string is forwarded unchanged to the service.
        return decodeManagerService.obtainCheckoutToken(checkoutTokenType);
    }

    /**
     * Releases the checkout token identified by {@code checkoutTokenValue}.
     */
    @Override
    public Boolean releaseCheckoutToken(String checkoutTokenValue)
    {
        // Returns the service's Boolean as is, so the result may also be null.
        return decodeManagerService.releaseCheckoutToken(checkoutTokenValue);
    }
}
