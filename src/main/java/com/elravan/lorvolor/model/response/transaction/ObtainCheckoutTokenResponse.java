/*
 * Response holding a checkout token as a Titanium blob plus a QR code string, both set through
 * setters; serialize passes the class and the instance to Utils.serializeObject to build the
 * KrollDict.
 */
package com.elravan.lorvolor.model.response.transaction;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.TiBlob;

public class ObtainCheckoutTokenResponse extends Response {
    /**
     * Class name minus "Response": "ObtainCheckoutToken".
     */
    private static final String OBTAIN_CHECKOUT_TOKEN_RESPONSE_NAME = ObtainCheckoutTokenResponse.class.getSimpleName().replace("Response", "");
    /**
     * A TiBlob rather than a String, so binary data can travel next to the textual qrCode.
     */
    private TiBlob checkoutToken;
    private String qrCode;

    public ObtainCheckoutTokenResponse(String name) {
        super(name);
    }

    public ObtainCheckoutTokenResponse() {
        super(OBTAIN_CHECKOUT_TOKEN_RESPONSE_NAME);
    }

    @Override
    public KrollDict serialize() {
        KrollDict krollDict = Utils.serializeObject(ObtainCheckoutTokenResponse.class, this);
        return krollDict;
    }

    public TiBlob getCheckoutToken() {
        return checkoutToken;
    }

    public void setCheckoutToken(TiBlob checkoutToken) {
        this.checkoutToken = checkoutToken;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
